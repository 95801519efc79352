// Stand-in for Huawei's HiAd app download button (com.huawei.openalliance.ad.views.AppDownloadButton):
// a plain Button; its word comes from the layout, and there is no download whose state it tracks.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshStatus() {
    }
}
