package com.tortafen.utility.auther;

/**
 * Outcomes of the pass-authorization flow started by HamiPassAuth.startPassAuth.
 */
public interface PassListener {
    /**
     * You may use it to launch trial
     */
    void onTrial();

    /**
     * Called when the user skips the flow.
     */
    void onSkip();

    /**
     * Called when the user cancels the flow.
     */
    void onCancel();

    /**
     * User succeed in the process
     */
    void onSuccess();
}
