/*
 * The attempt limit is checked before the network, so a blocked user sees the cancel dialog even
 * when offline. When connected, an input of exactly 8 characters starts a RegisterAuthTask on a
 * new cached thread pool. The task gets both the raw input and the value left after AttemptLimiter
 * removes check characters. Any other length counts a failure and shows the failed message, and
 * having no network shows a toast.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.auther.AttemptLimiter;

import java.util.concurrent.Executors;

class RegisterRemindAmClickListener implements View.OnClickListener {

    final UIRegisterRemind remind;

    RegisterRemindAmClickListener(UIRegisterRemind r) {
        this.remind = r;
    }

    @Override
    public void onClick(View v) {

        boolean isConnected = ApiHelper.isNetworkAvailable(remind);

        if (AttemptLimiter.isAttemptLimitReached()) {
            remind.showCancelDialog();
        } else if (isConnected) {

            String auth_number = remind.getInputCode();
            String phone_number = AttemptLimiter.removeCheckChars(auth_number);

            // The length test uses the raw input, before check characters are removed.
            if (auth_number.length() == 8) {
                (new RegisterAuthTask(remind, auth_number, phone_number))
                        .executeOnExecutor(Executors.newCachedThreadPool());
            } else {
                AttemptLimiter.incrementFailCount();
                remind.showRegisterFailed();
            }

        } else
            AppUtils.showToastResource(remind, R.string.not_connect_internet);

    }

}
