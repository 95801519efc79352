/*
 * Shows a bundled agreement page on first launch, then hands off to MainActivity. onCreate reads
 * the boolean "isRead" from the "Agreement" preferences. While it is true, the agreement panel is
 * shown: declining ends the process, and accepting stores false and calls ToMain. Once the flag is
 * false, later launches go straight to ToMain.
 */
package com.WelvaRio.SushiRestaurant1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class HorizonSplashAdActivity extends Activity {

    private static final String TAG = "HorizonSplashAdActivity";
    private SharedPreferences sharedPreferences;

    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private boolean mCanJump = false;

    private static final int FETCH_TIME_OUT = 3000;

    /**
     * 开屏容器
     */
    private ViewGroup mContainer;


    private WebView mWebView;
    private LinearLayout llAgreement;
    private FrameLayout qinman_layout;
    private String content = "";
    private Button mButton;
    private Button mCancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashad);

        // Hides the status and navigation bars and lays content out behind them; the sticky
        // immersive flag lets bars swiped into view hide again on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        mContainer = this.findViewById(R.id.splash_ad_container);

        mWebView = findViewById(R.id.wv_agreement);
        //设置读取android_asset中的网页
        mWebView.loadUrl("file:///android_asset/agreement.html");
        llAgreement = this.findViewById(R.id.qinman_agreement);
        qinman_layout = this.findViewById(R.id.qinman_layout);
        mCancel = this.findViewById(R.id.tv_have_unRead);
        mButton = this.findViewById(R.id.tv_have_Read);
        sharedPreferences = this.getSharedPreferences("Agreement", MODE_PRIVATE);
        // The default of true means a fresh install, with no stored value yet, counts as not
        // accepted and shows the agreement.
        if (sharedPreferences.getBoolean("isRead",true)) {

            llAgreement.setVisibility(View.VISIBLE);
            qinman_layout.setVisibility(View.GONE);
            mContainer.setVisibility(View.GONE);
            // Declining kills this app's own process, so nothing past the agreement screen runs.
            mCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //结束进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);

                }
            });
            mButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    llAgreement.setVisibility(View.GONE);
                    qinman_layout.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.GONE);
                    // commit() writes synchronously before ToMain runs, so the accepted state is
                    // stored before this activity finishes.
                    sharedPreferences.edit().putBoolean("isRead", false).commit();

                    ToMain();

                }
            });
        }else {
            // When the agreement was already accepted, this sets the same panel state as after
            // accepting and moves on at once.
            llAgreement.setVisibility(View.GONE);
            qinman_layout.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.GONE);
            ToMain();
        }

    }





    /**
     * Finishing after starting MainActivity drops this screen from the back stack, so pressing
     * Back in MainActivity does not show the agreement again.
     */
    public void ToMain(){
        startActivity(new Intent(HorizonSplashAdActivity.this, MainActivity.class));
        HorizonSplashAdActivity.this.finish();
    }

}
