/*
 * Stand-in for Firebase Analytics, which is not served here: only the members that the app calls.
 * Events are written to the Android log while collection is on; nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  private boolean enabled;

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  public void setAnalyticsCollectionEnabled(boolean enabled) { this.enabled = enabled; }

  public void logEvent(String name, Bundle params) {
    if (enabled) Log.i("FirebaseAnalytics", name + " " + params);
  }
}
