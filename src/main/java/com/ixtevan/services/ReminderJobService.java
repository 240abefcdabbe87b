/*
 * Posts one notification each time the job runs, under a fixed id; it opens MenuActivity and
 * clears itself when tapped. All the work is done inside onStartJob.
 */
package com.ixtevan.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.ixtevan.antsonscreenprank.R;
import com.ixtevan.app.MenuActivity;

/**
 * The reminder job that JobHelper schedules: a notification that opens the menu.
 */
public class ReminderJobService extends JobService {
  private static final String channelId = "reminder";

  @Override
  public boolean onStartJob(JobParameters params) {
    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Android O and later need a channel. Creating a channel that already exists changes
      // nothing, so this can run on every job.
      manager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
      builder = new Notification.Builder(this, channelId);
    } else {
      builder = new Notification.Builder(this);
    }
    // Android 12 and later require each PendingIntent to state its mutability, so it is marked
    // immutable.
    PendingIntent menu = PendingIntent.getActivity(this, 0, new Intent(this, MenuActivity.class), PendingIntent.FLAG_IMMUTABLE);
    // With the fixed id 1, a new reminder replaces one that is still shown instead of adding a
    // second.
    manager.notify(1, builder.setSmallIcon(R.drawable.ant)
        .setContentTitle(getString(R.string.app_name))
        .setContentText(getString(R.string.reminder_text))
        .setContentIntent(menu)
        .setAutoCancel(true)
        .build());
    // The work is done here, so the job finishes at once.
    return false;
  }

  /**
   * Returning false tells the scheduler not to retry if the job is stopped early.
   */
  @Override
  public boolean onStopJob(JobParameters params) { return false; }
}
