/*
 * Manages registration state: status, phone number, auth key, server time and expired time as
 * strings in NaviKing2_Register, plus an integer for where registration came from, kept in its own
 * store named RegisterComeFromWhere. The string getters default to the empty string. Server time
 * and expired time share keys and store with RegisterTimePrefs, so both classes see the same
 * values.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class RegisterPrefs {

    /**
     * Each setter opens its own editor and commits, so the five fields are reset in five separate
     * writes rather than one.
     */
    public static void clearRegisterInfo(Context context) {
        // Writes the empty string instead of removing the key, which the getters cannot tell apart
        // from never set because their default is also empty.
        setRegisterStatus(context, "");
        setRegisterPhoneNumber(context, "");
        setRegisterAuthKey(context, "");
        setRegisterServerTime(context, "");
        setRegisterExpiredTime(context, "");
    }

    /**
     * Kept in a store separate from NaviKing2_Register, so clearRegisterInfo leaves this value
     * untouched.
     */
    public static void setRegisterComeFromWhere(Context context, int i) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "RegisterComeFromWhere");
        Editor ed = sp.edit();
        ed.putInt("RegisterComeFromWhere", i);
        ed.commit();
    }

    public static int getRegisterComeFromWhere(Context context) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "RegisterComeFromWhere");
        // Returns 9 when nothing has been stored, so 9 means both unset and an explicitly stored
        // 9.
        int i = sp.getInt("RegisterComeFromWhere", 9);
        return i;
    }

    /**
     * Writes the same key that clearRegisterInfo resets to empty.
     */
    public static void setRegisterStatus(Context context, String status) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        Editor ed = sp.edit();
        ed.putString("RegisterStatus", status);
        ed.commit();
    }

    public static String getRegisterPhoneNumber(Context context) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        // Returns the empty string both when unset and after clearRegisterInfo.
        String phone = sp.getString("RegisterPhoneNumber", "");
        return phone;
    }

    public static void setRegisterPhoneNumber(Context context, String phone) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        Editor ed = sp.edit();
        ed.putString("RegisterPhoneNumber", phone);
        ed.commit();
    }

    public static void setRegisterAuthKey(Context context, String authKey) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        Editor ed = sp.edit();
        ed.putString("RegisterAuthKey", authKey);
        ed.commit();
    }

    public static String getRegisterAuthKey(Context context) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        // After clearRegisterInfo the auth key reads back as empty, the same as before any
        // registration.
        String authKey = sp.getString("RegisterAuthKey", "");
        return authKey;
    }

    /**
     * Same key and store as RegisterTimePrefs.getRegisterServerTime, so the two return the same
     * value.
     */
    public static String getRegisterServerTime(Context context) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        String serverTime = sp.getString("RegisterServerTime", "");
        return serverTime;
    }

    public static void setRegisterServerTime(Context context, String serverTime) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        Editor ed = sp.edit();
        ed.putString("RegisterServerTime", serverTime);
        ed.commit();
    }

    /**
     * Expired time is kept as the string given; no parsing or date check happens here.
     */
    public static String getRegisterExpiredTime(Context context) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        String expiredTime = sp.getString("RegisterExpiredTime", "");
        return expiredTime;
    }

    public static void setRegisterExpiredTime(Context context, String expiredTime) {
        SharedPreferences sp = NaviSettings.getPrefs(context,
                "NaviKing2_Register");
        Editor ed = sp.edit();
        ed.putString("RegisterExpiredTime", expiredTime);
        ed.commit();
    }
}
