package com.ixtevan.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.ixtevan.services.ReminderJobService;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the reminder job. It always has the same id, so each launch replaces the last one.
 */
public class JobHelper {
  public static final int reminderJobId = 1;
  private Context context;

  public JobHelper(Context context) { this.context = context; }

  public void schedule(int days) {
    JobInfo job = new JobInfo.Builder(reminderJobId, new ComponentName(context, ReminderJobService.class))
        .setMinimumLatency(TimeUnit.DAYS.toMillis(days))
        .build();
    ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
  }
}
