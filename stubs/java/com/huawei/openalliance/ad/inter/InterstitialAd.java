// Stand-in for Huawei's HiAd interstitial ad (com.huawei.openalliance.ad.inter.InterstitialAd): it
// loads when HiAd serves anything for its slot id, and showing it writes the slot id to the
// Android log under the tag "HiAd", as nothing is drawn.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

public class InterstitialAd {

    private final Context context;
    private String adId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = !HiAd.getInstance(context).loadAds(new String[]{adId}, 1, Object.class).isEmpty();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailed(HiAd.NO_AD);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("HiAd", "interstitial shown: " + adId);
    }
}
