/*
 * Relays callbacks from one mediated interstitial ad to the wrapper and to the app listener that
 * the wrapper holds. Each instance is bound to a single ad, along with the position and start time
 * it was given when that ad's load began. Those two values go back to the wrapper when the load
 * succeeds or fails. Click and exposure events reach wrapper calls before the app listener. Load
 * results go only to the wrapper.
 */
package com.qq.e.comm.plugin.intersitial2;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.CallbackUtil;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;

class InterstitialAdListenerProxy implements UnifiedInterstitialADListener {
    final InterstitialAdWrapper wrapper;
    final int position;
    /**
     * Milliseconds when this ad's load began, set by the wrapper's b(ad, i).
     */
    final long startTime;
    final BaseInterstitialAd ad;

    InterstitialAdListenerProxy(InterstitialAdWrapper wrapper,
                                int position, long startTime, BaseInterstitialAd ad) {
        this.wrapper = wrapper;
        this.position = position;
        this.startTime = startTime;
        this.ad = ad;
    }

    @Override
    public void onADClicked() {
        if (wrapper.adListener != null) {
            // The wrapper call sits inside the null check, so with no app listener a click reaches
            // neither the wrapper nor the app.
            wrapper.c(ad, 70442);
            wrapper.adListener.onADClicked();
        }
    }

    @Override
    public void onADClosed() {
        wrapper.showHelper.b();
        if (wrapper.adListener != null)
            wrapper.adListener.onADClosed();
    }

    @Override
    public void onADExposure() {
        // Unlike a click, an exposure reaches the wrapper even when no app listener is set.
        wrapper.d(ad, 70432);
        if (wrapper.adListener != null)
            wrapper.adListener.onADExposure();
    }

    @Override
    public void onADLeftApplication() {
        if (wrapper.adListener != null)
            wrapper.adListener.onADLeftApplication();
    }

    @Override
    public void onADOpened() {
        if (wrapper.adListener != null)
            wrapper.adListener.onADOpened();
    }

    @Override
    public void onADReceive() {
        // The app listener is not called here; onADReceive reaches it from the wrapper's c(ad).
        wrapper.a(wrapper.loadType, position, startTime);
        wrapper.e(ad);
    }

    @Override
    public void onNoAD(AdError error) {
        wrapper.a(wrapper.loadType, position, startTime);
        wrapper.d(ad);
    }

    @Override
    public void onRenderFail() {
        // Render callbacks are forwarded only when CallbackUtil accepts the listener for that
        // callback.
        if (wrapper.adListener != null && CallbackUtil.hasRenderFailCallback(wrapper.adListener)) {
            wrapper.adListener.onRenderFail();
        }
    }

    @Override
    public void onRenderSuccess() {
        if (wrapper.adListener != null && CallbackUtil.hasRenderSuccessCallback(wrapper.adListener)) {
            wrapper.adListener.onRenderSuccess();
        }
    }

    @Override
    public void onVideoCached() {
        // Only forward for the current ad; remember others until they become current.
        if (wrapper.interstitialAd == ad) {
            if (wrapper.adListener != null) {
                wrapper.adListener.onVideoCached();
            }
        } else {
            // The wrapper's c(ad) reads this set and sends the delayed onVideoCached once this ad
            // becomes current.
            wrapper.cachedAds.add(ad);
        }
    }
}
