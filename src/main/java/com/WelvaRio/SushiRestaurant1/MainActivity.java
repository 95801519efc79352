package com.WelvaRio.SushiRestaurant1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;
import com.welvario.comon.util.AppUtils;

public class MainActivity extends UnityPlayerActivity {
private static final int REQUEST_PERMISSIONS_CODE = 100;

// 是否已经获取写手机状态的权限
private boolean mHasPhonePMS = false;
// 是否已经获取写存储的权限
private boolean mHasStoragePMS = false;


@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


}
public void InitVideoAds() {

}

public void ShowAlert(String Msg) {
    Toast.makeText(this, Msg, Toast.LENGTH_LONG).show();
}

public void HideAllAds() {

}

public void LoadMyNativeAd() {

}

public void ShowMyNativeAd() {

}

public void ShowVideoAD() {

}
/**
 * Builds the store link from this app's own package name, which it gets from AppUtils.
 * FLAG_ACTIVITY_NEW_TASK opens the store in its own task.
 */
public void RateMe(String Account) {
    String appPackageName = AppUtils.getPackageName(this);
    Uri uri = Uri.parse("market://details?id=" + appPackageName);
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(goToMarket);
}
/**
 * Unlike RateMe, the store target comes from the packagename argument, so this can link to a
 * different app.
 */
public void RateUs(String MarketStr,String packagename) {
    Uri uri = Uri.parse("market://details?id=" + packagename);
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(goToMarket);


}
/**
 * ACTION_SENDTO with a mailto: URI limits the handlers to email apps. startActivity throws
 * ActivityNotFoundException if no such app is installed.
 */
public void SendEmail(String info) {
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:feedback@mail.example"));
    intent.putExtra(Intent.EXTRA_SUBJECT, "Title");
    intent.putExtra(Intent.EXTRA_TEXT, "Content");
    startActivity(intent);

}


}
