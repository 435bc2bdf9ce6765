/*
 * Tells ForwardingActivity which activity to open once its check passes, and records the success
 * on the way.
 */
package com.tortafen;

import net.renvifen.hamiapps.sdk.ForwardingActivity;

import com.tortafen.utility.HamiStatus;
import com.tortafen.utility.auther.LicenseChecker2;

/**
 * Licence check of the Hami builds (version ids 10, 20 and 220) through the store app.
 * ForwardingActivity asks for the main activity only after it found a valid licence: the
 * HamiSuccess state is stored then, and the opening screen goes on to the declaration.
 */
public class CheckLicense extends ForwardingActivity {

    @Override
    public Class getMainActivityClass() {
        // The stored state and the in-memory flag are both set before OpeningActivity is returned
        // and started.
        HamiStatus.setHamiSuccess(this);
        LicenseChecker2.setLicensed(true);
        return OpeningActivity.class;
    }
}
