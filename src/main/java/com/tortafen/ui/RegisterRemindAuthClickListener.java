/*
 * The RegisterChecker failure limit is tested before connectivity, so a blocked user sees the
 * cancel dialog first. When connected, a serial that AuthKeyVerifier2 accepts starts a
 * SerialAuthTask on the default executor. A rejected serial increments the failure count and shows
 * the failed message, and having no network shows a toast.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.auther.AuthKeyVerifier2;
import com.tortafen.utility.auther.RegisterChecker;

class RegisterRemindAuthClickListener implements View.OnClickListener {

    final UIRegisterRemind remind;

    RegisterRemindAuthClickListener(UIRegisterRemind r) {
        this.remind = r;
    }

    @Override
    public void onClick(View v) {

        boolean isConnected = ApiHelper.isNetworkAvailable(remind);
        if (RegisterChecker.isFailureLimitReached()) {
            remind.showCancelDialog();
        } else if (isConnected) {
            String serial = remind.getInputCode();
            if (AuthKeyVerifier2.isValidSerial(serial)) {
                new SerialAuthTask(remind, serial).execute();
            } else {
                RegisterChecker.incrementFailureCount();
                remind.showRegisterFailed();
            }
        } else 
            AppUtils.showToastResource(remind, R.string.not_connect_internet);
    }

}
