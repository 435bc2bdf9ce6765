/*
 * Keeps a pass flag in "NaviKing2_Settings", the same file NaviSettings uses, and stamps the
 * current time in milliseconds under a second key when the flag is set to true.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class Carrier4gPassPrefs {
    public static boolean isCarrier4gPassed(Context context) {
        // Returns false when the flag was never stored.
        return context.getSharedPreferences("NaviKing2_Settings", Context.MODE_PRIVATE).getBoolean(
                "cht_4g_pass_status", false);
    }

    public static void setCarrier4gPassed(Context context, boolean isPassed) {
        SharedPreferences prefs = context.getSharedPreferences("NaviKing2_Settings",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cht_4g_pass_status", isPassed);
        editor.commit();

        // The time goes in a separate commit only for true, so setting false leaves the earlier
        // time in place.
        if (isPassed) {
            editor.putLong("cht_4g_pass_time", System.currentTimeMillis());
            editor.commit();
        }
    }

}
