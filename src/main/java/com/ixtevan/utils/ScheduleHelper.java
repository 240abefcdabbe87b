package com.ixtevan.utils;

import android.app.Activity;
import android.content.Intent;

public class ScheduleHelper {
  /* depois de agendar, vai para o ecrã inicial para que o overlay apareça sobre as outras apps */
  public static void onScheduled(Activity activity) {
    Intent home = new Intent(Intent.ACTION_MAIN);
    home.addCategory(Intent.CATEGORY_HOME);
    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(home);
  }
}
