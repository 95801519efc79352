package com.welvario.comon.util;

import android.content.Context;

/**
 * Helpers the Unity activities share.
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
