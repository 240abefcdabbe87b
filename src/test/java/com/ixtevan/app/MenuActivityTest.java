/*
 * Runs MenuActivity under Robolectric, starting it from the app's launcher intent and driving it
 * through its JavaScript bridges. The tests cover the launch count and reminder job, the overlay
 * service, rewarded videos, scheduling and store links. The main looper is idled so that tasks
 * posted there, such as ad loads, have run before the checks.
 */
package com.ixtevan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;
import com.google.android.gms.ads.reward.RewardItem;
import com.ixtevan.antsonscreenprank.R;
import com.ixtevan.bridge.AppFilterInterface;
import com.ixtevan.services.OverlayService;
import com.ixtevan.services.ReminderJobService;
import com.ixtevan.utils.GallerySettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private MenuActivity activity;
  private WebView webView;
  private MenuInterface menu;

  /**
   * Each call builds a fresh activity, so calling it twice counts as two launches. Idling at the
   * end lets the ad loads posted during onCreate finish.
   */
  private void launch() {
    Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Checks that MenuActivity is the launcher entry, so the test starts the app the way the home
    // screen does.
    assertEquals(MenuActivity.class.getName(), start.getComponent().getClassName());
    activity = Robolectric.buildActivity(MenuActivity.class, start).create().get();
    webView = activity.findViewById(R.id.webview);
    menu = (MenuInterface) shadowOf(webView).getJavascriptInterface("android");
    assertEquals("file:///android_asset/menu.html", lastScript());
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String lastScript() { return shadowOf(webView).getLastLoadedUrl(); }

  private Intent nextActivity() { return shadowOf(activity).getNextStartedActivity(); }

  @Test
  public void launchCountsAndSchedulesTheReminder() {
    launch();
    assertFalse(activity.isFinishing());
    assertEquals(1, menu.getAppLaunchCounter());
    launch();
    assertEquals(2, menu.getAppLaunchCounter());
    AppFilterInterface filter = (AppFilterInterface) shadowOf(webView).getJavascriptInterface("androidSelf");
    // Only a.b and c.d are missing from the device, and the launch count is 2; the expected a.b
    // matches pickIndex(2, 2) = 0 over those two.
    assertEquals("a.b", filter.filterApps("[\"a.b\",\"c.d\",\"com.ixtevan.antsonscreenprank\"]"));
    // An empty list and unreadable JSON both give "", since AppListHelper.parse turns bad JSON
    // into an empty array.
    assertEquals("", filter.filterApps("[]"));
    assertEquals("", filter.filterApps("not json"));

    JobScheduler jobs = app.getSystemService(JobScheduler.class);
    // Two launches still leave one pending job, because the reminder always uses the same job id.
    // Two days is 2 × 24 × 3600 × 1000 = 172,800,000 ms.
    assertEquals(1, jobs.getAllPendingJobs().size());
    assertEquals(2 * 24 * 3600 * 1000L, jobs.getAllPendingJobs().get(0).getMinLatencyMillis());
    // Runs the job directly; onStartJob never reads its params, so passing null is enough.
    Robolectric.buildService(ReminderJobService.class).create().get().onStartJob(null);
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    // Follows the notification's PendingIntent back to the Intent it was made from.
    Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
    assertEquals(MenuActivity.class.getName(), opens.getComponent().getClassName());
  }

  /**
   * Counts the views added through the window manager, so the test can see the overlay appear and
   * go away.
   */
  private int windows() {
    WindowManager windowManager = app.getSystemService(WindowManager.class);
    return ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews().size();
  }

  @Test
  public void overlayStartsAndStops() {
    launch();
    menu.gallerySaveSelectedItem("spider");
    assertEquals("spider", new GallerySettings(app).getSelectedItem());
    // Taken as a baseline, so the checks do not depend on windows that were already open.
    int windows = windows();
    menu.openService();
    Intent started = shadowOf(activity).getNextStartedService();
    // Robolectric only records service starts, so the service is built from the recorded intent to
    // actually run onCreate.
    ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class, started).create();
    assertTrue(menu.isServiceRunning());
    assertEquals(windows + 1, windows());
    // stopService is only recorded too; destroy below runs onDestroy, which removes the view and
    // clears isRunning.
    menu.stopService();
    assertEquals(OverlayService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    overlay.destroy();
    assertFalse(menu.isServiceRunning());
    assertEquals(windows, windows());
  }

  @Test
  public void rewardedVideoUnlocksItems() {
    launch();
    assertEquals(1, menu.galleryGetUnlockedItems());
    menu.initButton();
    // The launch loaded a video with ads enabled, so the page is told to show the button.
    assertEquals("javascript:showRewardedVideoButton()", lastScript());
    menu.showRewardedVideo();
    // Showing the video here rewards once and closes at once, which adds one item and hides the
    // button.
    assertEquals(2, menu.galleryGetUnlockedItems());
    assertEquals("javascript:hideRewardedVideoButton()", lastScript());
    // An amount of 0 still adds one item, so the count does not come from getAmount.
    activity.grantReward(new RewardItem() {
      public int getAmount() { return 0; }
    });
    assertEquals("javascript:drawGallery()", lastScript());
    assertEquals(3, menu.galleryGetUnlockedItems());
    // With three items unlocked, ads are no longer enabled.
    assertFalse(activity.isAdsEnabled());
  }

  @Test
  public void schedulingOpensAfterTheInterstitial() {
    launch();
    menu.showInterstitial();
    // The interstitial here closes as soon as it is shown, so the scheduling screen opens at once.
    // The no-ads test below expects the same screen.
    assertEquals(ScheduleActivity.class.getName(), nextActivity().getComponent().getClassName());
  }

  @Test
  public void noAdsOnceThreeItemsAreUnlocked() {
    // Unlocks two items before launch, making three, so onCreate loads no ads at all.
    new GallerySettings(app).unlockItems(2);
    launch();
    assertFalse(activity.isRewardedVideoLoaded());
    menu.initButton();
    assertEquals("javascript:hideRewardedVideoButton()", lastScript());
    menu.showInterstitial();
    assertEquals(ScheduleActivity.class.getName(), nextActivity().getComponent().getClassName());
  }

  @Test
  public void storeLinks() {
    launch();
    assertTrue(menu.isAppInstalledOnDevice(app.getPackageName()));
    assertFalse(menu.isAppInstalledOnDevice("a.b"));
    ((AppFilterInterface) shadowOf(webView).getJavascriptInterface("androidSelf")).openUrl("a.b");
    assertEquals(Uri.parse("market://details?id=a.b"), nextActivity().getData());
    // With checking on, starting an intent that no activity handles fails. The market link
    // therefore has no handler, and only the web store link is given one, which goToMarket is
    // expected to open.
    shadowOf(activity.getApplication()).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=a.b"));
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
    menu.goToMarket("a.b");
    assertEquals(web.getData(), shadowOf(activity.getApplication()).getNextStartedActivity().getData());
  }
}
