/*
 * Shows menu.html in a WebView and links it to rewarded-video ads and a gallery of unlockable
 * items. The base activity reports ad events through the overridden callbacks. They answer by
 * calling page functions such as showRewardedVideoButton and drawGallery, so the page must define
 * them. The unlocked-item count kept by GallerySettings is raised by rewards and is also read to
 * decide whether ads stay on.
 */
package com.ixtevan.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.ixtevan.constants.Theme;
import com.ixtevan.admob.RewardedVideoAndInterstitialActivity;
import com.ixtevan.antsonscreenprank.R;
import com.ixtevan.bridge.AppFilterInterface;
import com.ixtevan.utils.AnalyticsHelper;
import com.ixtevan.utils.GallerySettings;
import com.ixtevan.utils.JobHelper;
import com.ixtevan.utils.StringHelper;
import com.ixtevan.utils.UsageStats;
import com.ixtevan.web.WebViewBuilder;

public class MenuActivity extends RewardedVideoAndInterstitialActivity {

  private Context context = this;
  private WebView webView;
  private MenuInterface menuInterface;
  private UsageStats usageStats;

  private InterstitialAd interstitialAd2;
  private final String adUnitId="ca-app-pub-0000000000000000/0000000000";

  private void loadInterstitialAd(){
    interstitialAd2 = new InterstitialAd(this);
    interstitialAd2.setAdUnitId(adUnitId);
    interstitialAd2.loadAd(new AdRequest.Builder().build());
  }

  /**
   * resolvePackageName is given this app's own package name as the expected value; any other
   * answer closes the screen.
   */
  private void verifyPackage() {

    String expectedPackageName = context.getPackageName();
    String currentPackageName = StringHelper.resolvePackageName(context, expectedPackageName);

    if (!expectedPackageName.equals(currentPackageName)) onBackPressed();//se o pacote não corresponder, sai do ecrã
  }

  private void openSchedule() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Intent scheduleActivity = new Intent(MenuActivity.this, ScheduleActivity.class);
        startActivity(scheduleActivity);
      }
    });
  }

  /**
   * Ads stay on until three items are unlocked: a count of 2 returns true, and 3 or more returns
   * false.
   */
  @Override
  public boolean isAdsEnabled() {
    GallerySettings gallerySettings = new GallerySettings(this);
    return gallerySettings.getUnlockedItems() < 3;
  }

  /**
   * loadUrl is posted to the UI thread because WebView calls must run there, and the loaded check
   * makes the button appear only for an ad that is ready.
   */
  @Override
  public void onRewardedVideoReady() {
    if (isRewardedVideoLoaded()) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          webView.loadUrl("javascript:showRewardedVideoButton()");
        }
      });
    }
  }

  @Override
  public void reloadRewardedVideo() {
    openSchedule();
  }

  @Override
  public void onRewardedVideoDismissed() {
    webView.loadUrl("javascript:hideRewardedVideoButton()");
  }

  /**
   * Amounts below 1 are raised to 1, so a reward of 0 still unlocks one item and a reward of 5
   * unlocks five; the page then redraws the gallery to show them.
   */
  @Override
  public void grantReward(RewardItem reward) {
    int value = reward.getAmount();

    value = (value < 1) ? 1 : value;
    GallerySettings gallerySettings = new GallerySettings(this);
    gallerySettings.unlockItems(value);

    webView.loadUrl("javascript:drawGallery()");
  }

  private void initServices() {
    AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
    analyticsHelper.init();
    JobHelper jobHelper = new JobHelper(this);
    jobHelper.schedule(2);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    webView = findViewById(R.id.webview);
    usageStats = new UsageStats(this);
    usageStats.record();
    webView = WebViewBuilder.setup(this, webView, Theme.backgroundColor);
    menuInterface = new MenuInterface(MenuActivity.this);
    // Both bridges are added before loadUrl, so menu.html can reach them as "android" and
    // "androidSelf" once it has loaded.
    webView.addJavascriptInterface(menuInterface, "android");

    // This bridge shares the UsageStats instance recorded above, and filterApps uses its count to
    // choose which app to return.
    AppFilterInterface appInterface = new AppFilterInterface(MenuActivity.this, this, usageStats);
    webView.addJavascriptInterface(appInterface, "androidSelf");
    webView.loadUrl("file:///android_asset/menu.html");
    verifyPackage();

    initServices();
    loadInterstitialAd();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
