/*
 * Wraps one private SharedPreferences file and stores every value as a string under a fixed key
 * through the two private helpers. Main2Activity reads the section flag, and AppStart waits on
 * LastAMID.
 */
package org.teltelor.goodmorningsmsquotes.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values the app keeps between launches. Every getter answers "" when nothing is stored.
 */
public class AppPrefs {
    private static final String PREFS_NAME = "AppPrefs";
    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void set(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background. A
        // get right after a set already sees the new value, but a crash just after may lose it.
        prefs.edit().putString(key, value).apply();
    }

    public String getLastImageId() {
        return get("LastImageId");
    }

    public void setLastImageId(String value) {
        set("LastImageId", value);
    }

    public String getLastQuoteId() {
        return get("LastQuoteId");
    }

    public void setLastQuoteId(String value) {
        set("LastQuoteId", value);
    }

    public String getLastAMID() {
        return get("LastAMID");
    }

    public void setLastAMID(String value) {
        set("LastAMID", value);
    }

    public String getisRatingDialog() {
        return get("isRatingDialog");
    }

    public void setisRatingDialog(String value) {
        set("isRatingDialog", value);
    }

    /**
     * Which section Main2Activity opens: IMAGES, QUOTES or SETTINGS.
     */
    public String getisMainActivityFlat() {
        return get("isMainActivityFlat");
    }

    public void setisMainActivityFlat(String value) {
        set("isMainActivityFlat", value);
    }
}
