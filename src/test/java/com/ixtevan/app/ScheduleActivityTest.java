/*
 * Runs ScheduleActivity under Robolectric and calls its ScheduleInterface bridge. The overlay
 * permission is set through ShadowSettings before each build. Service starts and stops are only
 * recorded, so ScheduleService is built from the recorded intents, and main-looper time is
 * advanced to fire its delayed task.
 */
package com.ixtevan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import com.ixtevan.antsonscreenprank.R;
import com.ixtevan.constants.TimeUnits;
import com.ixtevan.services.OverlayService;
import com.ixtevan.services.ScheduleService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
  private ScheduleActivity activity;
  private ScheduleInterface page;

  /**
   * The permission is set before the activity is built, so every check the activity makes during
   * the test sees it.
   */
  private void open(boolean canDrawOverlays) {
    ShadowSettings.setCanDrawOverlays(canDrawOverlays);
    activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
    assertEquals("file:///android_asset/schedule.html", shadowOf(activity.webView).getLastLoadedUrl());
    page = (ScheduleInterface) shadowOf(activity.webView).getJavascriptInterface("ScheduleInterface");
  }

  private String nextService() {
    return shadowOf(activity).getNextStartedService().getComponent().getClassName();
  }

  private String nextStopped() {
    return shadowOf(activity).getNextStoppedService().getComponent().getClassName();
  }

  /**
   * idleFor runs the tasks due within that time on the main looper; 0 runs only those already due.
   */
  private void waitSeconds(int seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); }

  @Test
  public void scheduleStartsTheOverlayLater() {
    open(true);
    // Five seconds starts ScheduleService with 5 as its extra, after stopping any earlier one; the
    // app then goes to the home screen and finishes.
    page.schedulingBackgroundTask(5);
    Intent scheduled = shadowOf(activity).getNextStartedService();
    assertEquals(5, scheduled.getIntExtra(TimeUnits.unit, 0));
    assertEquals(ScheduleService.class.getName(), nextStopped());
    assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    assertTrue(activity.isFinishing());
    // The start command posts the 5000 ms task.
    ServiceController<ScheduleService> service = Robolectric.buildService(ScheduleService.class, scheduled).create().startCommand(0, 1);
    waitSeconds(0);
    assertEquals("javascript:showSeconds('5');", shadowOf(activity.webView).getLastLoadedUrl());
    // After 4 seconds nothing has started; the fifth second fires the task, which starts
    // OverlayService and stops the service itself.
    waitSeconds(4);
    assertNull(shadowOf(service.get()).getNextStartedService());
    waitSeconds(1);
    assertEquals(OverlayService.class.getName(), shadowOf(service.get()).getNextStartedService().getComponent().getClassName());
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test
  public void zeroStartsAtOnceAndShutdownCancels() {
    open(true);
    // Zero seconds starts OverlayService directly instead of scheduling it.
    page.schedulingBackgroundTask(0);
    assertEquals(OverlayService.class.getName(), nextService());
    page.stopService();
    page.shutdownSchedule();
    // The stops come in order: the one scheduling makes before starting, then OverlayService from
    // stopService, then ScheduleService from shutdownSchedule.
    assertEquals(ScheduleService.class.getName(), nextStopped());
    assertEquals(OverlayService.class.getName(), nextStopped());
    assertEquals(ScheduleService.class.getName(), nextStopped());
    Intent scheduled = new Intent(activity, ScheduleService.class).putExtra(TimeUnits.unit, 3);
    ServiceController<ScheduleService> service = Robolectric.buildService(ScheduleService.class, scheduled).create().startCommand(0, 1);
    // Destroying the service before its 3 seconds are up removes the task, so nothing starts.
    service.destroy();
    waitSeconds(3);
    assertNull(shadowOf(service.get()).getNextStartedService());
  }

  @Test
  public void withoutPermissionAsksForIt() {
    // Without the permission, the page's start request shows a toast and opens the
    // overlay-permission settings for this package. It starts no service and the activity stays
    // open.
    open(false);
    page.startMainActivity(5);
    assertEquals(activity.getString(R.string.drawing_over_permit), ShadowToast.getTextOfLatestToast());
    Intent asked = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
    assertEquals("package:" + activity.getPackageName(), asked.getDataString());
    assertNull(shadowOf(activity).getNextStartedService());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void pageDataAndTexts() {
    open(true);
    // Before anything is saved, reading gives null; after a save, the same JSON string comes back.
    assertNull(page.getDataFromFile());
    page.saveDataInFile("{\"seconds\":\"7\"}");
    assertEquals("{\"seconds\":\"7\"}", page.getDataFromFile());
    assertEquals(activity.getString(R.string.app_name), page.getTextFromStrings("app_name"));
    // An unknown string name gives "", since no resource id is found for it.
    assertEquals("", page.getTextFromStrings("no_such_text"));
    assertEquals(activity.getPackageName(), page.getPackageName());
    page.showToast("hi");
    // The toast is posted to the main looper, so the looper is idled before the toast text is
    // read.
    waitSeconds(0);
    assertEquals("hi", ShadowToast.getTextOfLatestToast());
    page.moveActivityToBackground();
    assertTrue(activity.isFinishing());
  }
}
