/*
 * record reads the current count through AppInterface and writes it back one higher as text, so a
 * count of 1 is stored as "2".
 */
package com.ixtevan.utils;

import android.content.Context;

import com.ixtevan.bridge.AppInterface;
import com.ixtevan.constants.StorageFiles;
import com.ixtevan.storage.FileStorage;

/**
 * Counts the app's launches in StorageFiles.coinsFile, the file that getAppLaunchCounter reads.
 */
public class UsageStats {
  private Context context;

  public UsageStats(Context context) { this.context = context; }

  public int getCount() { return new AppInterface(context).getAppLaunchCounter(); }

  public void record() {
    new FileStorage(context, StorageFiles.coinsFile).writeFile(String.valueOf(getCount() + 1));
  }
}
