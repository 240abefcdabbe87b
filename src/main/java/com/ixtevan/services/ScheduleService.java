/*
 * Keeps one delayed task on the main thread's handler. onStartCommand posts it; when it runs it
 * starts OverlayService and then stops this service. onDestroy removes the task if it has not yet
 * run.
 */
package com.ixtevan.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixtevan.constants.TimeUnits;

/**
 * Starts OverlayService after the seconds under TimeUnits.unit, then stops. Stopping it first
 * cancels the start.
 */
public class ScheduleService extends Service {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable startOverlay = new Runnable() {
    @Override
    public void run() {
      startService(new Intent(ScheduleService.this, OverlayService.class));
      stopSelf();
    }
  };

  @Override
  public IBinder onBind(Intent intent) { return null; }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A missing extra gives 0, so the overlay starts on the next pass of the main loop; 5 becomes
    // a delay of 5000 ms. Each further start command posts the same task again.
    handler.postDelayed(startOverlay, intent.getIntExtra(TimeUnits.unit, 0) * 1000L);
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    handler.removeCallbacks(startOverlay);
    super.onDestroy();
  }
}
