/*
 * Subclasses the store SDK's ForwardingActivity. Its one override records success in two places,
 * the persisted HamiN5Status flag and LicenseChecker2's licensed flag, and then names
 * OpeningActivity as the screen to forward to.
 */
package com.tortafen.utility.auther;

import net.renvifen.hamiapps.sdk.ForwardingActivity;

import com.tortafen.OpeningActivity;
import com.tortafen.utility.HamiN5Status;

/**
 * Licence check of the N5 Hami builds (version ids 1002 and 1003) through the store app.
 * ForwardingActivity asks for the main activity only after it found a valid licence: the
 * HamiN5Success state is stored then, and the opening screen goes on to the declaration.
 */
public class CheckLicenseN5 extends ForwardingActivity {

    @Override
    public Class getMainActivityClass() {
        HamiN5Status.setHamiN5Success(this);
        LicenseChecker2.setLicensed(true);
        return OpeningActivity.class;
    }
}
