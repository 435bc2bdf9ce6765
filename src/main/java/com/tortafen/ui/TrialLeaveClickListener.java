/*
 * Holds no state; a click on any view it is attached to exits through ApiHelper.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.api.utility.ApiHelper;

/**
 * Ends the app without registering.
 */
class TrialLeaveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ApiHelper.exitToHome();
    }
}
