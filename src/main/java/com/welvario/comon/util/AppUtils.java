package com.welvario.comon.util;

import android.content.Context;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.huawei.openalliance.ad.inter.data.ImageInfo;

/**
 * Helpers the Unity activities share.
 */
public class AppUtils {

    /**
     * Returns the application's package name, which can differ from the Java package of this
     * class.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** Loads the picture at the ImageInfo's URL into the view, in the background. */
    public static void loadImg(ImageInfo imageInfo, ImageView imageView) {
        // AQuery fetches the URL in the background and sets the picture on the view when it
        // arrives; a null imageInfo throws here.
        new AQuery(imageView.getContext()).id(imageView).image(imageInfo.getUrl());
    }
}
