/*
 * Receives the progress of an NfcRegisterTask on the UI thread: first start, then either success
 * or failure.
 */
package com.tortafen.utility.auther;

public interface RegisterCallback {
    void onRegisterStart();
    void onRegisterSuccess();
    void onRegisterFail();
}
