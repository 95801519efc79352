package com.welvario.comon.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtil {

    /** Pixels to dp by the screen's density, rounded. */
    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before truncation rounds half up: 301 px at density 2 gives 151.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
