/*
 * Shows banner and interstitial ads only when the build's SHOW_AD switch is on and a daily click
 * limit stored in preferences has not been reached. One shared instance, built on the application
 * context, holds the preference helper and a single interstitial ad object. Each show call first
 * runs canShowAd. That check clears click data stored on an earlier day and refuses once today's
 * count reaches three. Clicks that the ad listeners detect are reported to AdClickUpdateService.
 */
package com.fentetro.nastarecipe.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.fentetro.nastarecipe.BuildConfig;
import com.fentetro.nastarecipe.service.AdClickUpdateService;
import com.fentetro.nastarecipe.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AdHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdHelper instance;
    public static final String DO_NOT_SHOW_AD_NOTIFICATION = "DO_NOT_SHOW_AD_NOTIFICATION";
    private static final String KEY_BANNER_AD_NO = "KEY_BANNER_AD_NO";
    private static final String KEY_INTERSTITIAL_AD_NO = "KEY_INTERSTITIAL_AD_NO";
    private static final String TAG = AdHelper.class.getSimpleName();

    private PreferenceHelper mPreferenceHelper;
    private InterstitialAd interstitialAdGoogle;
    private Context mAppContext;
    /**
     * Set when the interstitial opens. It is cleared once a departure from the app is counted, so
     * a later departure without a new open is not counted again.
     */
    private boolean isAdOpen;

    /**
     * The ad unit id is set once here, and the same InterstitialAd object is reused for every
     * later interstitial request.
     */
    public AdHelper(Context appContext) {
        this.mAppContext = appContext;
        this.mPreferenceHelper = PreferenceHelper.getInstance(mAppContext);
        this.interstitialAdGoogle = new InterstitialAd(mAppContext);
        this.interstitialAdGoogle.setAdUnitId(BuildConfig.interstitialAds);
    }

    /**
     * The application context is stored, so the shared instance holds no activity. Any context
     * passed on later calls is ignored.
     */
    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Requests an interstitial that shows itself when loading finishes, then stores 1 under the
     * interstitial key. Both steps are skipped when ads are off or today's click limit is reached.
     */
    public void showInterstitialAd() {
        if (BuildConfig.SHOW_AD && canShowAd()) {
            showGoogleInterstitialAd();
            mPreferenceHelper.setValue(KEY_INTERSTITIAL_AD_NO, 1);
        }
    }

    private void showGoogleInterstitialAd() {
        Log.e(TAG, "showGoogleInterstitialAd");
        // Each request installs a new listener that replaces the previous one, so only the latest
        // request's callbacks run.
        interstitialAdGoogle.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Showing from onAdLoaded makes the ad appear as soon as the network load
                // completes.
                interstitialAdGoogle.show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                isAdOpen = true;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app while the interstitial is open is taken as one click on it.
                if (isAdOpen) {
                    AdClickUpdateService.UpdateAdClicked(mAppContext);
                    isAdOpen = false;
                }
            }
        });
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        interstitialAdGoogle.loadAd(adRequestBuilder.build());
    }


    // Ad clicks are counted per day; no more ads once three clicks are stored for today.
    private boolean canShowAd() {
        // An empty string and 0 are the defaults when nothing has been stored yet. A time of 0
        // skips the day comparison.
        String adClickData = mPreferenceHelper.getStringValue("KEY_AD_CLICK_PREFERENCE", "");
        long date = mPreferenceHelper.getLongValue("KEY_AD_CLICK_TIME_PREFERENCE", 0);
        if (date > 0) {
            // The two day strings are compared in the default time zone, so the count resets at
            // local midnight. For example, a click stored at 23:50 and a check at 00:10 the next
            // day give different strings, so the stored data is cleared.
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
            String dateStore = sdf.format(date);
            String dateCurrent = sdf.format(System.currentTimeMillis());
            if (!dateStore.equals(dateCurrent)) {
                adClickData = "";
                // The cleared value is written back, so later calls skip parsing until a new click
                // is stored.
                mPreferenceHelper.setValue("KEY_AD_CLICK_PREFERENCE", adClickData);
            }
        }
        if (!TextUtils.isEmpty(adClickData)) {
            AdClickPreferenceObj adClickPreferenceObj = new Gson().fromJson(adClickData, AdClickPreferenceObj.class);
            Log.e(TAG, "canShowAd: " + adClickPreferenceObj.getCount());
            // A count of 3 or more blocks every ad for the rest of the day. A count of 2 still
            // allows ads.
            if (adClickPreferenceObj.getCount() >= 3) return false;
        }
        return true;
    }

    public void hideBannerAd(AdView adView) {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * A null view is ignored. Otherwise the view is shown and loaded, or hidden, using the same
     * checks as the interstitial.
     */
    public void showBannerAd(AdView adView) {
        if (adView != null) {
            if (BuildConfig.SHOW_AD && canShowAd()) {
                adView.setVisibility(View.VISIBLE);
                showGoogleBannerAd(mAppContext, adView);
            } else {
                adView.setVisibility(View.GONE);
            }
        }
    }

    private void showGoogleBannerAd(final Context context, AdView adViewGoogle) {
        Log.e(TAG, "showGoogleBannerAd");
        adViewGoogle.setVisibility(View.VISIBLE);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adViewGoogle.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Unlike the interstitial, a banner counts a click as soon as it opens, without
                // waiting for the user to leave the app.
                AdClickUpdateService.UpdateAdClicked(context);
            }
        });
        adViewGoogle.loadAd(adRequestBuilder.build());
        mPreferenceHelper.setValue(KEY_BANNER_AD_NO, 1);
    }
}
