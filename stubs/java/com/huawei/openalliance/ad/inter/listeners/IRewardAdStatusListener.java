// Stand-in for Huawei's HiAd rewarded ad play listener (com.huawei.openalliance.ad.inter.listeners).
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {

    void onAdShown();

    void onAdCompleted();

    void onRewarded();

    void onAdClicked();

    void onAdClosed();

    void onAdError(int errorCode, int extra);
}
