/*
 * Receives registration progress and outcome. RegisterQpTask shows progress first, then hides it
 * and reports the result.
 */
package com.tortafen.utility.auther;

import com.tortafen.model.FourFieldRecord;

public interface RegisterListener {

    void onRegisterSucceeded(FourFieldRecord result);

    void onRegisterFailed();

    /**
     * Show progress UI.
     */
    void showProgress();

    /**
     * Hide progress UI.
     */
    void hideProgress();
}
