// Stand-in for Huawei's HiAd native ad (com.huawei.openalliance.ad.inter.data.INativeAd).
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {

    int getCreativeType();

    List<ImageInfo> getImageInfos();

    String getLabel();

    String getTitle();

    String getCta();

    boolean isClicked();
}
