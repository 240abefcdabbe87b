/*
 * JavaScript bridge for the scheduling page. It lets the page read the device language and string
 * resources, keep its data in a private file, and start or stop the overlay either now or after a
 * delay handled by ScheduleService. The scheduling path first checks overlay permission through
 * ScheduleActivity and closes the activity once a task is set.
 */
package com.ixtevan.app;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ixtevan.constants.TimeUnits;
import com.ixtevan.antsonscreenprank.R;
import com.ixtevan.services.OverlayService;
import com.ixtevan.services.ScheduleService;
import com.ixtevan.storage.FileStorage;
import com.ixtevan.utils.ScheduleHelper;
import com.ixtevan.utils.StringHelper;
import com.ixtevan.utils.ToastHelper;

import java.util.Locale;

/* interface JavaScript registada na WebView do agendamento como "ScheduleInterface" */
public class ScheduleInterface{
  private ScheduleActivity activity;

  ScheduleInterface(ScheduleActivity activity) {
    this.activity=activity; }

  @JavascriptInterface
  public void backPressed() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.onBackPressed();
      }
    });
  }

  @JavascriptInterface
  public String getDeviceLanguage() { return Locale.getDefault().getLanguage(); }

  @JavascriptInterface
  public void showToast(String toast) { ToastHelper.show(activity, toast); }

  @JavascriptInterface
  public String getTextFromStrings(String id) {
    return StringHelper.getString(activity,id);
  }

  @JavascriptInterface
  public String getPackageName() {
    return activity.getPackageName();
  }

  /**
   * With overlay permission, any running ScheduleService is stopped first so a new request
   * replaces the old one. Then 0 seconds opens the overlay at once, while any other value goes to
   * ScheduleService, for example 30 as the TimeUnits.unit extra. Without permission, a toast
   * explains and the settings page is requested.
   */
  @JavascriptInterface
  public void schedulingBackgroundTask(final int seconds) {

    if(activity.canDrawOverlays()){

      shutdownSchedule();

      if (activity.webView != null) {
        // post moves loadUrl onto the WebView's thread because this method runs on the bridge
        // thread; 30 seconds becomes javascript:showSeconds('30');.
        activity.webView.post(new Runnable() {
          @Override
          public void run() {
            activity.webView.loadUrl("javascript:showSeconds('" + seconds + "');");
          }
        });
      }

      if(seconds == 0) { openService(); }
      else {
        Intent scheduledTask = new Intent(activity,  ScheduleService.class);
        scheduledTask.putExtra(TimeUnits.unit, seconds);
        activity.startService(scheduledTask);
      }

      ScheduleHelper.onScheduled(activity);

      activity.finish();
    }
    else {
      Toast.makeText(activity, R.string.drawing_over_permit, Toast.LENGTH_LONG).show();
      activity.requestOverlayPermission();
    }
  }
  /**
   * Another entry point that runs schedulingBackgroundTask with the same seconds.
   */
  @JavascriptInterface
  public void startMainActivity(final int seconds) { schedulingBackgroundTask(seconds); }

  @JavascriptInterface
  public void moveActivityToBackground() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.finish();
      }
    });
  }


  @JavascriptInterface
  public void openService() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Intent intent = new Intent(activity, OverlayService.class);
        activity.startService(intent);
      }
    });
  }

  @JavascriptInterface
  public void shutdownSchedule(){
    Intent scheduledTask = new Intent(activity, ScheduleService.class);
    activity.stopService(scheduledTask);//parar sistema de tarefas em segundo plano...
  }

  /**
   * Unlike the menu bridge, this stop does not check OverlayService.isRunning first.
   */
  @JavascriptInterface
  public void stopService() {

    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Intent intent = new Intent(activity, OverlayService.class);
        activity.stopService(intent);
      }
    });
  }

  @JavascriptInterface
  public boolean isServiceRunning(){
    return OverlayService.isRunning;
  }

  @JavascriptInterface
  public void saveDataInFile(String data) {
    // Both file methods share json.txt, so the page reads back what it last saved, and
    // getDataFromFile gives null before the first save.
    FileStorage jsonFile = new FileStorage(activity, "json.txt");
    jsonFile.writeFile(data);
  }

  @JavascriptInterface
  public String getDataFromFile() {
    FileStorage jsonFile = new FileStorage(activity, "json.txt");
    return jsonFile.readFile();
  }
}
