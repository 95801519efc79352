/*
 * A full-screen ad view that plays a video through a VideoController and layers a bottom button
 * bar and an optional demo-game entry over it. The constructor builds the controller, and it
 * builds the bar and entry only when view params are given. attachTo then puts this view and the
 * entry into a container. setVideoUrl resolves a play URL on a background pool and hands it to the
 * controller on the main thread. Progress callbacks update the indicator, set the bar up once, and
 * reveal the demo entry after the configured delay. Clicks, back presses and window attach events
 * are routed to the listener, the controller and the lifecycle helper.
 */
package com.qq.e.comm.plugin.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.cache.VideoCacheProxy;
import com.qq.e.comm.plugin.fullscreen.params.ViewParams;
import com.qq.e.comm.plugin.interaction.InteractionManager;
import com.qq.e.comm.plugin.interaction.record.TouchRecorder;
import com.qq.e.comm.plugin.lifecycle.ActivityLifecycleHelper;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.rewardvideo.RewardVideoConfig;
import com.qq.e.comm.plugin.touch.TouchTracker;
import com.qq.e.comm.plugin.util.DebugLogger;
import com.qq.e.comm.plugin.util.DisplayUtil;
import com.qq.e.comm.plugin.util.MainThread;
import com.qq.e.comm.plugin.util.ThreadPools;
import com.qq.e.comm.plugin.video.player.VideoPlayer;
import com.qq.e.comm.plugin.video.player.VideoReporter;
import com.qq.e.comm.plugin.widget.BottomProgressBar;
import com.qq.e.comm.plugin.widget.ProgressIndicator;
import com.qq.e.comm.util.GDTLogger;

public class FullScreenBizView extends RelativeLayout implements View.OnClickListener, BizViewApi, ActivityLifecycleHelper.Callback {

    private final BaseAdInfo adInfo;
    /**
     * onBackPressed compares this with the player's current position, and back is consumed only
     * once playback has reached it.
     */
    private final long skipPosition;
    /**
     * A negative value keeps the demo entry from being created. onProgress compares this value,
     * multiplied by 1000, against the playback position.
     */
    private final int showDelaySec;
    private final TouchTracker touchHelper;
    private Activity activity;
    private ActivityLifecycleHelper lifecycleHelper;
    private final VideoController videoController;
    private BottomProgressBar progressBar;
    private final boolean isFullScreen;
    private boolean bottomSafeArea;
    /**
     * This guard makes showProgressBar set up the bar at most once.
     */
    private boolean progressBarShown;
    private DemoGameEntry demoGameEntryView;
    /**
     * This flag is set only when the entry is actually shown, so the reveal animation runs once.
     */
    private boolean demoGameShown;
    /**
     * The field is volatile because the background task in setVideoUrl reads it. onDestroy also
     * uses it to release the URL.
     */
    private volatile String videoUrl;
    /**
     * onCompleted sets this, and once it is set the demo entry is no longer revealed.
     */
    private boolean finished;
    private final View anchorView;
    private BizViewListener listener;

    public FullScreenBizView(
            Activity activity,
            View anchor,
            BaseAdInfo adInfo,
            boolean isFullScreen,
            ViewParams viewParams,
            boolean autoPlay,
            boolean showTitleIcon,
            long skipPosition,
            boolean bottomSafeArea) {
        super(activity);
        touchHelper = new TouchTracker(activity);
        this.anchorView = anchor;
        this.adInfo = adInfo;
        this.isFullScreen = isFullScreen;
        this.skipPosition = skipPosition;
        this.bottomSafeArea = bottomSafeArea;
        showDelaySec = RewardVideoConfig.getDemoGameDelaySeconds(adInfo);
        this.activity = activity;
        lifecycleHelper = new ActivityLifecycleHelper(this);
        videoController = new VideoController(getContext(), this, adInfo, viewParams, autoPlay, isFullScreen);
        // Taps on the view itself are only handled when the title icon is requested.
        if (showTitleIcon) {
            setOnClickListener(this);
        }
        // Without view params there is no bar and no entry, which is why later code null-checks
        // both.
        if (viewParams != null) {
            initProgressBar();
            initDemoEntry();
        }
        VideoReporter.report(this, this.adInfo.getTrackingInfo(), videoController.getPlayer(), true);
    }

    private void initDemoEntry() {
        // adInfo must be a FullScreenAdInfo here. The entry is built only if the demo game is
        // enabled, the delay is non-negative, and the ad is not compact style shown full screen.
        if (!((FullScreenAdInfo) adInfo).isDemoGameDisabled() &&
                showDelaySec >= 0 &&
                (!FullScreenStyle.isCompactStyle(adInfo.getStyleType()) || !isFullScreen)) {
            demoGameEntryView = new DemoGameEntry(getContext(), adInfo);
            demoGameEntryView.setOnClickListener(this);
        }
    }

    private void initProgressBar() {
        String buttonTitle = adInfo.getButtonText();
        if (!TextUtils.isEmpty(buttonTitle)) {
            progressBar = new BottomProgressBar(getContext(), anchorView, buttonTitle);
            // In compact style the bar is never bound to this listener, so its taps never reach
            // onClick.
            if (!FullScreenStyle.isCompactStyle(adInfo.getStyleType())) {
                progressBar.bindClickListener(this);
            }
        }
    }

    private void showProgressBar() {
        if (progressBarShown || null == progressBar) {
            return;
        }
        // The view height in px minus the style's bottom offset is converted to dp. For example,
        // at density 2 a height of 1600 px with a 100 dp offset gives (1600 - 200) / 2 = 700 dp.
        int bottomMargin = DisplayUtil.pxToDp(getContext(),
                this.getHeight() - DisplayUtil.dpToPx(getContext(), FullScreenStyle.getBottomOffsetDp(adInfo, isFullScreen)));
        if (isFullScreen && bottomSafeArea) {
            // With full screen and a bottom safe area, a further 49 dp is taken off, so 700
            // becomes 651.
            bottomMargin -= 49;
        }
        progressBar.setup(8, bottomMargin, isFullScreen);
        progressBarShown = true;
    }

    @Override
    public void resumeVideo() {
        if (null != videoController) {
            if (!videoController.getPlayer().isPlaying()) {
                videoController.getPlayer().play();
            }
        }
    }

    @Override
    public void pauseVideo() {
        if (null != videoController) {
            if (videoController.getPlayer().isPlaying()) {
                videoController.getPlayer().pause();
            }
        }
    }

    public void setVolume(float volume) {
        // Any positive volume turns sound on and zero or below turns it off; the level itself is
        // not passed on.
        videoController.setSoundOn(volume > 0f);
    }

    @Override
    public void attachTo(ViewGroup container) {
        if (null != container) {
            // The view is added only while it has no parent itself, filling the container in both
            // directions. The demo entry goes into the same container so it can be layered above
            // this view.
            if (getParent() == null) {
                container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (demoGameEntryView != null && demoGameEntryView.getParent() == null) {
                    demoGameEntryView.attachTo(container);
                }
            }
        }
    }

    @Override
    public void stopProgressBar() {
        if (null != progressBar) {
            progressBar.stop();
        }
    }

    @Override
    public VideoPlayer getPlayer() {
        return videoController.getPlayer();
    }

    @Override
    public void detachFrom(ViewGroup container) {
        if (null != container) {
            container.removeView(this);
            // The entry is removed only when it sits in this same container.
            if (demoGameEntryView != null && demoGameEntryView.getParent() == container) {
                container.removeView(demoGameEntryView);
            }
        }
    }

    @Override
    public void setListener(BizViewListener listener) {
        this.listener = listener;
        if (null != videoController) {
            // The controller gets the same listener, so both it and onClick report to one
            // receiver.
            videoController.setListener(listener);
        }
    }

    @Override
    public void setVideoUrl(String url) {
        // An empty URL is logged and ignored, and any earlier URL is kept.
        if (TextUtils.isEmpty(url)) {
            GDTLogger.e("setVideoUrl错误, video url为空");
            return;
        }
        this.videoUrl = url;
        // Resolve the play URL in the background, then hand it to the controller on the main thread
        ThreadPools.background.submit(new Runnable() {
            @Override
            public void run() {
                // This reads the field rather than the argument, so if a newer URL is set before
                // the task runs, the newer one is resolved.
                final String playUrl =
                        VideoCacheProxy.getInstance().getPlayUrl(FullScreenBizView.this.videoUrl);
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The controller is only handed the resolved URL on the main thread.
                        videoController.setVideoUrl(playUrl);
                    }
                });
            }
        });
    }

    @Override
    public boolean onProgress(VideoPlayer.State state, long totalDuration, long position) {
        boolean controllerValid = null != videoController;
        if (!controllerValid) {
            return false;
        }
        if (state == VideoPlayer.State.PLAYING) {
            ProgressIndicator indicator = videoController.getProgressIndicator();
            // The totalDuration > 0 check avoids dividing by zero. For example, position 15000 of
            // 60000 gives 15000 * 100 / 60000 = 25.
            if (indicator != null && totalDuration > 0) {
                indicator.setProgress((int) ((position * 100) / totalDuration));
            }
            showProgressBar();
            // With showDelaySec 5, the entry appears at the first PLAYING update where position is
            // at least 5000, unless playback has finished.
            if (position >= showDelaySec * 1000 && !demoGameShown && !finished) {
                DebugLogger.log("FSBizView", "mDemoGameEntryView.showWithAnim()");
                if (null != demoGameEntryView) {
                    demoGameEntryView.bringToFront();
                    demoGameEntryView.invalidate();
                    demoGameEntryView.showWithAnim();
                    demoGameShown = true;
                }

            }
        }
        // This returns true whenever the controller exists, whatever the state.
        return controllerValid;
    }

    @Override
    public void onCompleted() {
        finished = true;
    }

    @Override
    public boolean isReady() {
        return videoController.isReady();
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed when there is no controller or the position has reached skipPosition.
        // For example, with a skipPosition of 5000 and a position of 3000, it returns false and
        // does nothing.
        boolean consume = videoController == null
                || videoController.getPlayer().getCurrentPosition() >= skipPosition;
        if (consume) {
            if (videoController != null) {
                videoController.close();
            }
        } else {
            DebugLogger.log("FSBizView", "back button click, no op");
        }
        return consume;
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // The view click is forwarded only if the touch tracker judges the recorded gesture
            // valid.
            if (listener != null && touchHelper.isValidClick()) {
                listener.onViewClick();
            }
        } else if (v == progressBar) {
            if (listener != null) {
                listener.onButtonClick();
            }
        } else if (v == demoGameEntryView) {
            if (listener != null) {
                listener.onDemoGameClick(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != videoController) {
            videoController.destroy();
        }
        // The URL is released even if setVideoUrl was never called, in which case videoUrl is
        // null.
        VideoUrlManager.getInstance().release(videoUrl);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper registers on attach and unregisters in onDetachedFromWindow, so lifecycle
        // callbacks are active only while this view is in a window.
        lifecycleHelper.register(activity);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != lifecycleHelper) {
            lifecycleHelper.unregister(activity);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch is recorded against the anchor view's recorder, if one exists.
        TouchRecorder api = InteractionManager.getInstance().getRecorder(anchorView);
        if (api != null) {
            api.record(event, false);
        }
        // Tracking happens before super.onTouchEvent, which dispatches clicks, so the tracker has
        // already seen the event when onClick checks isValidClick.
        touchHelper.track(event);
        return super.onTouchEvent(event);
    }

}
