package com.ixtevan.utils;

import android.content.Context;

import com.ixtevan.antsonscreenprank.R;

public class StringHelper {
  /* devolve a string com esse nome, ou "" se não existir */
  public static String getString(Context context, String name) {
    int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
    return id == 0 ? "" : context.getString(id);
  }

  /**
   * The package that the app's own resources were built under, which a copy running under another
   * package name does not change.
   */
  public static String resolvePackageName(Context context, String expectedPackageName) {
    return context.getResources().getResourcePackageName(R.string.app_name);
  }
}
