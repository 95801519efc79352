/*
 * Checks that MainActivity's methods that the game calls by name reach their screens: a long toast
 * for an alert, a market details page for the two rating calls, and a mailto intent with a fixed
 * subject and body for feedback.
 */
package com.WelvaRio.SushiRestaurant1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly built and
     * resumed activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStoreOpened(String packageName) {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + packageName, intent.getDataString());
        // The mask keeps only the NEW_TASK bit, so the check holds whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void gameCallsReachTheirScreens() {
        activity.ShowAlert("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // RateMe ignores its argument and opens the store page for the app's own package.
        activity.RateMe("ignored");
        assertStoreOpened("com.WelvaRio.SushiRestaurant1");

        activity.RateUs("ignored", "com.example.other");
        assertStoreOpened("com.example.other");

        // The address comes from MainActivity itself and not from the argument, so it is the same
        // whatever the game passes.
        activity.SendEmail("ignored");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Content", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
