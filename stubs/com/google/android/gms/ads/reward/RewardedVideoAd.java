/* Stand-in for the Google Mobile Ads SDK, which is not served here (see MobileAds). */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
  private RewardedVideoAdListener listener;
  private boolean loaded;

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

  public void loadAd(String adUnitId, AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        listener.onRewardedVideoAdLoaded();
      }
    });
  }

  public boolean isLoaded() { return loaded; }

  /**
   * Rewards one item and closes at once; the SDK waits for the user to watch the video and close
   * it.
   */
  public void show() {
    if (!loaded) return;
    loaded = false;
    listener.onRewarded(new RewardItem() {
      public int getAmount() { return 1; }
    });
    listener.onRewardedVideoAdClosed();
  }
}
