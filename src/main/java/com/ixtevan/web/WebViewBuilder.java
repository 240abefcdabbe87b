/*
 * setup turns on JavaScript and sets the background of a given WebView; create makes a new view
 * with that setup and sets it as the activity's whole content.
 */
package com.ixtevan.web;

import android.app.Activity;
import android.webkit.WebView;

/* prepara as WebViews das páginas HTML/JS */
public class WebViewBuilder {
  public static WebView setup(Activity activity, WebView webView, int backgroundColor) {
    // The bridges need JavaScript.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setBackgroundColor(backgroundColor);
    return webView;
  }

  public static WebView create(Activity activity, int backgroundColor) {
    WebView webView = setup(activity, new WebView(activity), backgroundColor);
    activity.setContentView(webView);
    return webView;
  }
}
