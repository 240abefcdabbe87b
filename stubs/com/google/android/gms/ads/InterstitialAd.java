/* Stand-in for the Google Mobile Ads SDK, which is not served here (see MobileAds). */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {}

  public void setAdUnitId(String adUnitId) {}

  public void setAdListener(AdListener listener) { this.listener = listener; }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() { loaded = true; }
    });
  }

  public boolean isLoaded() { return loaded; }

  /**
   * Closes at once; the SDK calls onAdClosed only after the user closes the ad.
   */
  public void show() {
    if (!loaded) return;
    loaded = false;
    if (listener != null) listener.onAdClosed();
  }
}
