/*
 * Robolectric tests of the splash activity's agreement flow, covering a first start and a start
 * after the agreement was accepted. On a first start, with no "isRead" entry stored, the activity
 * must show the agreement page in a WebView, hide the splash layout and the ad container, and
 * wait. Tapping "have read" must store the flag as false, hide the page and hand over to
 * MainActivity. A start that finds the flag already false must skip the page and hand over at
 * once.
 */
package com.WelvaRio.SushiRestaurant1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HorizonSplashAdActivityTest {

    /**
     * getNextStartedActivity takes the oldest started intent off Robolectric's queue, so this
     * expects MainActivity to be the first activity the splash started.
     */
    private static void assertHandedToMain(HorizonSplashAdActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartShowsAgreementAndAcceptStoresItAndOpensMain() {
        HorizonSplashAdActivity activity = Robolectric.buildActivity(HorizonSplashAdActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.qinman_agreement).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.qinman_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.splash_ad_container).getVisibility());
        WebView webView = activity.findViewById(R.id.wv_agreement);
        assertEquals("file:///android_asset/agreement.html", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_have_Read).performClick();

        // The read uses true as its default, so this passes only if accepting actually wrote false
        // under "isRead" in the "Agreement" preferences.
        assertFalse(activity.getSharedPreferences("Agreement", Context.MODE_PRIVATE).getBoolean("isRead", true));
        assertEquals(View.GONE, activity.findViewById(R.id.qinman_agreement).getVisibility());
        assertHandedToMain(activity);
    }

    @Test
    public void startAfterAcceptanceGoesStraightToMain() {
        // commit() writes synchronously, so the flag is stored before setup() below creates the
        // activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Agreement", Context.MODE_PRIVATE)
                .edit().putBoolean("isRead", false).commit();

        HorizonSplashAdActivity activity = Robolectric.buildActivity(HorizonSplashAdActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.qinman_agreement).getVisibility());
        assertHandedToMain(activity);
    }
}
