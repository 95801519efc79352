// Stand-in for Huawei's HiAd native ad loader (com.huawei.openalliance.ad.inter.NativeAdLoader):
// it answers with the native ads that HiAd serves for its slot ids.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.List;
import java.util.Map;

public class NativeAdLoader {

    private final Context context;
    private final String[] slotIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] slotIds) {
        this.context = context;
        this.slotIds = slotIds;
    }

    /** The stand-in serves video ads as they were put in either way. */
    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** test: whether test ads are asked for; the stand-in serves the same ads either way. */
    public void loadAds(int count, boolean test) {
        Map<String, List<INativeAd>> ads = HiAd.getInstance(context).loadAds(slotIds, count, INativeAd.class);
        if (ads.isEmpty()) {
            listener.onAdFailed(HiAd.NO_AD);
        } else {
            listener.onAdsLoaded(ads);
        }
    }
}
