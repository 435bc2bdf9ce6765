/*
 * Checks an eight-character serial and a six-character key against a device IMEI. verifyAuth
 * strips the two check characters from the serial, then compares the key with the one HashKey
 * derives from the IMEI and the remaining six characters.
 */
package com.tortafen.utility.auther;

import com.tortafen.jni.HashKey;
import com.tortafen.utility.DebugLog;

public class AuthKeyVerifier2
{
    public static boolean verifyAuth(String imei, String inputSerial, String inputKey) throws AuthException {
        String serialNumber = extractSerial(inputSerial);
        return doAuthentication2(imei, serialNumber, inputKey);
    }

    /**
     * Returns null for a null or non-8-character input, and throws AuthException when a check
     * character is wrong. Each check character is three other characters plus 15, mod 26, mapped
     * to 'a'..'z'. For "abcadefd": 97+99+101+15=312, 312%26=0 gives 'a' at index 3. Then
     * 98+100+102+15=315, 315%26=3 gives 'd' at index 7. The result is "abcdef".
     */
    public static String extractSerial(String inputSerial) throws AuthException {
        if ((inputSerial == null) || (inputSerial.length() != 8)) {
            return null;
        }

        char[] pzPuzzle = inputSerial.toCharArray();
        int constant = 15;
        int parifyHead = 26;

        int ch1 = (pzPuzzle[0] + pzPuzzle[2] + pzPuzzle[5] + constant) % parifyHead + 97;
        int ch2 = (pzPuzzle[1] + pzPuzzle[4] + pzPuzzle[6] + constant) % parifyHead + 97;

        boolean isCheckCorrect = (ch1 == pzPuzzle[3]) && (ch2 == pzPuzzle[7]);
        if (!isCheckCorrect) {
            throw new AuthException("Parify does not correct!");
        }

        String serialNumber = inputSerial.substring(0, 3) +
                inputSerial.substring(4, 7);

        return serialNumber;
    }

    /**
     * Both a null result and a thrown AuthException come back as false.
     */
    public static boolean isValidSerial(String inputSerial) {
        boolean isSuccess = false;
        try {
            isSuccess = (extractSerial(inputSerial) != null);
        } catch (AuthException e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Any null argument, including a null serial from extractSerial, yields false without calling
     * HashKey.
     */
    static boolean doAuthentication2(String imei, String serialNumber, String verifyNumber) {
        boolean isMatch = false;

        if (imei != null && serialNumber != null && verifyNumber != null) {
            String defaultKey = HashKey.GetAuthKey(imei, serialNumber);

            isMatch  = (verifyNumber.length() == 6 && defaultKey.equals(verifyNumber));

            DebugLog.log("RegisterData", "doAuthentication()"
                    + "\n\nisMatch:" + isMatch
                    + "\nimei:" + imei
                    + "\nserialNumber:" + serialNumber
                    + "\nverifyNumber:" + verifyNumber);

        }
        return isMatch;
    }
}
