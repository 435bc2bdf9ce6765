/*
 * The Application subclass, whose onCreate runs before any activity. It sets up the data paths,
 * registers the lifecycle tracker and starts a call-state listener. The listener writes the static
 * phoneIn flag, which isPhoneIn lets any code read.
 */
package com.tortafen;

import android.app.Application;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tortafen.utility.DataDirectoryHelper2;

/**
 * The application: sets up the data folder names, registers ActivityLifecycleTracker and follows the phone's call state, so
 * guidance voice can be held back while a call is in progress.
 */
public class PhoneCallState extends Application {

    /**
     * True from ringing or off-hook until the call state returns to idle.
     */
    static boolean phoneIn = false;

    /**
     * Returns the value last written by CallStateListener; it is false until a call-state change
     * arrives.
     */
    public static boolean isPhoneIn() {
        return phoneIn;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The data folder names every screen's storage look-up starts from.
        DataDirectoryHelper2.initPaths(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        // Without the phone-state permission the call state cannot be followed, and phoneIn stays
        // false.
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            try {
                // Catching the SecurityException keeps a denied permission from stopping the
                // application's start-up.
                telephony.listen(new CallStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    static class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Ringing and off-hook both count as a call, so the flag rises on the first ring.
            phoneIn = state != TelephonyManager.CALL_STATE_IDLE;
        }
    }
}
