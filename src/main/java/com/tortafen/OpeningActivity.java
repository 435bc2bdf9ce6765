/*
 * Reads the launch extras, then runs the licence check, whose result comes back through
 * OpeningAuthListener rather than a return value. proceedAfterLicense opens the declaration and
 * closes this screen. The two listener fields are built when the activity object is created, so
 * they exist before onCreate runs the check.
 */
package com.tortafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.utility.HamiPassAuth;
import com.tortafen.utility.auther.LicenseChecker2;
import com.tortafen.utility.auther.NfcLicenseHelper;
import com.tortafen.utility.auther.SoftMobileHelper;
import com.tortafen.utility.geo.GeoAddressState;

/**
 * The launcher. Runs the licence check; a licensed install goes on to the declaration, an
 * unlicensed one to the screen LicenseChecker2.checkAndLaunch picks for this build.
 */
public class OpeningActivity extends Activity {

    /**
     * Passed to checkAndLaunch for the register paths that report a record.
     */
    OpeningDeclareListener authListener = new OpeningDeclareListener(this);

    /**
     * Passed to checkAndLaunch for the NFC register path.
     */
    OpeningAgreeListener authCallback = new OpeningAgreeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The start extras are read before the check, which may depend on them.
        SoftMobileHelper.checkSoftMobileExtra(this);
        NfcLicenseHelper.verifyNfcIntentState(this, getIntent());
        HamiPassAuth.checkHamiPassOnStart(this);
        // A destination another app hands over waits for the home screen, behind the check.
        GeoAddressState.readIntent(getIntent());

        // The check's outcome arrives in the listener, so nothing after this call may assume a
        // result.
        LicenseChecker2.checkLicense(this, new OpeningAuthListener(this));
    }

    void proceedAfterLicense() {
        Intent declareIntent = UIDeclareActivity.createIntent(this);
        startActivity(declareIntent);
        // Finishing keeps the launcher off the back stack, so back from the declaration does not
        // rerun the check.
        finish();
    }
}
