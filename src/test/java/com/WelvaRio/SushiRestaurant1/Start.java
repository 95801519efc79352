/*
 * start() picks an intent, builds the activity it names through create, start and resume, and
 * hands the activity's decor view to print. print recurses depth first and writes one line per
 * view. The handover line reads Robolectric's queue of started intents after setup, so it reports
 * only what the activity launched while it was starting up.
 */
package com.WelvaRio.SushiRestaurant1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric the way the launcher does, or the activity named by
 * -Dstart=<class>, and prints what its screen shows and the activity it handed over to. Not part
 * of the test run: see the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no -Dstart given, this is the manifest's launcher activity, the one a tap on the
        // app icon starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("start", "");
        if (!name.isEmpty()) {
            intent = new Intent().setClassName(context, name);
        }
        // Class.forName throws for an unknown class name, and asSubclass throws if the class is
        // not an Activity, so -Dstart must name an activity class in full.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Started " + type.getName());
        print(activity.getWindow().getDecorView(), "  ");
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Handed over to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    private static void print(View view, String indent) {
        // Views with no id print no id part; otherwise the short entry name is printed, e.g. "
        // id=wv_agreement".
        String id = view.getId() == View.NO_ID ? "" : " id=" + view.getResources().getResourceEntryName(view.getId());
        String url = view instanceof WebView ? " url=" + shadowOf((WebView) view).getLastLoadedUrl() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id
                + (view.getVisibility() == View.VISIBLE ? " visible" : " hidden") + url);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces to the indent, so a grandchild of the decor view
                // prints at six spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
