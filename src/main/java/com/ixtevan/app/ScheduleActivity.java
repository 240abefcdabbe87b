/*
 * Hosts schedule.html in a WebView and exposes ScheduleInterface to it as "ScheduleInterface". It
 * also supplies the overlay-permission checks that the bridge runs before scheduling anything.
 */
package com.ixtevan.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;

import com.ixtevan.constants.Theme;
import com.ixtevan.firebase.AnalyticsActivity;
import com.ixtevan.utils.StringHelper;
import com.ixtevan.web.WebViewBuilder;

public class ScheduleActivity extends AnalyticsActivity {
  public static int overlayRequestCode = 5469;//código para identificar retorno após solicitar permissão
  public WebView webView;
  private Context context = this;
  private ScheduleInterface jsInterface;

  private void verifyPackage() {
    String expectedPackageName = context.getPackageName();
    String currentPackageName = StringHelper.resolvePackageName(context, expectedPackageName);

    if (!expectedPackageName.equals(currentPackageName)) onBackPressed();//se o pacote não corresponder, sai do ecrã
  }


  /**
   * Before Android 6.0 (API 23) overlay permission is granted at install, so only newer versions
   * need the runtime check.
   */
  public boolean canDrawOverlays() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return Settings.canDrawOverlays(this);
    }
    return true;
  }

  /**
   * Opens the system settings page for this package's overlay permission, which returns through
   * onActivityResult with overlayRequestCode; when the permission is already held, nothing
   * happens.
   */
  public void requestOverlayPermission() {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.canDrawOverlays(this)) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, overlayRequestCode);
      }
    }
  }

  /**
   * The permission is only checked again here and nothing is started; scheduling goes ahead only
   * when the page calls schedulingBackgroundTask again and the check passes.
   */
  @TargetApi(Build.VERSION_CODES.M)
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == overlayRequestCode) {
      if (!Settings.canDrawOverlays(this)) return;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // webView is public because ScheduleInterface posts script calls to it.
    webView = WebViewBuilder.create(this, Theme.backgroundColor);
    jsInterface = new ScheduleInterface(ScheduleActivity.this);
    webView.addJavascriptInterface(jsInterface,"ScheduleInterface");
    webView.loadUrl("file:///android_asset/schedule.html");
    verifyPackage();
  }
}
