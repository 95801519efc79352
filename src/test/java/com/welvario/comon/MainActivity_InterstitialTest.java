/*
 * Checks that ShowMyNativeAd on the interstitial activity shows an ad only once one is served for
 * the interstitial slot. With nothing served, nothing is logged under "HiAd". After an ad is
 * served, the next call logs the show with the slot id.
 */
package com.welvario.comon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.openalliance.ad.inter.HiAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_InterstitialTest {

    @Test
    public void showMyNativeAdShowsTheServedInterstitialOnceLoaded() {
        MainActivity_Interstitial activity = Robolectric.buildActivity(MainActivity_Interstitial.class).setup().get();

        activity.ShowMyNativeAd();
        // No ad has been served for the slot yet, so the load fails and no show reaches the log.
        assertTrue(ShadowLog.getLogsForTag("HiAd").isEmpty());

        HiAd.getInstance(activity).serveAds(Constants.interstitialAdIds, "interstitial");
        activity.ShowMyNativeAd();
        assertEquals("interstitial shown: " + Constants.interstitialAdIds, ShadowLog.getLogsForTag("HiAd").get(0).msg);
    }
}
