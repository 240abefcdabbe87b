/*
 * JavaScript bridge that menu.html reaches as "android", adding overlay-service control, gallery
 * storage and ad buttons to the calls inherited from AppInterface. Bridge methods run on a WebView
 * background thread. Those that start services or touch the activity or its ads therefore hop to
 * the UI thread through runOnUiThread.
 */
package com.ixtevan.app;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ixtevan.bridge.AppInterface;
import com.ixtevan.services.OverlayService;
import com.ixtevan.utils.GallerySettings;

public class MenuInterface extends AppInterface {
  MenuActivity activity;

  public MenuInterface(MenuActivity context) {
    super(context);
    activity = context;
  }

  @JavascriptInterface
  public void openService() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Intent intent = new Intent(context, OverlayService.class);
        context.startService(intent);
      }
    });
  }

  @JavascriptInterface
  public void stopService() {

    activity.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        // The static isRunning flag guards the stop, so a stop request while the overlay is off
        // does nothing.
        if(OverlayService.isRunning){
          Intent intent = new Intent(context, OverlayService.class);
          context.stopService(intent);
        }
      }
    });
  }

  @JavascriptInterface
  public boolean isServiceRunning(){
    return OverlayService.isRunning;
  }

  /* galeria de itens */
  @JavascriptInterface
  public String galleryGetSelectedItem(){
    // Each gallery call builds a new GallerySettings and keeps no copy of its values here.
    GallerySettings gallerySettings = new GallerySettings(activity);
    return gallerySettings.getSelectedItem();
  }

  @JavascriptInterface
  public void gallerySaveSelectedItem(String data){
    GallerySettings gallerySettings = new GallerySettings(activity);
    gallerySettings.saveSelectedItem(data);
  }

  @JavascriptInterface
  public int galleryGetUnlockedItems(){
    GallerySettings gallerySettings = new GallerySettings(activity);
    return gallerySettings.getUnlockedItems();
  }

  @JavascriptInterface
  public void initButton(){
    // Shows the page's rewarded-video button when an ad is loaded and hides it otherwise, so the
    // page can match the button to the ad state after it loads.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        if (activity.isRewardedVideoLoaded()) activity.onRewardedVideoReady();
        else activity.onRewardedVideoDismissed();
      }
    });
  }
  @JavascriptInterface
  public void showInterstitial(){
    activity.runOnUiThread(new Runnable() {
      public void run() {
        activity.initRewardedVideo();
      }
    });
  }
  @JavascriptInterface
  public void showRewardedVideo(){
    activity.runOnUiThread(new Runnable() {
      public void run() {
        activity.showRewardedVideo();
      }
    });
  }

}
