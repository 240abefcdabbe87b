/*
 * Reads and writes one named file in the app's private internal storage, opening and closing a
 * stream on every call. readFile returns null for a missing or unreadable file and joins lines
 * without separators, so a line break between "a" and "b" comes back as "ab". writeFile replaces
 * the whole content and reports errors only by printing them.
 */
package com.ixtevan.storage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileStorage {
  private Context context;
  private String fileName = null;

  FileOutputStream outputStream;

  public FileStorage(Context context, String fileName) {
    this.context = context;
    this.fileName = fileName;
  }

  /**
   * getFileStreamPath resolves the name inside the app's files directory, the same place
   * openFileInput reads from.
   */
  private boolean fileExists() {
    File file = context.getFileStreamPath(fileName);//verifica se o ficheiro existe
    if (file.exists()) return true;
    return false;
  }

  public String readFile() {

    if (!fileExists()) return null;

    try {
      FileInputStream inputStream = context.openFileInput(fileName);
      InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
      BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
      StringBuilder stringBuilder = new StringBuilder();

      String receiveString = "";
      while ((receiveString = bufferedReader.readLine()) != null) {
        stringBuilder.append(receiveString);
      }
      bufferedReader.close();
      return stringBuilder.toString();
    } catch (Exception e) {
      // On a read error, null is returned, as for a missing file.
      return null;
    }
  }

  public void writeFile(String data) {
    try {
      // MODE_PRIVATE without MODE_APPEND truncates the file, so each write overwrites earlier
      // data.
      outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
      outputStream.write(data.getBytes());
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try { if (outputStream != null) outputStream.close(); } catch (Exception e) { e.printStackTrace(); }
    }
  }
}
