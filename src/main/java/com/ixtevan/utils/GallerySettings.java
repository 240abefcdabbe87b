package com.ixtevan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The gallery's unlocked item count and selected item, kept in SharedPreferences. The first item
 * is unlocked and selected from the start.
 */
public class GallerySettings {
  public static final String firstItem = "ant";
  private SharedPreferences preferences;

  public GallerySettings(Context context) {
    preferences = context.getSharedPreferences("gallery", Context.MODE_PRIVATE);
  }

  public int getUnlockedItems() { return preferences.getInt("unlockedItems", 1); }

  public void unlockItems(int count) {
    preferences.edit().putInt("unlockedItems", getUnlockedItems() + count).apply();
  }

  public String getSelectedItem() { return preferences.getString("selectedItem", firstItem); }

  public void saveSelectedItem(String item) {
    preferences.edit().putString("selectedItem", item).apply();
  }
}
