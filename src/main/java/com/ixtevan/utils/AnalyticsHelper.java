/*
 * Switches on analytics collection through the shared FirebaseAnalytics instance; nothing changes
 * until init is called.
 */
package com.ixtevan.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
  private Context context;

  public AnalyticsHelper(Context context) { this.context = context; }

  public void init() {
    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
  }
}
