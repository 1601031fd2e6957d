/*
 * Reads and writes strings in one private SharedPreferences file named share_data, returning
 * defValue for a missing key; apply updates memory at once and writes to disk in the background.
 */
package com.solravan.gamerepurchase.utils;

import android.content.Context;

public class ShareDataUtils {
    private static final String FILE_NAME = "share_data";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
