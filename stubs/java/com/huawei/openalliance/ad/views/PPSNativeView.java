// Stand-in for Huawei's HiAd native ad view (com.huawei.openalliance.ad.views.PPSNativeView): a
// RelativeLayout that binds one native ad. A tap on a registered view marks the ad clicked;
// registering again replaces the views registered before. There is no video to play.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PPSNativeView extends RelativeLayout {

    private INativeAd nativeAd;
    private final List<View> clickViews = new ArrayList<>();

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd ad) {
        register(ad, Collections.<View>singletonList(this), null);
    }

    public void register(INativeAd ad, List<View> views, NativeVideoView videoView) {
        onClose();
        nativeAd = ad;
        for (View view : views) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nativeAd instanceof NativeAd) {
                        ((NativeAd) nativeAd).click();
                    }
                }
            });
            clickViews.add(view);
        }
    }

    /** True only when the registered ad installs an app, so that the button has something to do. */
    public boolean register(AppDownloadButton button) {
        return nativeAd instanceof NativeAd && ((NativeAd) nativeAd).installsApp();
    }

    public void onClose() {
        for (View view : clickViews) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        clickViews.clear();
        nativeAd = null;
    }
}
