// Stand-in for Huawei's HiAd rewarded ad loader (com.huawei.openalliance.ad.inter.RewardAdLoader):
// it answers with the rewarded ads that HiAd serves for its slot ids.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;

public class RewardAdLoader {

    private final Context context;
    private final String[] slotIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] slotIds) {
        this.context = context;
        this.slotIds = slotIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /** test: whether test ads are asked for; the stand-in serves the same ads either way. */
    public void loadAds(int count, boolean test) {
        Map<String, List<IRewardAd>> ads = HiAd.getInstance(context).loadAds(slotIds, count, IRewardAd.class);
        if (ads.isEmpty()) {
            listener.onAdFailed(HiAd.NO_AD);
        } else {
            listener.onAdsLoaded(ads);
        }
    }
}
