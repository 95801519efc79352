// Stand-in only, not part of Huawei's HiAd SDK: a native ad that a test or a run puts in through
// HiAd.serveAds. A tap on a view that PPSNativeView registered for it marks it clicked.
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public class NativeAd implements INativeAd {

    private final int creativeType;
    private final String title;
    private final String label;
    private final String cta;
    private final List<ImageInfo> imageInfos;
    private final String appPackage;
    private boolean clicked;

    /** appPackage: the app that the ad installs, or null for an ad that installs none. */
    public NativeAd(int creativeType, String title, String label, String cta, List<ImageInfo> imageInfos,
                    String appPackage) {
        this.creativeType = creativeType;
        this.title = title;
        this.label = label;
        this.cta = cta;
        this.imageInfos = imageInfos;
        this.appPackage = appPackage;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getCta() {
        return cta;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void click() {
        clicked = true;
    }

    public boolean installsApp() {
        return appPackage != null;
    }
}
