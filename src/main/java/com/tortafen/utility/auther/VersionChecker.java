/*
 * Reads the version_identifier_is_3d_or_n5 boolean resource, so the answer comes from the app's
 * resources.
 */
package com.tortafen.utility.auther;

import android.content.Context;

import com.tortafen.hami.std.R;

public class VersionChecker {

    public static boolean isVersion3dOrN5(Context context) {
        return context.getResources().getBoolean(R.bool.version_identifier_is_3d_or_n5);
    }
}
