/*
 * Records, under a caller-chosen key in the "Auth_common_settings" preferences file, the value
 * ApiVersionProvider returns for "hamiversion", and later checks whether that stored value still
 * equals the current one. isAuthValueMatching can return true only after saveAuthValue has stored
 * a value for the key. clearAuthValue removes it, so the check returns false again. All three
 * methods are package-private, so only classes in com.tortafen.utility call them.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.api.exception.ApiException;
import com.tortafen.api.utility.ApiVersionProvider;

public class AuthVersionStore {
    static void clearAuthValue(Context context, String authKey) {
        SharedPreferences prefs = context.getSharedPreferences("Auth_common_settings",
                Context.MODE_PRIVATE);
        // Putting null through the editor removes the key, so a later getString returns its null
        // default.
        prefs.edit().putString(authKey, null).commit();
    }

    static void saveAuthValue(Context context, String authKey) {
        try {
            String version = getHamiVersion(context);
            SharedPreferences prefs = context.getSharedPreferences("Auth_common_settings",
                    Context.MODE_PRIVATE);
            prefs.edit().putString(authKey, version).commit();
        }
        catch (ApiException e) {
            // When the version lookup throws, nothing is written and any earlier value for the key
            // stays.
            e.printStackTrace();
        }
    }

    static boolean isAuthValueMatching(Context context, String authKey) {
        SharedPreferences prefs = context.getSharedPreferences("Auth_common_settings",
                Context.MODE_PRIVATE);
        String checkingValue = prefs.getString(authKey, null);

        String version = "";
        try {
            version = getHamiVersion(context);
        }
        catch (ApiException e) {
            // The lookup failure is swallowed, so version keeps its initial value and the
            // comparison below runs against that.
            e.printStackTrace();
        }

        return checkingValue != null ? checkingValue.equals(version) : false;
    }

    private static String getHamiVersion(Context context) throws ApiException {
        return ApiVersionProvider.getValue(context, "hamiversion");
    }
}
