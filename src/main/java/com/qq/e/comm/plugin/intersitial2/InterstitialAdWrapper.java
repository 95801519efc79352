/*
 * Presents mediated interstitial ads through one UIADI object by overriding base-class hooks.
 * b(config) creates a candidate, and b(ad, i) attaches an InterstitialAdListenerProxy and the
 * stored video and download settings before loading it. a(ad) returns the ad's eCPM. c(ad) stores
 * the chosen ad as current, tells the app listener whether an ad was received, and pushes the
 * media, reward and verification settings onto it. The show and showAsPopupWindow variants go
 * through InterstitialAdLauncher and run at most once until loadAd clears the shown flag.
 */
package com.qq.e.comm.plugin.intersitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.UIADI;
import com.qq.e.comm.plugin.util.U;
import com.qq.e.comm.util.AdError;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;

import hook.ads.InterstitialAdLauncher;

import java.util.HashSet;
import java.util.Set;

class InterstitialAdWrapper extends com.qq.e.comm.plugin.x.d.a<BaseInterstitialAd> implements UIADI {

    // Ads whose video finished caching before they became the current ad.
    Set<BaseInterstitialAd> cachedAds;
    /**
     * Activity from construction, used to create ads and passed to showHelper by the no-argument
     * show variants.
     */
    private Activity activity;
    UnifiedInterstitialADListener adListener;
    private DownAPPConfirmPolicy confirmPolicy;
    private int maxVideoDuration;
    private UnifiedInterstitialMediaListener mediaListener;
    private ADRewardListener rewardListener;
    private ServerSideVerificationOptions verificationOptions;
    private int minVideoDuration;
    /**
     * Ad chosen by c(ad), or null before then or when none was chosen; the getters return fixed
     * defaults while it is null.
     */
    BaseInterstitialAd interstitialAd;
    /**
     * Load method of the current round; b(ad, i) reads it to pick the launcher call, and it is
     * handed back to the base class by c(ad) and by each proxy.
     */
    com.qq.e.comm.plugin.b.f loadType;
    /**
     * Set by the show and popup variants and cleared only by loadAd, so a second show after one
     * load does nothing.
     */
    private boolean shown;
    U showHelper;
    private VideoOption videoOption;
    private int videoPlayPolicy;

    InterstitialAdWrapper(Activity context, String appId, String posId, UnifiedInterstitialADListener listener) {
        super(context, posId);
        confirmPolicy = null;
        videoOption = null;
        // These -1 defaults mark the values as unset, so b(ad, i) skips them until a setter stores
        // a duration above zero or a play policy of zero or more.
        minVideoDuration = -1;
        maxVideoDuration = -1;
        videoPlayPolicy = -1;
        cachedAds = new HashSet<>();
        showHelper = new U();
        adListener = listener;
        activity = context;
    }

    private void notifyNoAD() {
        if (adListener != null) {
            // Code 5004 is what the app receives when c(ad) is given no ad.
            adListener.onNoAD(new AdError(5004, "No AD"));
        }
    }

    private void notifyAdReceive() {
        if (adListener != null) {
            adListener.onADReceive();
        }
        // The listeners and options may have been set before any ad existed. Attaching them here
        // means values given earlier still reach the chosen ad.
        if (interstitialAd != null) {
            interstitialAd.setMediaListener(mediaListener);
            interstitialAd.setRewardListener(rewardListener);
            interstitialAd.setServerSideVerificationOptions(verificationOptions);
        }
    }

    @Override
    protected int a(BaseInterstitialAd ad) {
        return ad.getECPM();
    }

    @Override
    protected void b(BaseInterstitialAd ad, int i) {
        // Each ad gets its own proxy recording i and the current time, which the proxy passes back
        // through a(loadType, position, startTime) when the load ends.
        ad.setAdListener(new InterstitialAdListenerProxy(this, i, System.currentTimeMillis(), ad));
        if (videoPlayPolicy >= 0) {
            ad.setVideoPlayPolicy(videoPlayPolicy);
        }
        if (minVideoDuration > 0) {
            ad.setMinVideoDuration(minVideoDuration);
        }
        if (maxVideoDuration > 0) {
            ad.setMaxVideoDuration(maxVideoDuration);
        }
        if (videoOption != null) {
            ad.setVideoOption(videoOption);
        }
        if (confirmPolicy != null) {
            ad.setDownAPPConfirmPolicy(confirmPolicy);
        }
        // In a round started by loadFullScreenAD every ad loads in full-screen mode; any other
        // load type uses the plain load.
        if (loadType == com.qq.e.comm.plugin.b.f.A) {
            InterstitialAdLauncher.loadFullScreenAD(ad);
        } else {
            InterstitialAdLauncher.loadAd(ad);
        }
    }

    @Override
    protected void c(BaseInterstitialAd ad) {
        a(loadType);
        interstitialAd = ad;

        if (ad != null) {
            notifyAdReceive();
            // An ad whose video cached before it became current sits in cachedAds, so the missed
            // onVideoCached is sent now, after onADReceive.
            if (cachedAds.contains(interstitialAd) && adListener != null) {
                adListener.onVideoCached();
            }
        } else {
            notifyNoAD();
        }
    }

    @Override
    protected BaseInterstitialAd b(com.qq.e.comm.plugin.x.e.c config) {
        // A null config yields null without an attempt; if creation throws, code 70452 is reported
        // with the config and null is returned.
        if (config == null) {
            return null;
        }
        try {
            return b.a(config.c(), activity, config.b(), config.j(), config.f());
        } catch (Exception e) {
            a(70452, config);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void close() {
        // The same showHelper call runs when the proxy sees onADClosed.
        showHelper.b();
        if (interstitialAd != null) {
            interstitialAd.close();
        }
    }

    @Override
    public void destory() {
        if (interstitialAd != null) {
            interstitialAd.destory();
        }
    }

    @Override
    public String getAdNetWorkName() {
        return c();
    }

    @Override
    public int getAdPatternType() {
        // Without a current ad the getters fall back to 0, to -1 for eCPM, or to false for
        // isValid.
        if (interstitialAd != null) return interstitialAd.getAdPatternType();
        return 0;
    }

    @Override
    public String getApkInfoUrl() {
        return null;
    }

    @Override
    public int getECPM() {
        if (interstitialAd != null) return interstitialAd.getECPM();
        return -1;
    }

    @Override
    public int getVideoDuration() {
        if (interstitialAd != null) return interstitialAd.getVideoDuration();
        return 0;
    }

    @Override
    public boolean isValid() {
        if (interstitialAd != null) return interstitialAd.isValid();
        return false;
    }

    @Override
    public void loadAd() {
        loadType = com.qq.e.comm.plugin.b.f.s;
        d();
        // Only this load method resets shown; loadFullScreenAD leaves it unchanged.
        shown = false;
    }

    @Override
    public void loadFullScreenAD() {
        loadType = com.qq.e.comm.plugin.b.f.A;
        d();
    }

    @Override
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        // These video and download settings are only stored, and reach ads when b(ad, i) loads
        // them, not through the current ad.
        confirmPolicy = policy;
    }

    @Override
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    @Override
    public void setLoadAdParams(LoadAdParams params) {
    }

    @Override
    public void setMaxVideoDuration(int i) {
        maxVideoDuration = i;
    }

    @Override
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        // The value is kept for an ad chosen later and also given at once to any current ad; the
        // reward and verification setters work the same way.
        this.mediaListener = mediaListener;
        if (interstitialAd != null) {
            interstitialAd.setMediaListener(mediaListener);
        }
    }

    @Override
    public void setMinVideoDuration(int i) {
        minVideoDuration = i;
    }

    @Override
    public void setRewardListener(ADRewardListener listener) {
        rewardListener = listener;
        if (interstitialAd != null) {
            interstitialAd.setRewardListener(listener);
        }
    }

    @Override
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
        if (interstitialAd != null) {
            interstitialAd.setServerSideVerificationOptions(options);
        }
    }

    @Override
    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    @Override
    public void setVideoPlayPolicy(int i) {
        videoPlayPolicy = i;
    }

    @Override
    public void show() {
        if (shown) return;
        // showHelper gets the constructor's activity, while the launcher is passed a null
        // activity.
        showHelper.a(activity);
        if (interstitialAd != null) {
            InterstitialAdLauncher.show(interstitialAd, (Activity) null);
        }
        shown = true;
    }

    @Override
    public void show(Activity activity) {
        if (shown) return;
        showHelper.a(activity);
        if (interstitialAd != null) {
            InterstitialAdLauncher.show(interstitialAd, activity);
        }
        shown = true;
    }

    @Override
    public void showAsPopupWindow() {
        if (shown) return;
        showHelper.a(activity);
        if (interstitialAd != null) {
            InterstitialAdLauncher.showAsPopupWindow(interstitialAd, (Activity) null);
        }
        shown = true;
    }

    @Override
    public void showAsPopupWindow(Activity activity) {
        if (shown) return;
        showHelper.a(activity);
        if (interstitialAd != null) {
            InterstitialAdLauncher.showAsPopupWindow(interstitialAd, activity);
        }
        shown = true;
    }

    @Override
    public void showFullScreenAD(Activity activity) {
        // Unlike the other show methods, this one neither checks nor sets shown.
        showHelper.a(activity);
        if (interstitialAd != null) {
            InterstitialAdLauncher.showFullScreenAD(interstitialAd, activity);
        }
    }
}
