/*
 * Hosts the Unity game view inside a layout and can lay a native ad view over it. It also loads
 * and shows a rewarded video ad and reports the outcome to Unity through UnitySendMessage, plays
 * short sounds from assets, and opens mail and app-market screens. onCreate must run init before
 * anything else, because SetWhichShow, onResume and onBackPressed all use the containers that init
 * looks up. A loader callback sets nativeAd or rewardAd, which the display methods then read.
 * Closing the ad, or returning to the activity after clicking it, calls
 * SetWhichShow(WhichFocus.Unity) and sets nativeAd back to null.
 */
package com.welvario.comon;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.NativeVideoView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.welvario.comon.util.AppUtils;
import com.welvario.comon.util.DisplayUtil;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/***
 * 飞机对战
 */
public class MainActivity_Plane extends UnityPlayerActivity {

    /**
     * Tag used for every log message in this activity.
     */
    public String TAG = "MainActivity3";
    private RelativeLayout rlRoot;
    /**
     * Scale factor of 0.8 applied to the close button, the label icon, the landscape ad frame and
     * the video height.
     */
    private final float nativeAdSize = 0.8f;

    /**
     * Reference pixel size of the ad frame, and the share of the frame width that the ad image
     * takes.
     */
    private final float widthOfPlane = 1553f, heightOfPlane = 623f, percentageOfAd = 0.5f ;
    /**
     * Ad image aspect ratio; the image height is derived from its width using these two values.
     */
    private final float widthOfAd = 1080f,heightOfAd = 607f;
    /**
     * Both containers sit in rlRoot, and whichever was added last is drawn on top.
     */
    private FrameLayout flNativeContainer,flUnityContainer;

    /**
     * Minimum gap in milliseconds between two accepted ShowVideoAD calls.
     */
    private static final long CLICK_INTERVAL = 500L;
    /**
     * Static, so the throttle is shared by every instance of this activity.
     */
    private static long mLastClickTime;
    // Define the ad slot ID.
    private String MyNativeAdId;
    /**
     * The native ad now on screen, or null; onResume and onBackPressed use it to decide whether to
     * remove the overlay.
     */
    private INativeAd nativeAd;

    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS  = "视频播放完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";


    /**
     * Shown as a toast when the rewarded ad appears; this is the only value the field is given.
     */
    private String mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;

    /**
     * Picks which container SetWhichShow puts on top and focuses.
     */
    private enum WhichFocus
    {
        Unity,
        NativeAds
    }

    /**
     * Picks which slot id ShowMyNativeAd requests.
     */
    private enum NativeAdType//广告类型
    {
        BigPicText,     //大图
        Video,          //视频
    }

    //视频广告
    private String mVoiceFileName = "1_watch.mp3";
    /**
     * Only ever set by the loader callback, so ShowVideoAD does nothing until InitVideoAds has run
     * and an ad has loaded.
     */
    private RewardAdLoader rewardAdLoader;
    private IRewardAd rewardAd;

    /**
     * Used by init to look up layouts and ids by name.
     */
    private String packageName;

    /**
     * am has to be set before PlayMusic opens an asset, and init has to run before any method that
     * touches the containers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        am = getAssets();
        init();
    }

    public void LoadMyNativeAd()
    {

    }

    /**
     * Requests native ads for one slot. The listener keeps the first ad and picks a picture or
     * video layout from its creative type.
     */
    public void ShowMyNativeAd()
    {
        HiAd.getInstance(this).enableUserInfo(true);

        // With adType set to BigPicText, the first branch runs and the slot id is
        // Constants.nativeAdIds.
        NativeAdType adType = NativeAdType.BigPicText;
        if (adType == NativeAdType.BigPicText)
        {
            MyNativeAdId = Constants.nativeAdIds;
        }
        else if (adType == NativeAdType.Video)
        {
            MyNativeAdId = Constants.nativeVideoAdIds;
        }
        else
        {
            MyNativeAdId = Constants.nativeAdIds;
        }

        // The same MyNativeAdId is used as the key when reading the loaded map, so the two must
        // match.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this, new String[]{MyNativeAdId});
        nativeAdLoader.enableDirectReturnVideoAd(true);
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                // checkAdMap fails when the activity is finishing or destroyed, or when the map is
                // null or empty; nothing is shown in those cases.
                if (!checkAdMap(ads)) {
                    Log.e(TAG, "NativeAdListener.onAdsLoaded, ad.size:" + ((ads == null) ? null : ads.size()));
                    return;
                }

                Log.i(TAG, "onAdsLoaded");
                // Only the first ad in the list is used; any others are dropped.
                final List<INativeAd> nativeAdList = ads.get(MyNativeAdId);
                if (nativeAdList == null || nativeAdList.isEmpty()) {
                    Log.i(TAG, "nativeAdList==null&&nativeAdList.isEmpty()");
                    return;
                }
                nativeAd = nativeAdList.get(0);
                int creativeType = nativeAd.getCreativeType();
                // Creative type codes select the layout, and codes not listed here fall back to
                // the picture layout.
                if (creativeType == 103 || creativeType == 3) {
                    //大小图
                    {
                        Log.i(TAG, "DisplayNativePic()");
                        DisplayNativePic();
                    }
                }
                else if(creativeType == 106 || creativeType == 6) //视频
                {
                    {
                        Log.i(TAG, " DisplayNativeVideo();");
                        DisplayNativeVideo();
                    }
                }
                else
                {
                    Log.i(TAG, "DisplayNativePic()");
                    DisplayNativePic();

                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                // A failure shows a toast to the user as well as logging the code.
                Toast.makeText(MainActivity_Plane.this, "onAdFailed() ", Toast.LENGTH_LONG).show();
            }
        });

        nativeAdLoader.loadAds(4, false);
    }

    /**
     * Needs at least one image info, because the first image fills the banner. The new thread only
     * posts the work back, so all view creation and sizing runs on the UI thread.
     */
    private void DisplayNativePic() {

        if(nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty())
        {
            return;
        }

        new Thread(){
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inflated without a parent; it is attached to flNativeContainer only at
                        // the end.
                        View template = LayoutInflater.from(MainActivity_Plane.this).inflate(R.layout.native_advance2_airplane, null);
                        AQuery aQuery = new AQuery(MainActivity_Plane.this,template);
                        int orientation = getResources().getConfiguration().orientation;

                        PPSNativeView nativeView = template.findViewById(R.id.native_ad_container_airplane);
                        nativeView.register(nativeAd);

                        AppDownloadButton appDownloadButton = template.findViewById(R.id.btn_plane_install);
                        // The download button is shown only when register accepts it; otherwise it
                        // is removed from the layout.
                        if (nativeView.register(appDownloadButton)) {
                            appDownloadButton.setVisibility(View.VISIBLE);
                            appDownloadButton.refreshStatus();
                        } else {
                            appDownloadButton.setVisibility(View.GONE);
                        }
                        // Close button side is px2dip of 100 px times 0.8. Tapping it clears the
                        // overlay and sets nativeAd to null, so onResume and onBackPressed do not
                        // act on it again.
                        aQuery.id(R.id.iv_ad_close).width((int)(DisplayUtil.px2dip(MainActivity_Plane.this, 50*2)*nativeAdSize)).height((int) (DisplayUtil.px2dip(MainActivity_Plane.this, 50*2)*nativeAdSize)).clicked(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SetWhichShow(WhichFocus.Unity);
                                nativeAd = null;
                            }
                        });

                        // Label icon is px2dip of 78×42 px, then scaled by 0.8.
                        aQuery.id(R.id.iv_icon_Guanggao).width((int)(DisplayUtil.px2dip(MainActivity_Plane.this, 39*2)*nativeAdSize)).height((int) (DisplayUtil.px2dip(MainActivity_Plane.this, 21*2)*nativeAdSize));
                        aQuery.id(R.id.tv_ad_source).text(nativeAd.getLabel());
                        aQuery.id(R.id.tv_ad_text).text(nativeAd.getTitle());

                        // 条幅
                        ImageView ivPlaneAd = template.findViewById(R.id.iv_plane_icon);
                        // The first image info fills the banner image.
                        AppUtils.loadImg(nativeAd.getImageInfos().get(0), ivPlaneAd);

                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);

                        // In landscape the frame comes from the reference size scaled by 0.8:
                        // 1553×623 becomes 1242.4×498.4 px before px2dip. Other orientations match
                        // neither branch and keep the layout's own sizes.
                        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
                        {
                            float realWidthOfPlane = widthOfPlane * nativeAdSize;
                            float realHeightOfPlane = heightOfPlane * nativeAdSize;
                            int dipWidthOfPlane = DisplayUtil.px2dip(MainActivity_Plane.this,realWidthOfPlane );
                            int dipHeightOfPlane = DisplayUtil.px2dip(MainActivity_Plane.this,realHeightOfPlane );
                            Log.i(TAG,"realWidthOfPlane" + realWidthOfPlane + " realHeightOfPlane:" + realHeightOfPlane);
                            aQuery.id(R.id.ll_plane).width(dipWidthOfPlane ).height(dipHeightOfPlane);

                            // The ad image takes percentageOfAd of the frame width and keeps the
                            // 1080:607 ratio, e.g. 1242.4 * 0.5 = 621.2 wide and 621.2 * 607 /
                            // 1080 ≈ 349.1 high.
                            float realWidthOfAd = realWidthOfPlane * percentageOfAd;
                            float realHeightOfAd = realWidthOfAd * heightOfAd / widthOfAd;
                            int dipWidthOfAd = DisplayUtil.px2dip(MainActivity_Plane.this,realWidthOfAd );
                            int dipHeightOfAd = DisplayUtil.px2dip(MainActivity_Plane.this,realHeightOfAd );
                            Log.i(TAG,"realWidthOfAd" + realWidthOfAd + " realHeightOfAd:" + realHeightOfAd);
                            aQuery.id(R.id.iv_plane_icon).width(dipWidthOfAd ).height(dipHeightOfAd);
                        }
                        else if(orientation == Configuration.ORIENTATION_PORTRAIT)
                        {
                            // In portrait the frame spans the screen width and keeps the 623:1553
                            // ratio enlarged by 1.25. For a 1080 px wide screen that gives 1080 ×
                            // 623 / 1553 ≈ 433.3, then × 1.25 ≈ 541.6 px high.
                            float realWidthOfPlane = size.x;
                            float realHeightOfPlane = realWidthOfPlane * heightOfPlane/widthOfPlane * 1.25f;
                            int dipWidthOfPlane = DisplayUtil.px2dip(MainActivity_Plane.this,realWidthOfPlane );
                            int dipHeightOfPlane = DisplayUtil.px2dip(MainActivity_Plane.this,realHeightOfPlane );

                            aQuery.id(R.id.ll_plane).width(dipWidthOfPlane ).height(dipHeightOfPlane);

                            // The image takes half the frame width: 540 px wide and 540 × 607 /
                            // 1080 = 303.5 px high for a 1080 px screen.
                            float realWidthOfAd = realWidthOfPlane * percentageOfAd ;
                            float realHeightOfAd = realWidthOfAd * heightOfAd / widthOfAd;

                            int dipWidthOfAd = DisplayUtil.px2dip(MainActivity_Plane.this,realWidthOfAd );
                            int dipHeightOfAd = DisplayUtil.px2dip(MainActivity_Plane.this,realHeightOfAd );
                            aQuery.id(R.id.iv_plane_icon).width(dipWidthOfAd ).height(dipHeightOfAd);
                        }

                        // SetWhichShow(NativeAds) leaves flNativeContainer's children in place, so
                        // the template added just after it stays visible.
                        SetWhichShow(WhichFocus.NativeAds);

                        if (template != null) {
                            if(flNativeContainer !=null)
                            {
                                flNativeContainer.addView(template);
                            }
                        }
                    }
                });
            }
        }.start();


    }

    /**
     * Runs directly on the thread that calls it, unlike DisplayNativePic. It needs an image info
     * because the first image becomes the video preview.
     */
    private void DisplayNativeVideo() {

        if(nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty())
        {
            return;
        }
        {
            Log.i(TAG, "DisplayNativeVideo()");
            View template = LayoutInflater.from(MainActivity_Plane.this).inflate(R.layout.ad_item_native_video, null);

            PPSNativeView nativeView = template.findViewById(R.id.ad_native_video_root_layout);
            nativeView.register(nativeAd);

            TextView adTitle = template.findViewById(R.id.ad_title_tv);
            NativeVideoView adVideo = template.findViewById(R.id.ad_video);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;
            // Video height is 0.8 of the screen height, and the width keeps a 1080:720 ratio. For
            // a 1080 px tall screen that gives 864 px high and 864 × 1080 / 720 = 1296 px wide,
            // using integer arithmetic.
            int adHeight = (int) (height * nativeAdSize);
            int adWidth = adHeight * 1080 / 720;
            // The cast needs the video view's parent in the layout to be a RelativeLayout, or a
            // ClassCastException is thrown.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adVideo.getLayoutParams();
            lp.height = adHeight;
            lp.width = adWidth;
            Log.i(TAG, "高：" + adHeight + " 宽：" + adWidth);
            adVideo.setLayoutParams(lp);

            TextView showDetail = template.findViewById(R.id.ad_show_detail_tv);
            TextView adText = template.findViewById(R.id.ad_label_tv);
            AppDownloadButton appDownloadButton = template.findViewById(R.id.ad_download_btn);
            ImageView btnClose = template.findViewById(R.id.unlike_iv);

            adTitle.setText(nativeAd.getTitle());
            adText.setText(nativeAd.getLabel());
            showDetail.setText(nativeAd.getCta());

            List<View> clickViews = new ArrayList<>();
            clickViews.add(showDetail);
            // Registers again, this time naming the detail text as a click view and passing the
            // video view.
            nativeView.register(nativeAd, clickViews, adVideo);
            if (nativeView.register(appDownloadButton)) {
                appDownloadButton.setVisibility(View.VISIBLE);
                appDownloadButton.refreshStatus();
            } else {
                appDownloadButton.setVisibility(View.GONE);
            }
            // The first image is shown in the video's preview image view.
            AppUtils.loadImg(nativeAd.getImageInfos().get(0), adVideo.getPreviewImageView());
            Log.i(TAG, "外层");
            SetWhichShow(WhichFocus.NativeAds);
            if (template != null) {
                if(flNativeContainer !=null)
                {
                    Log.i(TAG, "添加进来了");
                    flNativeContainer.addView(template);
                }
            }
            // Set up after the template is added; like the picture close button, it restores Unity
            // and clears nativeAd.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetWhichShow(WhichFocus.Unity);
                    nativeAd = null;
                }
            });
        }
    }

    /**
     * Controls what sits on top by rebuilding rlRoot's child order, since the child added last
     * draws above the others. NativeAds puts the ad container last and keeps its content, while
     * Unity first empties the ad container and then puts the Unity container last.
     */
    private void SetWhichShow(WhichFocus whichFocus) {
        if(whichFocus == WhichFocus.NativeAds)
        {
            // Both children are removed before being re-added, because addView throws if a view
            // already has a parent.
            rlRoot.removeAllViews();
            rlRoot.addView(flUnityContainer);
            rlRoot.addView(flNativeContainer);
            flNativeContainer.requestFocus();
            Log.i(TAG, "rlRoot多少个子物体：" +rlRoot.getChildCount());
        }
        else if(whichFocus == WhichFocus.Unity)
        {
            flNativeContainer.removeAllViews();
            rlRoot.removeAllViews();
            rlRoot.addView(flNativeContainer);
            rlRoot.addView(flUnityContainer);
            flUnityContainer.requestFocus();
        }
        else
        {
            flNativeContainer.removeAllViews();
            rlRoot.removeAllViews();
            rlRoot.addView(flNativeContainer);
            rlRoot.addView(flUnityContainer);
            flUnityContainer.requestFocus();
        }
    }

    public void HideAllAds()
    {
    }

    /**
     * nextInt(10) gives 0 to 9: values 5 to 9 pick Video and 0 to 4 pick BigPicText, so each has
     * an even chance.
     */
    private NativeAdType RandomAdType()
    {
        Random random = new Random();
        int result = random.nextInt(10);
        if(result >4)
        {
            Log.i(TAG, "result:" + result+ " 视频");
            return NativeAdType.Video;
        }
        Log.i(TAG, "result:" + result+ " 图片");
        return NativeAdType.BigPicText;
    }

    private void init() {
        // Layouts and ids are looked up by name at run time; getIdentifier returns 0 for a name it
        // cannot find.
        packageName = AppUtils.getPackageName(this);

        int id = getResources().getIdentifier("activity_main3", "layout", packageName);
        setContentView(id);

        rlRoot = findViewById(getResources().getIdentifier("root", "id", packageName));
        flNativeContainer = findViewById(getResources().getIdentifier("native_ad_container", "id", packageName));

        flUnityContainer = findViewById(getResources().getIdentifier("unityViewLayout", "id", packageName));
        // The inherited Unity player view goes into its own container, so it can be reordered
        // against the ad container.
        flUnityContainer.addView(mUnityPlayer);
        // Gives input focus to the game at startup.
        mUnityPlayer.requestFocus();

    }

    /**
     * Coming back after the ad was clicked removes the overlay and returns to the game, but only
     * while an ad view is still attached.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "flNativeContainer.getChildCount()"+flNativeContainer.getChildCount());
        if(nativeAd!=null && nativeAd.isClicked() && flNativeContainer.getChildCount()>0)
        {
            SetWhichShow(WhichFocus.Unity);
            nativeAd = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The parent's back handling runs first, and then the same clicked-ad check as onResume.
        super.onBackPressed();
        if(nativeAd!=null && nativeAd.isClicked() && flNativeContainer.getChildCount()>0)
        {
            SetWhichShow(WhichFocus.Unity);
            nativeAd = null;
        }
    }

    public void InitVideoAds()
    {
        // Loads the rewarded ad for Constants.rewardAdId. It must finish before ShowVideoAD can
        // show anything, and it tells Unity object WatchVideoContinue whether loading worked.
        HiAd.getInstance(this).enableUserInfo(true);
        rewardAdLoader = new RewardAdLoader(this, new String[]{Constants.rewardAdId});
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                if (!checkAdMap(ad)) {
                    Log.e(TAG, "RewardAdListener.onAdsLoaded, ad.size:" + ((ad == null) ? null : ad.size()));
                    return;
                }
                // Keeps the first ad under the slot id, then sends LoadSuccessBasketBall to Unity.
                rewardAd = ad.get(Constants.rewardAdId).get(0);
                Log.e(TAG, "onAdsLoaded");
                UnityPlayer.UnitySendMessage("WatchVideoContinue", "LoadSuccessBasketBall", "");
            }

            @Override
            public void onAdFailed(int errorCode) {
                // A load failure sends LoadFailBasketBall, and rewardAd keeps whatever value it
                // had before.
                UnityPlayer.UnitySendMessage("WatchVideoContinue", "LoadFailBasketBall", "");
                Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode);
            }
        });
        // Load rewarded ads.
        rewardAdLoader.loadAds(4, Constants.isTest);
    }

    public void ShowVideoAD()
    {
        // Returns with no feedback when no ad has loaded, when the ad is expired or invalid, or
        // when the call comes within 500 ms of the last accepted one.
        if (rewardAd == null) {
            return;
        }

        if (!rewardAd.isExpired()&&rewardAd.isValid()) {
            // Mute is set before the throttle check, so it also applies to calls that are then
            // dropped.
            rewardAd.setMute(true);
            if (isFastClick()) {
                return;
            }
            rewardAd.show(this, new IRewardAdStatusListener() {
                @Override
                public void onRewarded() {
                    // Only a completed task sends AfterVideoBasketBall; closing early just logs,
                    // and Unity gets no message.
                    Log.i(TAG, "激励广告任务完成，发放奖励");
                    Toast.makeText(MainActivity_Plane.this, "恭喜您获得一次机会，3秒后继续比赛", Toast.LENGTH_LONG).show();
                    //比赛继续
                    UnityPlayer.UnitySendMessage("WatchVideoContinue", "AfterVideoBasketBall", "");

                }

                @Override
                public void onAdShown() {
                    // Shows the reward tip each time the ad appears.
                    Toast.makeText(MainActivity_Plane.this, mRewardTips, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdClosed() {
                    Log.i(TAG,"激励广告任务未完成，不发放奖励");
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdCompleted() {
                }

                @Override
                public void onAdError(int errorCode, int extra) {
                    // A playback error sends FailVideoBasketBall to Unity.
                    UnityPlayer.UnitySendMessage("WatchVideoContinue", "FailVideoBasketBall", "");
                }
            });

        }
    }



    // Control the frequency of button clicks to prevent repeated clicks within a short period.
    protected static boolean isFastClick() {
        // The first call sees mLastClickTime at 0 and is accepted. Calls at 1000 and 1300 ms: the
        // second is rejected and does not update the time, so a third at 1600 ms is measured from
        // 1000, gives 600, and is accepted.
        long currentTime = System.currentTimeMillis(); // Obtain the current timestamp.
        long interval = currentTime - mLastClickTime; // Calculate the interval between this and the last operation.
        if (interval < CLICK_INTERVAL) { // Skip this operation if the interval is too short.
            return true;
        }
        mLastClickTime = currentTime;
        return false;
    }

    // Check the ad list to ensure that ads can be added to the view.
    private boolean checkAdMap(Map ads){
        // Takes a raw Map so it can check both the native and the reward ad maps.
        if (isDestroyed() || this.isFinishing()) {
            Log.e(TAG, "checkAdMap failed, activity.isDestoryed:" + isDestroyed() + ", activity.isFinishing:" + this.isFinishing());
            return false;
        }
        if (ads == null || ads.isEmpty()) {
            Log.e(TAG, "checkAdMap failed, ad.size:" + ((ads == null) ? null : ads.size()));
            return false;
        }
        return true;
    }

    /**
     * The latest player that PlayMusic created; StopMusic stops it, and the next PlayMusic call
     * releases it.
     */
    MediaPlayer player;
    AssetManager am;
    //播放音效
    public  void PlayMusic(MainActivity_Plane activity,String voiceFileName)
    {
        // Plays one asset file once at full volume.
        try
        {
            // Each call releases the last MediaPlayer and creates a new one, so StopMusic stops
            // the latest.
            if (player != null) player.release();
            player = new MediaPlayer();
            // This needs am to be set before the call. Any failure, including a missing asset, is
            // logged by the catch.
            AssetFileDescriptor file = am.openFd(voiceFileName);
            // An asset descriptor points into the package file, so the offset and length select
            // this asset's bytes. The descriptor can be closed once setDataSource returns.
            player.setDataSource(file.getFileDescriptor(),file.getStartOffset(),file.getLength());
            file.close();

            //设置音量(左右声道)
            player.setVolume(1f, 1f); //0.0~1.0;

            player.setLooping(false);  //不循环
            // prepare is synchronous and blocks the calling thread until the file is ready.
            player.prepare();   //准备
            player.start();     //准备好了就播放
        }
        catch (Exception e)
        {
            Log.e(TAG, "PlayMusic failed: " + voiceFileName, e);
        }
    }

    public void StopMusic(View view)
    {
        // Does nothing if PlayMusic has never created a player.
        if(player != null)
        {
            player.stop();
        }
    }

    //发送邮件
    public void SendEmail(String emails)
    {
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the subject and body
        // are fixed. startActivity throws if no app handles the intent.
        Intent email = new Intent(Intent.ACTION_SENDTO);   //跳转到发件箱
        email.setData(Uri.parse("mailto:"+ emails));
        email.putExtra(Intent.EXTRA_SUBJECT, "Title"); // 主题
        email.putExtra(Intent.EXTRA_TEXT, "Content"); // 正文
        startActivity(email);
    }

    //去应用市场评论界面
    public void RateUs(String title,String appId)
    {
        // Opens the market details page for the given app id in a new task.
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //评论我的产品RateMe
    public void RateMe(String title)
    {
        // Same as RateUs, but for this app's own package name.
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(this));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //弹出一个提示，提示用户
    public void ShowAlert(String message)
    {
        // Shows the message as a long toast.
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    public void BeforeReward() {
    }


}
