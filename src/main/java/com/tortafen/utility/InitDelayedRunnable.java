/*
 * Posted one second later by AppUtils.startDelayedInit, it calls ApiHelper.init.
 */
package com.tortafen.utility;

import com.tortafen.api.utility.ApiHelper;

final class InitDelayedRunnable implements Runnable {
    @Override
    public void run() {
        ApiHelper.init();
    }
}
