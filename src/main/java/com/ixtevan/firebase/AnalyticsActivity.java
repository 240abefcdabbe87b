package com.ixtevan.firebase;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the app's screens: each screen is logged to analytics when it is created.
 */
public class AnalyticsActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle params = new Bundle();
    params.putString("screen_name", getClass().getSimpleName());
    FirebaseAnalytics.getInstance(this).logEvent("screen_view", params);
  }
}
