package com.fentetro.nastarecipe.service;

import android.content.Context;
import android.text.TextUtils;

import com.fentetro.nastarecipe.ad.AdClickPreferenceObj;
import com.fentetro.nastarecipe.utils.PreferenceHelper;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stores each counted ad click for today, under the keys that AdHelper.canShowAd reads.
 */
public class AdClickUpdateService {

    public static void UpdateAdClicked(Context context) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        String adClickData = preferenceHelper.getStringValue("KEY_AD_CLICK_PREFERENCE", "");
        long date = preferenceHelper.getLongValue("KEY_AD_CLICK_TIME_PREFERENCE", 0);
        long now = System.currentTimeMillis();
        // Days are compared as in AdHelper.canShowAd: a click stored on an earlier day starts the
        // count again.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
        if (date > 0 && !sdf.format(date).equals(sdf.format(now))) {
            adClickData = "";
        }
        AdClickPreferenceObj adClickPreferenceObj = new AdClickPreferenceObj();
        if (!TextUtils.isEmpty(adClickData)) {
            adClickPreferenceObj = new Gson().fromJson(adClickData, AdClickPreferenceObj.class);
        }
        adClickPreferenceObj.setCount(adClickPreferenceObj.getCount() + 1);
        preferenceHelper.setValue("KEY_AD_CLICK_PREFERENCE", new Gson().toJson(adClickPreferenceObj));
        preferenceHelper.setValue("KEY_AD_CLICK_TIME_PREFERENCE", now);
    }
}
