package com.ixtevan.storage;

import android.content.Context;

public class FileHelper{
  /**
   * Returns the file's content, or null if the file does not exist or cannot be read.
   */
  public static String readFileContent(Context context, String name){
    return new FileStorage(context, name).readFile();
  }


}
