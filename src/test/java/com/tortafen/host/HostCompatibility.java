/*
 * Replaces Robolectric's compatibility check for one change id, tying it to the app's target SDK.
 * Every other id goes to the default shadow.
 */
package com.tortafen.host;

import android.compat.Compatibility;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCompatibility;

/**
 * The host's app-compatibility switches: as Android does, a change gated on the target SDK is off
 * for an app that targets an older one. Here that is SharedPreferences.clear() calling listeners
 * with a null key, on only from target SDK 30. Registered in robolectric.properties.
 */
@Implements(value = Compatibility.class, isInAndroidSdk = false)
public class HostCompatibility extends ShadowCompatibility {

    /**
     * The change id for clear() calling its listeners with a null key, as named in the class
     * comment.
     */
    static final long CALLBACK_ON_CLEAR_CHANGE = 119147584L;

    @Implementation
    protected static boolean isChangeEnabled(long changeId) {
        if (changeId == CALLBACK_ON_CLEAR_CHANGE) {
            // The change is on only from Build.VERSION_CODES.R (API 30). An app targeting 29 gets
            // false, so clear() does not notify its listeners with a null key.
            return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
        }
        return ShadowCompatibility.isChangeEnabled(changeId);
    }
}
