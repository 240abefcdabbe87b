/*
 * Puts a full-screen overlay window over other apps for as long as the service lives. onCreate
 * reads the selected gallery item, loads the drawable with that name and adds a CrawlView to the
 * window manager; onDestroy removes the view. The static isRunning flag is set in onCreate and
 * cleared in onDestroy, so other code can ask whether the overlay is up. CrawlView keeps eight
 * creatures in parallel arrays, scatters them when it gets a size, and moves and draws each one
 * every frame.
 */
package com.ixtevan.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.ixtevan.utils.GallerySettings;

import java.util.Random;

/**
 * Draws the selected gallery item crawling over other apps, in a full-screen window that takes no
 * touches and no focus.
 */
public class OverlayService extends Service {
  public static boolean isRunning = false;
  private WindowManager windowManager;
  private CrawlView crawlView;

  @Override
  public IBinder onBind(Intent intent) { return null; }

  @Override
  public void onCreate() {
    super.onCreate();
    isRunning = true;
    String item = new GallerySettings(this).getSelectedItem();
    // The selected item's name is used as a drawable resource name; the default, "ant", matches
    // R.drawable.ant.
    crawlView = new CrawlView(this, getDrawable(getResources().getIdentifier(item, "drawable", getPackageName())));
    // From Android O on, overlay windows of apps must use TYPE_APPLICATION_OVERLAY; older versions
    // take TYPE_PHONE.
    int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        PixelFormat.TRANSLUCENT);
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    windowManager.addView(crawlView, params);
  }

  @Override
  public void onDestroy() {
    // A view out of its window is drawn no more, so the crawling stops with it.
    windowManager.removeView(crawlView);
    isRunning = false;
    super.onDestroy();
  }

  /* each creature walks ahead, turns a little at random and turns back at the screen's edges */
  static class CrawlView extends View {
    private static final int count = 8;
    private final Drawable drawable;
    private final float[] x = new float[count], y = new float[count], angle = new float[count];
    private final Random random = new Random();

    CrawlView(Context context, Drawable drawable) {
      super(context);
      this.drawable = drawable;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      // Runs once the view first gets its size, so every creature starts inside the screen; a
      // later size change scatters them again.
      for (int i = 0; i < count; i++) {
        x[i] = random.nextFloat() * width;
        y[i] = random.nextFloat() * height;
        angle[i] = random.nextFloat() * 360;
      }
    }

    @Override
    protected void onDraw(Canvas canvas) {
      int half = drawable.getIntrinsicWidth() / 2;
      for (int i = 0; i < count; i++) {
        // The heading drifts by up to 10 degrees either way each frame, and the creature steps 4
        // pixels along it; at 90 degrees x stays the same and y grows by 4.
        angle[i] += random.nextFloat() * 20 - 10;
        x[i] += 4 * (float) Math.cos(Math.toRadians(angle[i]));
        y[i] += 4 * (float) Math.sin(Math.toRadians(angle[i]));
        // A creature past an edge turns round and is pulled back onto the edge, so an x of -3
        // becomes 0 with its heading reversed.
        if (x[i] < 0 || y[i] < 0 || x[i] > getWidth() || y[i] > getHeight()) {
          angle[i] += 180;
          x[i] = Math.max(0, Math.min(getWidth(), x[i]));
          y[i] = Math.max(0, Math.min(getHeight(), y[i]));
        }
        canvas.save();
        // Turning 90 degrees past the heading makes a drawable whose head points up walk head
        // first.
        canvas.rotate(angle[i] + 90, x[i], y[i]);
        // Half the intrinsic width is used on both axes, so each creature is drawn as a square
        // centred on its point.
        drawable.setBounds((int) x[i] - half, (int) y[i] - half, (int) x[i] + half, (int) y[i] + half);
        drawable.draw(canvas);
        canvas.restore();
      }
      // Asks for the next frame, so the view keeps moving while it is attached.
      postInvalidateOnAnimation();
    }
  }
}
