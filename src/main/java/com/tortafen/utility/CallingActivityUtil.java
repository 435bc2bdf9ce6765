/*
 * Sends the launching Activity's class in the Intent extra "CallingName" and reads it back from
 * the receiver's extras Bundle, so a screen can tell which Activity started it; putCallingActivity
 * is the sending side, the other two methods the receiving side.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CallingActivityUtil {
    public static Class<? extends Activity> getCallingActivity(Bundle bundle) {
        if (bundle != null) {
            return (Class<? extends Activity>) bundle.getSerializable("CallingName");
        }
        return null;
    }

    public static Intent putCallingActivity(Activity activity, Intent returnIntent) {
        returnIntent.putExtra("CallingName", activity.getClass());
        return returnIntent;
    }

    public static boolean isSameActivity(Class<? extends Activity> callingActivity,
            Class<? extends Activity> activity) {
        // A null caller never matches, even when activity is also null.
        return callingActivity != null ? callingActivity.equals(activity) : false;
    }

}
