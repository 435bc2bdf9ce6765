/*
 * Callback pair reporting whether an authentication attempt succeeded or failed.
 */
package com.tortafen.utility.auther;

public interface AuthCallback {
    void onSuccess();

    void onFailure();
}
