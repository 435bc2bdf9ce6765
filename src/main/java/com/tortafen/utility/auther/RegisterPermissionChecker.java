/*
 * Starts and records QP-based registration checks. checkRegisterPermission runs a
 * RegisterCheckTask at most once per process, only when the QP success flag is set and ApiHelper
 * reports register permission. setSuccess and saveRegisterInfo store a four-field server record
 * encrypted with CodeCipher. saveQpData refreshes just the server and expiry times.
 */
package com.tortafen.utility.auther;

import android.app.Activity;
import android.content.Context;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.model.FourFieldRecord;
import com.tortafen.model.ThreeFieldRecord;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.GoogleStdQpStatus;
import com.tortafen.utility.RegisterPrefs;
import com.tortafen.utility.crypto.CodeCipher;

import java.util.concurrent.Executors;

public class RegisterPermissionChecker {

    public static String TAG = "GoogleStdQpPermission";
    public static boolean registered = false;

    public static void checkRegisterPermission(Activity context, AuthCallback listener) {
        if(!registered) {
            // Set before the checks, so even a first call that returns early blocks every later
            // call in this process.
            registered = true;
            DebugLog.log(TAG, "checkRegisterPermissionTaskIfQpSuccess");

            boolean isQpSuccess = GoogleStdQpStatus.isGoogleStdQpSuccess(context);
            boolean hasRegisterPermission = ApiHelper.hasRegisterPermission(context);

            if (!isQpSuccess || !hasRegisterPermission)
                return;

            executeRegisterCheck(context, listener);
        }
    }

    public static void executeRegisterCheck(Context context, AuthCallback listener) {
        DebugLog.log(TAG, "executeRegisterCheckingTask");
        // Each call creates a new cached thread pool instead of sharing one.
        new RegisterCheckTask(context, listener)
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    public static void setSuccess(Context context, FourFieldRecord results) {
        DebugLog.log(TAG, "setSuccess");
        // Stores the record first, then sets the QP success flag that checkRegisterPermission
        // requires.
        saveRegisterInfo(context, results);
        GoogleStdQpStatus.setGoogleStdQpSuccess(context);
    }

    public static void executeRegisterAsync(Context context, RegisterListener listener) {
        new RegisterQpTask(listener, context)
                .executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    /**
     * Uses the record's second and third fields as server and expiry time; the first field is not
     * read.
     */
    public static void saveQpData(Context context, ThreeFieldRecord qpData) {
        String serverTime = qpData.getSecond(),
                remainTime = qpData.getThird();

        RegisterPrefs.setRegisterServerTime(context,
                CodeCipher.encrypt(serverTime));

        RegisterPrefs.setRegisterExpiredTime(context,
                CodeCipher.encrypt(remainTime));
    }

    /**
     * Maps the four fields in order to auth key, phone number, server time and expiry time,
     * encrypting each before it is saved.
     */
    public static void saveRegisterInfo(Context context, FourFieldRecord results) {
        String authKey = results.getFirst(),
                phoneNumber = results.getSecond(),
                serverTime = results.getThird(),
                remainTime = results.getFourth();

        RegisterPrefs.setRegisterAuthKey(context,
                CodeCipher.encrypt(authKey));

        RegisterPrefs.setRegisterPhoneNumber(context,
                CodeCipher.encrypt(phoneNumber));

        RegisterPrefs.setRegisterServerTime(context,
                CodeCipher.encrypt(serverTime));

        RegisterPrefs.setRegisterExpiredTime(context,
                CodeCipher.encrypt(remainTime));
    }
}
