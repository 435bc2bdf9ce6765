/*
 * Verifies the serial and verify code saved in OfficialRegisterPrefs with AuthKeyVerifier2, and
 * keeps a retry counter for auth attempts. A passing result is cached in a static flag, so later
 * calls return true without reading prefs. When no IMEI is saved yet, the current device IMEI that
 * passes is saved together with the codes.
 */
package com.tortafen.utility.auther;

import android.content.Context;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.OfficialRegisterPrefs;

public class RegisterChecker {

    /**
     * Once true it stays true for the process; false is not cached, so each call tries again.
     */
    static boolean bAuthPass = false;

    /**
     * Throws AuthException when a stored serial fails its check characters, whichever branch runs.
     */
    public static boolean verifyStoredSerial(Context context) throws AuthException {
        if (!bAuthPass) {
            boolean bAuthPass1 = false;
            boolean bAuthPass2 = false;

            String serialNumber = OfficialRegisterPrefs.getOfficialActiveCode(context);
            String verifyNumber = OfficialRegisterPrefs.getOfficialVerifyCode(context);
            String registerIMEI = OfficialRegisterPrefs.getOfficialRegisterImei(context);

            DebugLog.log(TAG, "checkAuthIfSerialNumberExist()" +
                    "\nimei: " + registerIMEI +
                    "\nserialNumber: " + serialNumber +
                    "\nverifyNumber: " + verifyNumber);


            // Missing codes return the still-false flag without verifying.
            if (serialNumber == null || serialNumber.isEmpty())
                return bAuthPass;

            if (verifyNumber == null || verifyNumber.isEmpty())
                return bAuthPass;

            if (registerIMEI != null) {
                bAuthPass = AuthKeyVerifier2.verifyAuth(registerIMEI, serialNumber, verifyNumber);
            } else if (ApiHelper.isDualSim(context)) {
                String imeiArray[] = ApiHelper.getImeiArray(context);

                bAuthPass1 = AuthKeyVerifier2.verifyAuth(imeiArray[0], serialNumber, verifyNumber);
                bAuthPass2 = AuthKeyVerifier2.verifyAuth(imeiArray[1], serialNumber, verifyNumber);

                if (bAuthPass1) //save info
                    OfficialRegisterPrefs.setOfficialRegisterInfo(context, imeiArray[0], serialNumber, verifyNumber);

                if (bAuthPass2) //save info
                    OfficialRegisterPrefs.setOfficialRegisterInfo(context, imeiArray[1], serialNumber, verifyNumber);

                DebugLog.log(TAG, "checkAuthIfSerialNumberExist(), bAuthPass1: " + bAuthPass1);
                DebugLog.log(TAG, "checkAuthIfSerialNumberExist(), bAuthPass2: " + bAuthPass2);

                // Both verifications already ran, so the non-short-circuit OR only combines their
                // results.
                bAuthPass = (bAuthPass1 | bAuthPass2);

            } else {
                // Single-SIM path: the current IMEI is saved only when it passes.
                String imei = ApiHelper.getImei(context);
                bAuthPass = AuthKeyVerifier2.verifyAuth(imei,
                        serialNumber,
                        verifyNumber);

                if (bAuthPass)//save info
                    OfficialRegisterPrefs.setOfficialRegisterInfo(context, imei, serialNumber, verifyNumber);

            }
        }

        DebugLog.log(TAG, "checkAuthIfSerialNumberExist(), bAuthPass: " + bAuthPass);

        return bAuthPass;
    }

    static final String TAG = "RegisterData";

    /**
     * Incremented by AuthTask.onPreExecute for version type 0 and never reset in this class.
     */
    static int failureCount = 0;

    public static void incrementFailureCount() {
        failureCount += 1;
    }

    /**
     * Counts 0 to 4 give false; 5 and above give true.
     */
    public static boolean isFailureLimitReached() {
        // 最多只能重試五次
        return failureCount >= 5;
    }
}
