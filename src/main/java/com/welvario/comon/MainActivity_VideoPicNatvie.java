/*
 * Hosts the Unity player and places a self-rendered native ad over it. It also offers rewarded
 * video, asset sound playback, email and store links to the Unity side. ShowMyNativeAd picks a
 * picture or video slot, loads ads and hands the first result to DisplayNativePic or
 * DisplayNativeVideo by creative type; both inflate a layout, register it with the ad SDK and call
 * SetWhichShow to put the ad container on top. Closing the ad, or coming back after a click
 * through onResume or onBackPressed, calls SetWhichShow(Unity) and clears nativeAd. InitVideoAds
 * must load an ad before ShowVideoAD can show one, and results reach Unity through
 * UnitySendMessage.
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

public class MainActivity_VideoPicNatvie extends UnityPlayerActivity {
    private String packageName;
    public String TAG = "MainActivity3";

    private RelativeLayout rlRoot;
    private FrameLayout flNativeContainer;//广告窗口部分
    private  FrameLayout flUnityContainer;//UNITY 窗口
    /**
     * Scale factor for every native ad size: it multiplies the px2dip values in the picture layout
     * and the screen height in the video layout, so a 1080 px tall screen gives an 810 px video
     * area.
     */
    private final float nativeAdSize = 0.75f;

    /**
     * The two native slot kinds RandomAdType chooses between; ShowMyNativeAd maps each one to a
     * slot ID in Constants.
     */
    private enum NativeAdType
    {
        BigPicText,
        Video
    }

    /**
     * Which layer SetWhichShow places last, and so on top, among rlRoot's children.
     */
    private enum WhichFocus
    {
        Unity,
        NativeAds,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // am is set here, before any Unity call can reach PlayMusic, which opens assets through
        // it.
        am = getAssets();
        init();
    }


    /**
     * Slot ID of the latest request; onAdsLoaded reads this field rather than a captured copy, so
     * a new ShowMyNativeAd call before the earlier load returns changes the key the earlier
     * listener looks up.
     */
    private String MyNativeAdId;
    /**
     * The ad on screen or about to be shown; it is cleared on close and after a click-and-return,
     * and onResume and onBackPressed only act while it is non-null and clicked.
     */
    private INativeAd nativeAd;

    public void LoadMyNativeAd()
    {
    }

    public void ShowMyNativeAd()
    {
        // 启用用户个性化广告开关
        HiAd.getInstance(this).enableUserInfo(true);

        // RandomAdType returns each type about half the time; the final else keeps the picture
        // slot as the fallback.
        NativeAdType adType = RandomAdType();
        if(adType == NativeAdType.BigPicText)
        {
            MyNativeAdId = Constants.nativeAdIds;
        }
        else if(adType == NativeAdType.Video)
        {
            MyNativeAdId = Constants.nativeVideoAdIds;
        }
        else
        {
            MyNativeAdId = Constants.nativeAdIds;
        }

        // The loader requests only the one slot chosen above.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this,new String[]{MyNativeAdId}); // 信息流广告位ID
        nativeAdLoader.enableDirectReturnVideoAd(true);
        // 设置广告请求多个广告位时的监听器，因此setListener中传入的是Map<String, List<INativeAd>>
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                // checkAdMap rejects results that arrive after the activity is finishing or
                // destroyed, or that hold no entries, so no views are inflated in those cases.
                if (!checkAdMap(ad))
                {
                    Log.e(TAG, "NativeAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    return;
                }
                Log.i(TAG,"onAdsLoaded");
                // The list is looked up under the current MyNativeAdId; a missing key or empty
                // list only logs and shows nothing.
                List<INativeAd> nativeAdList = ad.get(MyNativeAdId);
                if(nativeAdList==null||nativeAdList.isEmpty())
                {
                    Log.i(TAG,"nativeAdList==null&&nativeAdList.isEmpty()");
                }
                else
                {
                    // Only the first ad is used; any others in the list are dropped.
                    nativeAd = nativeAdList.get(0);
                    // 获取广告的Creative Type
                    int creativeType = nativeAd.getCreativeType();
                    // Creative types 103 and 3 go to the picture layout, 106 and 6 to the video
                    // layout, and any other value falls back to the picture layout.
                    if (creativeType == 103 || creativeType == 3)
                    {
                        Log.i(TAG,"DisplayNativePic()");
                        DisplayNativePic();
                    }
                    else if (creativeType == 106 || creativeType == 6)
                    {
                        Log.i(TAG," DisplayNativeVideo();");
                        DisplayNativeVideo();
                    }
                    else
                    {
                        Log.i(TAG,"DisplayNativePic()");
                        DisplayNativePic();
                    }
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                Toast.makeText(MainActivity_VideoPicNatvie.this, "onAdFailed() ", Toast.LENGTH_LONG).show();
            }
        });
        nativeAdLoader.loadAds(4, false);
    }

    private  void DisplayNativePic()
    {
        // The picture layout loads the first image info into iv_plane_icon, so an ad with no
        // images is not shown at all.
        if(nativeAd==null|| nativeAd.getImageInfos()==null|| nativeAd.getImageInfos().isEmpty())
        {
            return;
        }

        // The worker thread only posts the Runnable back to the UI thread, so all inflation and
        // view changes below run on the UI thread.
        new Thread()
        {
            public void run() {
                MainActivity_VideoPicNatvie.this.runOnUiThread(new Runnable() {

                    public void run() {
                        View adView = LayoutInflater.from(MainActivity_VideoPicNatvie.this).inflate(R.layout.native_advance2_airplane, null);
                        AQuery aq = new AQuery(MainActivity_VideoPicNatvie.this,adView);
                        // The fixed pixel sizes are turned into dp values and then scaled by
                        // nativeAdSize.
                        int originWidth=  DisplayUtil.px2dip(MainActivity_VideoPicNatvie.this, 1516);
                        // Each size below is px2dip of a fixed number times nativeAdSize,
                        // truncated to int; if px2dip returned 758 for 1516, the frame width would
                        // be 568.
                        int originHeight= DisplayUtil.px2dip(MainActivity_VideoPicNatvie.this, 729);

                        final PPSNativeView nativeView =  adView.findViewById(R.id.native_ad_container_airplane);
                        // 注册已加载的原生广告数据
                        nativeView.register(nativeAd);

                        // 注册下载按钮，若返回false则说明广告没有应用信息，不展示"应用安装"按钮
                        AppDownloadButton btnDownload = adView.findViewById(R.id.btn_plane_install);
                        // register returns false when the ad has no app to install, and then the
                        // button is hidden; refreshStatus runs only for a shown button.
                        if (nativeView.register(btnDownload))
                        {
                            btnDownload.setVisibility(View.VISIBLE);
                            btnDownload.refreshStatus();
                        }
                        else
                        {
                            btnDownload.setVisibility(View.GONE);
                        }

                        // The empty listener gives ll_plane a click handler that takes no action.
                        aq.id(R.id.ll_plane).width((int)(originWidth * nativeAdSize)).height((int) (originHeight * nativeAdSize)).clicked(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                //点击不做处理
                            }
                        });


                        ImageView simpleAdImage = adView.findViewById(R.id.iv_plane_icon);
                        // The close icon is sized like the frame; tapping it calls onClose, puts
                        // Unity back on top, which also empties the ad container, and clears
                        // nativeAd.
                        aq.id(R.id.iv_ad_close)
                                .width((int)(DisplayUtil.px2dip(MainActivity_VideoPicNatvie.this, 145) * nativeAdSize)).
                                height((int)(DisplayUtil.px2dip(MainActivity_VideoPicNatvie.this, 143) * nativeAdSize)).clicked(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                //关闭广告
                                nativeView.onClose();
                                SetWhichShow(WhichFocus.Unity);
                                nativeAd = null;
                            }
                        });

                        aq.id(R.id.iv_icon_Guanggao)
                                .width((int)(DisplayUtil.px2dip(MainActivity_VideoPicNatvie.this, 78) * nativeAdSize)).
                                height((int)(DisplayUtil.px2dip(MainActivity_VideoPicNatvie.this, 42) * nativeAdSize));


                        aq.id(R.id.tv_ad_source).text(nativeAd.getLabel());


                        aq.id(R.id.tv_ad_text).text(nativeAd.getTitle());
                        AppUtils.loadImg(nativeAd.getImageInfos().get(0), simpleAdImage);
                        Configuration mConfiguration = MainActivity_VideoPicNatvie.this.getResources().getConfiguration(); //获取设置的配置信息
                        int ori = mConfiguration.orientation; //获取屏幕方向
                        // The image area is 376 by 670 in portrait and is swapped to 670 by 376 in
                        // any other orientation, then scaled like the other views.
                        float w = 376;
                        float h = 670;
                        if (ori != Configuration.ORIENTATION_PORTRAIT) {
                            w = 670;
                            h = 376;
                        }
                        aq.id(R.id.iv_plane_icon). width((int)(DisplayUtil.px2dip(MainActivity_VideoPicNatvie.this, w) * nativeAdSize)).
                                height((int)(DisplayUtil.px2dip(MainActivity_VideoPicNatvie.this, h) * nativeAdSize));

                        // SetWhichShow(NativeAds) reorders rlRoot but does not empty
                        // flNativeContainer, so an earlier ad view that was never closed stays
                        // under the new one until the Unity branch clears it.
                        SetWhichShow(WhichFocus.NativeAds);
                        // 将自渲染广告View添加到父布局中。
                        if (adView != null && flNativeContainer != null)
                        {
                            flNativeContainer.addView(adView);
                        }
                    }
                });
            }
        }.start();
    }

    private  void DisplayNativeVideo()
    {
        // Video ads need at least one image info as well, because the first one becomes the
        // video's preview image.
        if(nativeAd==null|| nativeAd.getImageInfos()==null|| nativeAd.getImageInfos().isEmpty())
        {
            return;
        }
        Log.i(TAG,"DisplayNativeVideo()");

        // 赋值广告数据到广告View中。
        final View nativeAdView = LayoutInflater.from(MainActivity_VideoPicNatvie.this)
                .inflate(R.layout.ad_item_native_video, null);
        final PPSNativeView adView = nativeAdView.findViewById(R.id.ad_native_video_root_layout);
        adView.register(nativeAd);
        TextView adTitle = nativeAdView.findViewById(R.id.ad_title_tv);

        NativeVideoView videoContainer = nativeAdView.findViewById(R.id.ad_video);

        // 视频区域按屏幕高度的比例设置，宽高比1080:720
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Height is a fraction of the screen height and width follows a 1080:720 ratio; with a
        // 1080 px tall screen h = 810 and w = 810 * 1080 / 720 = 1215, multiplied before dividing
        // so the integer result is not cut short.
        int h = (int)(size.y * nativeAdSize);
        int w = h * 1080 / 720;
        // The cast requires ad_video's parent in ad_item_native_video to be a RelativeLayout; any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        rp .height = h;
        rp .width = w;
        Log.i(TAG,"高："+h+" 宽："+w);
        videoContainer.setLayoutParams(rp);

        TextView showDetailTv = nativeAdView.findViewById(R.id.ad_show_detail_tv);
        TextView adSourceTv = nativeAdView.findViewById(R.id.ad_label_tv);
        AppDownloadButton downloadBtn = nativeAdView.findViewById(R.id.ad_download_btn);
        ImageView unlikeIv = nativeAdView.findViewById(R.id.unlike_iv);

        adTitle.setText(nativeAd.getTitle() );
        //视频广告标签文案
        adSourceTv.setText(nativeAd.getLabel());
        //视频广告详情按钮文案设置
        showDetailTv.setText(nativeAd.getCta() );
        List<View> clickViews = new ArrayList<>();
        clickViews.add(showDetailTv);
        // This second register passes showDetailTv as the only click view and videoContainer as
        // the media view for the video.
        adView.register(nativeAd, clickViews, videoContainer);
        // 安装按钮
        if (adView.register(downloadBtn))
        {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();
        }
        else
        {
            downloadBtn.setVisibility(View.GONE);
        }

        AppUtils.loadImg(nativeAd.getImageInfos().get(0), videoContainer.getPreviewImageView());
        Log.i(TAG,"外层");
        // As in DisplayNativePic, the container is brought to the front before the new ad view is
        // added to it.
        SetWhichShow(WhichFocus.NativeAds);
        // 将自渲染广告View添加到父布局中。
        if (nativeAdView != null && flNativeContainer != null)
        {
            Log.i(TAG,"添加进来了");
            flNativeContainer.addView(nativeAdView);
        }

        // The close listener is attached after the view is already in the container and runs the
        // same close sequence as the picture ad: onClose, Unity on top, nativeAd cleared.
        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭广告
                adView.onClose();
                SetWhichShow(WhichFocus.Unity);
                nativeAd = null;
            }
        });
    }

    /**
     * Rebuilds rlRoot so the container that should have focus is added last and drawn over the
     * other; the Unity and fallback branches also discard all ad views.
     */
    private void SetWhichShow(WhichFocus whichFocus)
    {
        if(whichFocus==WhichFocus.NativeAds)
        {
            // Both containers are removed before being re-added because a view that still has a
            // parent cannot be added again.
            rlRoot.removeAllViews();
            rlRoot.addView(flUnityContainer);
            rlRoot.addView(flNativeContainer);
            flNativeContainer.requestFocus();
            Log.i(TAG,"rlRoot多少个子物体："+rlRoot.getChildCount());
        }
        else if(whichFocus==WhichFocus.Unity)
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

    private  NativeAdType RandomAdType()
    {
        Random random = new Random();
        // nextInt(10) returns 0 to 9, so 0 to 4 pick the picture type and 5 to 9 pick video, five
        // values each.
        int result = random.nextInt(10);
        if(result<=4)
        {
            Log.i(TAG,"result:"+result+" 图片");
            return NativeAdType.BigPicText;
        }
        else
        {
            Log.i(TAG,"result:"+result+" 视频");
            return NativeAdType.Video;
        }
    }
    /**
     * Layout and view IDs are found by name through getIdentifier, so the resources
     * activity_main3, root, native_ad_container and unityViewLayout must exist; the Unity player
     * view is then moved into its container and given focus.
     */
    private void init()
    {
        packageName = AppUtils.getPackageName(this);
        //这里是获取R文件中设置的main中的RootView的配置
        int rootViewId = getResources().getIdentifier("activity_main3", "layout", packageName);
        setContentView(rootViewId);

        rlRoot = findViewById(getResources().getIdentifier("root", "id",packageName));

        flNativeContainer = findViewById(getResources().getIdentifier("native_ad_container", "id", packageName));

        flUnityContainer=findViewById(getResources().getIdentifier("unityViewLayout", "id", packageName));
        flUnityContainer.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();

    }


    @Override protected void onResume()
    {
        super.onResume();

        Log.i(TAG,"flNativeContainer.getChildCount()"+flNativeContainer.getChildCount());
        // After the user taps the ad and leaves the app, returning here dismisses the ad, but only
        // while the ad container still holds a view.
        if(nativeAd!=null&&nativeAd.isClicked())
        {
            if(flNativeContainer.getChildCount()>0)
            {
                SetWhichShow(WhichFocus.Unity);
                nativeAd=null;
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        // The same dismiss check runs after the default back handling.
        super.onBackPressed();
        if(nativeAd!=null&&nativeAd.isClicked())
        {
            if(flNativeContainer.getChildCount()>0)
            {
                SetWhichShow(WhichFocus.Unity);
                nativeAd=null;
            }
        }
    }

    /**
     * 视频广告部分
     */

    private IRewardAd rewardAd;
    private RewardAdLoader rewardAdLoader;
    /**
     * Loads a rewarded ad and reports to the Unity object WatchVideoContinue:
     * LoadSuccessBasketBall once an ad is stored, LoadFailBasketBall on failure; when checkAdMap
     * rejects the result, Unity gets no message.
     */
    public void InitVideoAds()
    {
        HiAd.getInstance(this).enableUserInfo(true);
        // 激励广告位ID
        rewardAdLoader = new RewardAdLoader(this, new String[] {Constants.rewardAdId});
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                if (!checkAdMap(ad))
                {
                    Log.e(TAG, "RewardAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    return;
                }
                // Takes the first ad under the reward slot ID, so the map must hold a non-empty
                // list for that key.
                rewardAd = ad.get(Constants.rewardAdId).get(0);
                Log.e(TAG, "onAdsLoaded");
                UnityPlayer.UnitySendMessage("WatchVideoContinue", "LoadSuccessBasketBall", "");
            }

            @Override
            public void onAdFailed(int errorCode) {
                UnityPlayer.UnitySendMessage("WatchVideoContinue", "LoadFailBasketBall", "");
                Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode);
            }
        });
        rewardAdLoader.loadAds(4, Constants.isTest);
    }
    /**
     * Returns without any Unity message when no ad is loaded, the ad is expired or invalid, or the
     * call comes within 500 ms of the last accepted one.
     */
    public void ShowVideoAD()
    {
        if (rewardAd == null)
        {
            return;
        }
        if (rewardAd.isExpired() || !rewardAd.isValid())
        {
            return;
        }

        // 静音激活开关，设置为true，在激励广告播放时不会有声音。
        rewardAd.setMute(true);

        // 防重复点击
        if (isFastClick())
        {
            return;
        }

        // 激励广告的播放监听器
        rewardAd.show(this, new IRewardAdStatusListener() {
            @Override
            public void onRewarded() {
                Log.i(TAG, "激励广告任务完成，发放奖励");
                Toast.makeText(MainActivity_VideoPicNatvie.this, "恭喜您获得一次机会，3秒后继续比赛", Toast.LENGTH_LONG).show();

                //这里调用UNITY的奖励
                UnityPlayer.UnitySendMessage("WatchVideoContinue","AfterVideoBasketBall","");
            }

            @Override
            public void onAdShown() {
                // mRewardTips holds the play-complete tip unless changed elsewhere.
                Toast.makeText(MainActivity_VideoPicNatvie.this, mRewardTips, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "激励广告任务未完成，不发放奖励");

            }
            @Override
            public void onAdError(int errorCode, int extra) {
                UnityPlayer.UnitySendMessage("WatchVideoContinue","FailVideoBasketBall","");
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdCompleted() {
            }
        });
    }

    //=============================用于限制高频广告点击=============================
    // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static final long CLICK_INTERVAL = 500;
    /**
     * Static, so the 500 ms limit is shared by all instances; it starts at 0, so the first call is
     * always accepted.
     */
    private static long mLastClickTime;
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";
    /**
     * Returns true to block a call that comes under CLICK_INTERVAL after the last accepted one;
     * only accepted calls move the timestamp, so with an accepted call at 1000 ms, a call at 1300
     * is blocked and one at 1600 is accepted.
     */
    protected static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentClickTime - mLastClickTime < CLICK_INTERVAL) // 点击过快
        {
            isAllowClick = true;
        }
        else // 点击正常
        {
            mLastClickTime = currentClickTime;
            isAllowClick = false;
        }
        return isAllowClick;
    }
    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";
    private String mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
    private String mVoiceFileName = "1_watch.mp3";
    /**
     * Takes a raw Map so both the native and the reward listener can share it.
     */
    private boolean checkAdMap(Map ad)
    {
        if (isDestroyed() || isFinishing())
        {
            Log.e(TAG, "checkAdMap failed, activity.isDestoryed:" + isDestroyed()
                    + ", activity.isFinishing:" + isFinishing());
            return false;
        }
        else if (ad == null || ad.isEmpty())
        {
            Log.e(TAG, "checkAdMap failed, ad.size:" + (ad == null ? null : 0));
            return false;
        }
        return true;
    }

    /*/-----------------------------------播放音乐部分------------------------------------------------*/
    MediaPlayer player;
    AssetManager am;
    /**
     * Plays an asset file once at full volume. Any exception, including one from opening the
     * asset, is logged. Each call releases the last MediaPlayer and makes a new one in the
     * player field.
     */
    public void PlayMusic(MainActivity_VideoPicNatvie thatActivity,String fileName) {
        try {
            if (player != null) player.release();
            player = new MediaPlayer();

            // openFd throws for assets stored compressed in the package, and that exception is
            // caught and logged below.
            AssetFileDescriptor afd = am.openFd(fileName);
            player.setDataSource(afd.getFileDescriptor()
                    , afd.getStartOffset(), afd.getLength());
            afd.close();
            player.setVolume(1.0f, 1.0f);
            player.setLooping(false);

            // prepare is synchronous, so the calling thread waits until the file is ready before
            // start.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "PlayMusic failed: " + fileName, e);
        }
    }

    /**
     * The player is stopped but kept; the next PlayMusic call releases it before making a new one.
     */
    public void StopMusic(View v) {
        if(player!=null) {
            player.stop();
        }
    }

    //-----------------------------------------------------------------------------------------------
    public void SendEmail(String email)
    {
        // ACTION_SENDTO with a mailto URI limits handlers to email apps; startActivity throws
        // ActivityNotFoundException if none is installed.
        Intent mail = new Intent(android.content.Intent.ACTION_SENDTO);
        mail.setData(Uri.parse("mailto:"+email));
        mail.putExtra(Intent.EXTRA_SUBJECT, "Title");
        mail.putExtra(Intent.EXTRA_TEXT, "Content");
        startActivity(mail);
    }

    public void RateUs(String URL_ID,String APP_Name)
    {
        // Opens the store details page for the package named in APP_Name; NEW_TASK starts the
        // store in its own task.
        Uri uri = Uri.parse("market://details?id=" + APP_Name);
        Intent boutique = new Intent(Intent.ACTION_VIEW, uri);
        boutique.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(boutique);
    }

    public void RateMe(String URL_ID)
    {
        // Unlike RateUs, the store page opened is the one for this app's own package name.
        String packageName = AppUtils.getPackageName(this);
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent boutique = new Intent(Intent.ACTION_VIEW, uri);
        boutique.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(boutique);
    }

    //显示提示信息
    public void ShowAlert(String hint)
    {
        // Lets the Unity side show any text as a long toast.
        Toast.makeText(MainActivity_VideoPicNatvie.this, hint, Toast.LENGTH_LONG).show();
    }

    public void BeforeReward()
    {

    }
}
