// Stand-in for Huawei's HiAd ad SDK entry point (com.huawei.openalliance.ad.inter.HiAd). There is
// no ad network behind it: it serves only the ads that a test or a run has put in for a slot id,
// and the loaders answer a slot with none through onAdFailed(NO_AD).
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiAd {

    static final int NO_AD = 204;

    private static HiAd instance;

    private final Context appContext;
    private final Map<String, List<Object>> servedAds = new HashMap<>();

    private HiAd(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application. */
    public static synchronized HiAd getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new HiAd(app);
        }
        return instance;
    }

    /** The stand-in keeps no user data, so there is nothing to switch. */
    public void enableUserInfo(boolean enable) {
    }

    /** Stand-in only: the ads served for slotId from now on, replacing any put in before. */
    public void serveAds(String slotId, Object... ads) {
        servedAds.put(slotId, new ArrayList<>(Arrays.asList(ads)));
    }

    /** The served ads of the given type, at most count per slot, keyed by the slots that have any. */
    <T> Map<String, List<T>> loadAds(String[] slotIds, int count, Class<T> type) {
        Map<String, List<T>> loaded = new HashMap<>();
        for (String slotId : slotIds) {
            List<T> ads = new ArrayList<>();
            for (Object ad : servedAds.getOrDefault(slotId, Collections.emptyList())) {
                if (type.isInstance(ad) && ads.size() < count) {
                    ads.add(type.cast(ad));
                }
            }
            if (!ads.isEmpty()) {
                loaded.put(slotId, ads);
            }
        }
        return loaded;
    }
}
