// Stand-in for Huawei's HiAd rewarded ad (com.huawei.openalliance.ad.inter.data.IRewardAd).
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {

    boolean isExpired();

    boolean isValid();

    void setMute(boolean mute);

    void show(Context context, IRewardAdStatusListener listener);
}
