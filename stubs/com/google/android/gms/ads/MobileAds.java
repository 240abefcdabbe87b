/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members that the app
 * calls. Ads answer at once and without a network: a load reports a loaded ad later on the main
 * thread, showing a rewarded video rewards one item and closes it, showing an interstitial closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
  public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return new RewardedVideoAd(); }
}
