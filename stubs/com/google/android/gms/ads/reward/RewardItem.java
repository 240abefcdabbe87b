/* Stand-in for the Google Mobile Ads SDK, which is not served here (see MobileAds). */
package com.google.android.gms.ads.reward;

public interface RewardItem {
  int getAmount();
}
