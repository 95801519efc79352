// Stand-in for Huawei's HiAd interstitial listener (com.huawei.openalliance.ad.inter.listeners).
package com.huawei.openalliance.ad.inter.listeners;

public interface InterstitialAdListener {

    void onAdLoaded();

    void onAdFailed(int errorCode);
}
