// Stand-in only, not part of Huawei's HiAd SDK: a rewarded ad that a test or a run puts in through
// HiAd.serveAds. Shown, it plays through at once (shown, completed, rewarded, closed), or reports a
// show error if it was put in as failing. It records how often it was shown and whether muted.
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public class RewardAd implements IRewardAd {

    private static final int SHOW_ERROR = -1;

    private final long expireTime;
    private final boolean valid;
    private final boolean failing;
    private boolean muted;
    private int shows;

    /** expireTime: in System.currentTimeMillis() terms. */
    public RewardAd(long expireTime, boolean valid, boolean failing) {
        this.expireTime = expireTime;
        this.valid = valid;
        this.failing = failing;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }

    public boolean isValid() {
        return valid;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getShows() {
        return shows;
    }

    public void show(Context context, IRewardAdStatusListener listener) {
        shows++;
        if (failing) {
            listener.onAdError(SHOW_ERROR, 0);
            return;
        }
        listener.onAdShown();
        listener.onAdCompleted();
        listener.onRewarded();
        listener.onAdClosed();
    }
}
