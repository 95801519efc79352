/*
 * Connects a Unity game to an ad SDK, to audio held in the app's assets, and to email and store
 * intents, each through a public method on this Unity player activity. ShowMyNativeAd loads an
 * interstitial and shows it as soon as it loads. InitVideoAds must run before ShowVideoAD: it
 * stores the first loaded rewarded ad and tells the Unity object "WatchVideoContinue" whether
 * loading worked. ShowVideoAD then plays that stored ad and sends the outcome back the same way.
 * PlayMusic relies on the AssetManager that onCreate sets.
 */
package com.welvario.comon;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.welvario.comon.util.AppUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.Map;

public class MainActivity_Interstitial extends UnityPlayerActivity{

    /**
     * Tag for every log line written by this activity.
     */
    public String TAG = "MainActivity3";

    //播放器
    MediaPlayer player;

    //插播广告
    private InterstitialAd interstitialAd = null;

    //激励视频
    private IRewardAd rewardAd;
    /**
     * Shown as a long toast each time a rewarded ad starts, from onAdShown.
     */
    private String mRewardTips = "视频播放完成可以获取一次免费复活机会";
    private RewardAdLoader rewardAdLoader;
    private static final long CLICK_INTERVAL = 500;// 两次点击间隔不能少于500ms
    /**
     * Static, so it is shared by all instances. It starts at 0, so the first check is never
     * counted as a fast click.
     */
    private static long mLastClickTime;

    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";
    //激励广告场景任务提示：当您需要更换激励广告场景时，需要将激励广告场景任务提示的字段文本更换掉。
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";



    private FrameLayout unityViewLayout;
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before PlayMusic runs; otherwise the null manager throws inside PlayMusic's
        // try block, and the error is only logged.
        am = getAssets();

    }

    /**
     * Each call builds a new interstitial object and drops the previous one. A failed load does
     * nothing, and Unity is not notified.
     */
    public void ShowMyNativeAd(){
        HiAd.getInstance(this).enableUserInfo(true);
        //初始化插屏广告对象
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdId(Constants.interstitialAdIds);
        //设置广告状态回调监听
        interstitialAd.setAdListener(new InterstitialAdListener() {
            // 广告加载完成回调。
            @Override
            public void onAdLoaded() {
                // Showing from the load callback means there is no separate show step; the ad
                // appears as soon as it is ready.
                showInterstitialAd();
            }

            // 广告加载失败回调。
            @Override
            public void onAdFailed(int errorCode) {

            }

        });

        // 请求广告
        interstitialAd.loadAd();

    }

    //显示广告
    private void showInterstitialAd() {
        // Guards against a missing ad and against showing one that is not loaded yet.
        if (interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //初始化激励视频广告
    public void InitVideoAds() {
        HiAd.getInstance(this).enableUserInfo(true);
        // 激励广告加载器的创建，Constants.rewardAdId表示激励广告广告位id
        rewardAdLoader = new RewardAdLoader(this, new String[]{Constants.rewardAdId});
        // 激励广告加载监听器的设置
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                // When the activity is closing or the map is null or empty, the method returns
                // without sending Unity either a success or a failure message.
                if (!checkAdMap(ad)) {
                    Log.e(TAG, "RewardAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    return;
                }

                // Keeps only the first ad in the list for the rewarded slot id; ShowVideoAD later
                // reads this field.
                rewardAd = ad.get(Constants.rewardAdId).get(0);

                Log.e(TAG,"onAdsLoaded");
                //广告加载成功
                UnityPlayer.UnitySendMessage("WatchVideoContinue", "LoadSuccessBasketBall", "");

            }

            @Override
            public void onAdFailed(int errorCode) {
                // Lets the Unity side react to the failure, since nothing else signals it.
                UnityPlayer.UnitySendMessage("WatchVideoContinue", "LoadFailBasketBall", "");

                Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode);
            }
        });
        rewardAdLoader.loadAds(4, Constants.isTest);

    }

    //激励视频广告
    public void ShowVideoAD() {
        // Returns silently when no ad has loaded yet, so Unity gets no message.
        if (rewardAd == null) {
            return;
        }
        // An expired or invalid ad is also skipped without telling Unity.
        if (!rewardAd.isExpired() && rewardAd.isValid()) {
            //静音播放
            rewardAd.setMute(true);

            // Placed after setMute, so a rejected quick repeat still mutes the ad but never shows
            // it a second time.
            if (isFastClick()) {
                return;
            }

            rewardAd.show(MainActivity_Interstitial.this, new IRewardAdStatusListener(){
                @Override
                public void onRewarded() {
                    Log.i(TAG,"激励广告任务完成，发放奖励");
                    Toast.makeText(MainActivity_Interstitial.this, "恭喜您获得一次机会，3秒后继续比赛", Toast.LENGTH_LONG).show();
                    // Unity is told of the reward only here. Closing the ad in onAdClosed only
                    // writes a log line.
                    UnityPlayer.UnitySendMessage("WatchVideoContinue", "AfterVideoBasketBall", "");
                }

                // 展示广告时的回调
                @Override
                public void onAdShown() {
                    Toast.makeText(MainActivity_Interstitial.this, mRewardTips, Toast.LENGTH_LONG).show();
                }
                // 广告播放完成时的回调
                @Override
                public void onAdCompleted() {
                }
                // 激励广告点击回调
                @Override
                public void onAdClicked() {

                }

                //广告关闭时的回调
                @Override
                public void onAdClosed() {
                    Log.i(TAG,"激励广告任务未完成，不发放奖励");
                }
                //广告展示失败时的回调
                @Override
                public void onAdError(int errorCode, int type) {
                    // A failure to show the ad is passed to Unity as its own message, separate
                    // from a failed load.
                    UnityPlayer.UnitySendMessage("WatchVideoContinue", "FailVideoBasketBall", "");
                }


            });


        }
    }

    /**
     * mLastClickTime changes only when a call is accepted. For example, with calls at 1000, 1300
     * and 1600 ms, the call at 1300 is rejected because 300 < 500. The call at 1600 passes, since
     * it is 600 ms after 1000.
     */
    protected static boolean isFastClick() {
        if (System.currentTimeMillis() - mLastClickTime < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }

    //校验视频广告
    private boolean checkAdMap(Map ad) {
        // Stops the load callback from touching an activity that is being torn down.
        if (isDestroyed() || isFinishing()) {
            Log.e(TAG, "checkAdMap failed, activity.isDestoryed:" + isDestroyed() + ", activity.isFinishing:" + isFinishing());
            return false;
        }

        if (ad == null || ad.isEmpty()) {
            Log.e(TAG, "checkAdMap failed, ad.size:" + (ad == null ? null : ad.size()));
            return false;
        }

        return true;
    }



    AssetManager am;
    private String mVoiceFileName = "1_watch.mp3";

    //播放音乐
    public void PlayMusic(MainActivity_Interstitial mainActivity_taptap, String fname){
        // Any failure, such as a missing asset, is logged and nothing plays. Each call releases
        // the last player and creates a new one, and playback runs once at full volume.
        try {
            if (player != null) player.release();
            player = new MediaPlayer();
            AssetFileDescriptor fd = am.openFd(fname);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                    fd.getLength());
            fd.close();
            player.setVolume(1, 1);
            player.setLooping(false);
            // prepare() blocks until the file is ready; start() may only be called after it.
            player.prepare();
            player.start();

        } catch (Exception e) {
            Log.e(TAG, "PlayMusic failed: " + fname, e);
        }

    }

    //停止声音
    public void StopMusic(View v) {
        if (player != null) {
            // Stops playback but keeps the player; the next PlayMusic call releases it.
            player.stop();
        }
    }

    //发送电子邮件
    public void SendEmail(String emailString){
        // Using SENDTO with a mailto: URI limits the choice to email apps. If no app handles the
        // intent, startActivity throws ActivityNotFoundException to the caller.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:" + emailString));
        i.putExtra(Intent.EXTRA_SUBJECT, "Title");
        i.putExtra(Intent.EXTRA_TEXT, "Content");
        startActivity(i);
    }

    //评级app
    public void RateUs(String url,String appId){
       Uri uri = Uri.parse("market://details?id=" + appId);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(goToMarket);
    }

    //评级我的app
    public void RateMe(String appName){
        // Uses this app's own package name from AppUtils to open its store page.
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(this));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(goToMarket);
    }

    public void ShowAlert(String str){
        // Shows any text passed in as a long toast.
        Toast.makeText(MainActivity_Interstitial.this, str, Toast.LENGTH_LONG).show();
    }
    public void HideAllAds(){};
    public void BeforeReward(){}
    public void LoadMyNativeAd(){}

    }
