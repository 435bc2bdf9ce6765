/*
 * Starts UIRegisterRemind from the activity it holds and does not finish that activity, so it
 * stays underneath on the back stack.
 */
package com.tortafen.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the serial entry.
 */
class TrialRegisterClickListener implements View.OnClickListener {
    final UI30DaysTrial activity;

    TrialRegisterClickListener(UI30DaysTrial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, UIRegisterRemind.class));
    }
}
