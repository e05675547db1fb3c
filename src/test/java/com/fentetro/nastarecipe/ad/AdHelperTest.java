/*
 * Robolectric tests of AdHelper's daily click limit: clicks are kept as JSON plus a time under two
 * preference keys, ads show while fewer than three are stored for today, and clicks from an
 * earlier day are dropped. The helpers write and read those keys directly, and reflection reads
 * the private interstitial field to reach its listener.
 */
package com.fentetro.nastarecipe.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import com.fentetro.nastarecipe.service.AdClickUpdateService;
import com.fentetro.nastarecipe.utils.PreferenceHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferenceHelper preferences = PreferenceHelper.getInstance(context);
    private final AdView adView = new AdView(context, null);

    /**
     * Writes the same two keys AdClickUpdateService writes, so a test can start from any count and
     * time.
     */
    private void storeClicks(int count, long time) {
        preferences.setValue("KEY_AD_CLICK_PREFERENCE", "{\"count\":" + count + "}");
        preferences.setValue("KEY_AD_CLICK_TIME_PREFERENCE", time);
    }

    private int clicks() {
        // Falls back to "{}" so missing data parses through Gson as a count of 0.
        String json = preferences.getStringValue("KEY_AD_CLICK_PREFERENCE", "{}");
        return new Gson().fromJson(json, AdClickPreferenceObj.class).getCount();
    }

    private static InterstitialAd interstitial(AdHelper adHelper) throws Exception {
        Field field = AdHelper.class.getDeclaredField("interstitialAdGoogle");
        field.setAccessible(true);
        return (InterstitialAd) field.get(adHelper);
    }

    @Test
    public void bannerShowsUntilThreeClicksAndCountsEachOpen() {
        storeClicks(2, System.currentTimeMillis());
        AdHelper adHelper = new AdHelper(context);
        adHelper.showBannerAd(adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // Opening the banner counts one click, taking the stored 2 to 3, the limit checked next.
        adView.getAdListener().onAdOpened();
        assertEquals(3, clicks());

        AdView blocked = new AdView(context, null);
        adHelper.showBannerAd(blocked);
        assertEquals(View.GONE, blocked.getVisibility());
        assertNull(blocked.getAdListener());
        adHelper.hideBannerAd(adView);
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void interstitialCountsOneClickPerOpenAndStopsAtThree() throws Exception {
        AdHelper adHelper = new AdHelper(context);
        adHelper.showInterstitialAd();
        AdListener listener = interstitial(adHelper).getAdListener();
        // Two leave-application events leave a count of 1, so only one click is counted per opened
        // interstitial.
        listener.onAdLeftApplication();
        listener.onAdLeftApplication();
        assertEquals(1, clicks());

        storeClicks(3, System.currentTimeMillis());
        AdHelper blocked = new AdHelper(context);
        blocked.showInterstitialAd();
        // With 3 clicks stored for today, AdHelper leaves the interstitial without a listener.
        assertNull(interstitial(blocked).getAdListener());
    }

    @Test
    public void clicksFromAnEarlierDayNoLongerCount() {
        // Two days back, so the formatted day differs from today at any time of day.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
        storeClicks(3, twoDaysAgo);
        new AdHelper(context).showBannerAd(adView);
        assertEquals(View.VISIBLE, adView.getVisibility());

        storeClicks(3, twoDaysAgo);
        // The stale 3 is dropped before adding, so one click leaves 1, not 4.
        AdClickUpdateService.UpdateAdClicked(context);
        assertEquals(1, clicks());
    }
}
