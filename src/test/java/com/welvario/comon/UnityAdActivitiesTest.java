/*
 * Each test builds a fresh instance of one of the three Unity activities, serves reward ads
 * through HiAd where it needs them, and calls the game-facing methods by reflection through
 * call(). Results are read from the strings logged under the tag "Unity", from toasts, from
 * started intents, and from the activity's player field. A rewarded show that comes within 500 ms
 * of the last accepted one is not shown, so showVideoAd sleeps before each call.
 */
package com.welvario.comon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.RewardAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The calls the game makes on each of the three Unity activities, made by name as Unity makes
 * them.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class UnityAdActivitiesTest {

    @Parameters(name = "{0}")
    public static Collection<Object[]> activities() {
        return Arrays.asList(new Object[][]{
                {MainActivity_Interstitial.class}, {MainActivity_Plane.class}, {MainActivity_VideoPicNatvie.class}});
    }

    private final Activity activity;

    public UnityAdActivitiesTest(Class<? extends Activity> type) {
        activity = Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Matches on name and argument count only. It takes the first public method, inherited ones
     * included, that fits, so overloads with the same count are not told apart. A throw inside the
     * target comes back wrapped in InvocationTargetException, and a name with no match gives
     * NoSuchMethodException.
     */
    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Messages come back in the order they were logged, so index 1 is the second message the
     * activity logged during the test.
     */
    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void serveRewardAd(RewardAd ad) {
        HiAd.getInstance(activity).serveAds(Constants.rewardAdId, ad);
    }

    /** Waits out the 500 ms window between accepted shows, which a show in an earlier test opened. */
    private void showVideoAd() throws Exception {
        Thread.sleep(500);
        call(activity, "ShowVideoAD");
    }

    private static RewardAd rewardAd(boolean valid, boolean failing) {
        // The expiry is one minute ahead, so isExpired stays false for the length of a test. valid
        // and failing set the ad's other two outcomes.
        return new RewardAd(System.currentTimeMillis() + 60_000, valid, failing);
    }

    @Test
    public void initVideoAdsTellsTheGameWhetherAnAdLoaded() throws Exception {
        call(activity, "InitVideoAds");
        // With nothing served the load fails, and the activity tells the game exactly once.
        assertEquals(Arrays.asList("WatchVideoContinue.LoadFailBasketBall()"), unityMessages());

        serveRewardAd(rewardAd(true, false));
        call(activity, "InitVideoAds");
        // The second message follows the failure logged by the first call.
        assertEquals("WatchVideoContinue.LoadSuccessBasketBall()", unityMessages().get(1));
    }

    @Test
    public void rewardedAdPlaysMutedAndRewardsTheGameOncePerWindow() throws Exception {
        RewardAd ad = rewardAd(true, false);
        serveRewardAd(ad);
        // InitVideoAds loads the served ad into the activity, which ShowVideoAD needs before it
        // can show anything.
        call(activity, "InitVideoAds");

        showVideoAd();
        assertEquals(1, ad.getShows());
        assertTrue(ad.isMuted());
        assertEquals("恭喜您获得一次机会，3秒后继续比赛", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(unityMessages().contains("WatchVideoContinue.AfterVideoBasketBall()"));

        // This call comes straight after the accepted show, with no sleep, so it falls inside the
        // 500 ms window and the show count stays at 1.
        call(activity, "ShowVideoAD");
        assertEquals(1, ad.getShows());
    }

    @Test
    public void showVideoAdShowsOnlyAPlayableAdAndReportsShowErrors() throws Exception {
        // No ad is loaded yet, so this call only has to complete without throwing.
        call(activity, "ShowVideoAD");

        // This ad expired one millisecond ago, so isExpired is true. The second ad is fresh but
        // reports isValid false. Both are loaded and shown, and neither may be shown.
        RewardAd expired = new RewardAd(System.currentTimeMillis() - 1, true, false);
        RewardAd invalid = rewardAd(false, false);
        for (RewardAd ad : new RewardAd[]{expired, invalid}) {
            serveRewardAd(ad);
            call(activity, "InitVideoAds");
            showVideoAd();
            assertEquals(0, ad.getShows());
        }

        RewardAd failing = rewardAd(true, true);
        serveRewardAd(failing);
        call(activity, "InitVideoAds");
        showVideoAd();
        assertEquals(1, failing.getShows());
        // The failing ad is shown once but reports an error instead of completing, so the game
        // hears of the failure and never receives the after-video call.
        assertTrue(unityMessages().contains("WatchVideoContinue.FailVideoBasketBall()"));
        assertFalse(unityMessages().contains("WatchVideoContinue.AfterVideoBasketBall()"));
    }

    @Test
    public void playMusicPlaysAnAssetOnceAndStopMusicStopsIt() throws Exception {
        // Every data source Robolectric's player is given gets a 500 ms duration, so preparing and
        // starting can succeed in the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));

        call(activity, "PlayMusic", activity, "1_watch.mp3");
        // getDeclaredField looks only at the runtime class's own fields. get() succeeds without
        // setAccessible because this test shares the activities' package, as long as the field is
        // not private.
        MediaPlayer player = (MediaPlayer) activity.getClass().getDeclaredField("player").get(activity);
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertFalse(player.isLooping());
        assertEquals(1f, shadow.getLeftVolume(), 0f);
        assertEquals(1f, shadow.getRightVolume(), 0f);

        // The cast passes one null argument instead of a null varargs array, so call looks for a
        // one-parameter StopMusic and args.length stays 1.
        call(activity, "StopMusic", (Object) null);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadow.getState());

        // For an asset that does not exist, the activity replaces its player but never starts it,
        // so the new player stays IDLE.
        call(activity, "PlayMusic", activity, "missing.mp3");
        player = (MediaPlayer) activity.getClass().getDeclaredField("player").get(activity);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
    }

    @Test
    public void mailStoreAndAlertCallsOpenTheirScreens() throws Exception {
        // Unlike MainActivity, these activities send the mail to the address the game passes.
        call(activity, "SendEmail", "player@mail.example");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:player@mail.example", mail.getDataString());
        assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Content", mail.getStringExtra(Intent.EXTRA_TEXT));

        call(activity, "RateUs", "ignored", "com.example.other");
        // RateUs ignores its first argument and opens the store page of the package given second.
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());

        call(activity, "RateMe", "ignored");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // RateMe opens the store page of the app's own package, even from the activities in
        // com.welvario.comon.
        assertEquals("market://details?id=com.WelvaRio.SushiRestaurant1", store.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        call(activity, "ShowAlert", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
