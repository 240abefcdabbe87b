/*
 * Wraps a rewarded video and an interstitial for subclasses, which supply the five abstract hooks.
 * onCreate builds both ads, and loads them only while isAdsEnabled() holds. The rewarded video's
 * SDK callbacks are passed on as onRewardedVideoReady, grantReward and onRewardedVideoDismissed,
 * and a dismissed video is loaded again while ads stay enabled. isAdsEnabled() is asked again at
 * each of these points, so its answer may change between calls.
 */
package com.ixtevan.admob;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixtevan.firebase.AnalyticsActivity;

/**
 * Screen with a rewarded video and an interstitial, both loaded only while isAdsEnabled().
 */
public abstract class RewardedVideoAndInterstitialActivity extends AnalyticsActivity implements RewardedVideoAdListener {
  private final String rewardedVideoAdUnitId = "ca-app-pub-0000000000000000/0000000001";
  private final String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000002";
  private RewardedVideoAd rewardedVideoAd;
  private InterstitialAd interstitialAd;

  public abstract boolean isAdsEnabled();

  public abstract void onRewardedVideoReady();

  public abstract void reloadRewardedVideo();

  public abstract void onRewardedVideoDismissed();

  public abstract void grantReward(RewardItem reward);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The listener is set before any load, because a finished load reports back only through
    // onRewardedVideoAdLoaded.
    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    rewardedVideoAd.setRewardedVideoAdListener(this);
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(interstitialAdUnitId);
    // Closing the interstitial leads to reloadRewardedVideo, the same step initRewardedVideo takes
    // when no interstitial is shown, so the subclass gets that call either way.
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() { reloadRewardedVideo(); }
    });
    if (isAdsEnabled()) {
      loadRewardedVideo();
      interstitialAd.loadAd(new AdRequest.Builder().build());
    }
  }

  private void loadRewardedVideo() {
    rewardedVideoAd.loadAd(rewardedVideoAdUnitId, new AdRequest.Builder().build());
  }

  public boolean isRewardedVideoLoaded() { return rewardedVideoAd.isLoaded(); }

  public void showRewardedVideo() {
    // Does nothing until a video has loaded, so a call made before onRewardedVideoReady is lost.
    if (rewardedVideoAd.isLoaded()) rewardedVideoAd.show();
  }

  /* mostra o intersticial, se houver, e segue para reloadRewardedVideo quando fecha */
  public void initRewardedVideo() {
    if (isAdsEnabled() && interstitialAd.isLoaded()) interstitialAd.show();
    else reloadRewardedVideo();
  }

  @Override
  public void onRewardedVideoAdLoaded() { onRewardedVideoReady(); }

  @Override
  public void onRewarded(RewardItem reward) { grantReward(reward); }

  @Override
  public void onRewardedVideoAdClosed() {
    onRewardedVideoDismissed();
    // Loads the next video, so onRewardedVideoReady fires again once it arrives.
    if (isAdsEnabled()) loadRewardedVideo();
  }
}
