package com.ixtevan.bridge;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of filterApps: the page's JSON list of app ids, and the ones not installed.
 */
public class AppListHelper {
  /* JSON que não se consegue ler dá uma lista vazia */
  public static JSONArray parse(String json) {
    try {
      return new JSONArray(json);
    } catch (JSONException e) {
      return new JSONArray();
    }
  }

  public static List<String> toList(JSONArray array) {
    List<String> list = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
    return list;
  }

  public static List<String> filter(Context context, List<String> appIds) {
    AppInterface appInterface = new AppInterface(context);
    List<String> notInstalled = new ArrayList<>();
    for (String appId : appIds) {
      if (!appInterface.isAppInstalledOnDevice(appId)) notInstalled.add(appId);
    }
    return notInstalled;
  }

  /* each launch moves on to the next app */
  public static int pickIndex(int count, int launches) { return launches % count; }
}
