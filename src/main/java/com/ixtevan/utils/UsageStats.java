package com.ixtevan.utils;

import android.content.Context;

import com.ixtevan.constants.StorageFiles;
import com.ixtevan.storage.FileHelper;
import com.ixtevan.storage.FileStorage;

/**
 * Counts the app's launches in StorageFiles.coinsFile, the file that getAppLaunchCounter reads.
 */
public class UsageStats {
  private Context context;

  public UsageStats(Context context) { this.context = context; }

  public int getCount() {
    String content = FileHelper.readFileContent(context, StorageFiles.coinsFile);
    return content == null ? 0 : Integer.parseInt(content);
  }

  public void record() {
    new FileStorage(context, StorageFiles.coinsFile).writeFile(String.valueOf(getCount() + 1));
  }
}
