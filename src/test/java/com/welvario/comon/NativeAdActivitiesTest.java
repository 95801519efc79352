/*
 * Each test runs once for each native-ad activity, paired with the share of screen height its
 * video view should take. showAd serves one NativeAd to both native slots, calls ShowMyNativeAd by
 * name and pumps the main looper until the ad view appears. The asserts then read the "root"
 * layout, whose second child is whichever of the Unity container and the ad container is in front.
 * Closing a picture ad, disliking a video ad, or coming back after a click each put Unity back in
 * front.
 */
package com.welvario.comon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.data.NativeAd;
import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * The native ad overlay of the two activities that show one over the Unity view. Both slots serve
 * the same ad, so the slot MainActivity_VideoPicNatvie picks at random does not matter.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NativeAdActivitiesTest {

    @Parameters(name = "{0}")
    public static Collection<Object[]> activities() {
        // Rows of activity class and expected video height share: 0.8 of the screen height for
        // MainActivity_Plane and 0.75 for MainActivity_VideoPicNatvie.
        return Arrays.asList(new Object[][]{{MainActivity_Plane.class, 0.8f}, {MainActivity_VideoPicNatvie.class, 0.75f}});
    }

    private final ActivityController<? extends Activity> controller;
    private final Activity activity;
    private final float videoShareOfHeight;

    public NativeAdActivitiesTest(Class<? extends Activity> type, float videoShareOfHeight) {
        // The controller is kept so that tests can later drive pause and resume on the same
        // activity.
        controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        this.videoShareOfHeight = videoShareOfHeight;
    }

    private ViewGroup byName(String name) {
        // Resolves the id from its resource name in the app's package at run time, so a renamed id
        // fails only when a test runs.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private NativeAd showAd(int creativeType, String appPackage) throws Exception {
        // The creative type and app package choose the layout and whether the install button
        // shows. The tests use type 3 with no package, and types 103 and 106 with one.
        NativeAd ad = new NativeAd(creativeType, "Sushi title", "Ad", "Open",
                Collections.singletonList(new ImageInfo("http://localhost:9/ad.png")), appPackage);
        HiAd.getInstance(activity).serveAds(Constants.nativeAdIds, ad);
        HiAd.getInstance(activity).serveAds(Constants.nativeVideoAdIds, ad);
        UnityAdActivitiesTest.call(activity, "ShowMyNativeAd");
        // The picture view is built on a later pass of the main loop, posted from another thread.
        for (int i = 0; i < 500 && byName("native_ad_container").getChildCount() == 0; i++) {
            // The sleep gives the other thread time to post, and idle() then runs what it posted.
            // After 500 rounds of 10 ms, about five seconds, the loop gives up and the asserts run
            // on whatever state it left.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ad;
    }

    private void assertAdOnTop(boolean adOnTop) {
        ViewGroup root = byName("root");
        // Root holds exactly two children, and the later child draws over the earlier, so index 1
        // is the one in front.
        assertEquals(2, root.getChildCount());
        assertSame(byName(adOnTop ? "native_ad_container" : "unityViewLayout"), root.getChildAt(1));
        // The ad container holds the single ad view while the ad is up and is emptied when the ad
        // goes.
        assertEquals(adOnTop ? 1 : 0, byName("native_ad_container").getChildCount());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays out the window at the screen's size, then checks the view shows whole in the ad frame. */
    private void assertShownWhole(int id) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        View window = activity.getWindow().getDecorView();
        // The window is measured and laid out by hand at the display size, so that sizes and
        // visible rects have real values to compare.
        window.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, size.x, size.y);
        View view = activity.findViewById(id);
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        // A view clipped by a parent or by the screen edge has a smaller visible rect. For
        // example, a 200×40 view with half its width cut off shows 100×40, the areas differ, and
        // the check fails.
        assertEquals(view.getWidth() * view.getHeight(), shown.width() * shown.height());
    }

    @Test
    public void startPutsTheUnityViewInItsContainer() {
        ViewGroup unity = byName("unityViewLayout");
        assertSame(unity, byName("root").getChildAt(1));
        assertEquals("UnityPlayer", unity.getChildAt(0).getClass().getSimpleName());
    }

    @Test
    public void pictureAdCoversUnityUntilClosed() throws Exception {
        // A picture ad with no app package leaves the install button gone.
        showAd(3, null);
        assertAdOnTop(true);
        assertEquals("Sushi title", text(R.id.tv_ad_text));
        assertEquals("Ad", text(R.id.tv_ad_source));
        assertShownWhole(R.id.tv_ad_text);
        assertShownWhole(R.id.tv_ad_source);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_plane_install).getVisibility());

        activity.findViewById(R.id.iv_ad_close).performClick();
        assertAdOnTop(false);
    }

    @Test
    public void comingBackAfterAClickDismissesTheAd() throws Exception {
        NativeAd ad = showAd(103, "com.example.game");
        // The first pause and resume come with no click, so the ad must stay up. Only after the
        // ad's view is clicked does the next resume dismiss it.
        controller.pause().resume();
        assertAdOnTop(true);
        assertShownWhole(R.id.btn_plane_install);

        // Tapping the view registered for the ad marks the NativeAd clicked, and the resume that
        // follows reads that flag.
        activity.findViewById(R.id.native_ad_container_airplane).performClick();
        controller.pause().resume();
        assertEquals(true, ad.isClicked());
        assertAdOnTop(false);
    }

    @Test
    public void videoAdUsesTheVideoLayout() throws Exception {
        showAd(106, "com.example.game");
        assertAdOnTop(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_download_btn).getVisibility());
        assertEquals("安装", text(R.id.ad_download_btn));
        assertEquals("Sushi title", text(R.id.ad_title_tv));
        assertEquals("Ad", text(R.id.ad_label_tv));
        assertEquals("Open", text(R.id.ad_show_detail_tv));
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        ViewGroup.LayoutParams video = activity.findViewById(R.id.ad_video).getLayoutParams();
        // The int cast truncates the height. The width keeps a 1080:720 ratio, with the
        // multiplication before the division. For example, an 800-pixel-tall screen at 0.75 gives
        // a height of 600 and a width of 600 * 1080 / 720 = 900.
        int height = (int) (size.y * videoShareOfHeight);
        assertEquals(height, video.height);
        assertEquals(height * 1080 / 720, video.width);

        // The dislike view removes a video ad the same way the close view removes a picture ad.
        activity.findViewById(R.id.unlike_iv).performClick();
        assertAdOnTop(false);
    }

    @Test
    public void loadFailureShowsAToast() throws Exception {
        // Nothing is served for either slot, so the loader reports onAdFailed. The activity then
        // toasts this exact text, trailing space included, and leaves Unity in front.
        UnityAdActivitiesTest.call(activity, "ShowMyNativeAd");
        assertEquals("onAdFailed() ", ShadowToast.getTextOfLatestToast());
        assertAdOnTop(false);
    }
}
