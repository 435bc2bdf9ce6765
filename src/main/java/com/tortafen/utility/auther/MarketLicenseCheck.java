/*
 * Runs the licence check as an activity. onCreate builds a LicenseChecker with a
 * ServerManagedPolicy keyed by the salt, package name and ANDROID_ID, then calls retry. retry
 * posts a progress display and starts checkAccess. The library's three callbacks reach the main
 * thread through the Handler. Only the allowed path leads to the declaration screen. The refused
 * dialog can loop back into retry, and the error dialog can only finish.
 */
package com.tortafen.utility.auther;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;
import com.tortafen.hami.std.R;
import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.utility.GoogleProStatus;

/**
 * Google Play licence check of the market build (version id 60). Allowed: the GooglePro flag is
 * stored and the declaration opens. Refused or failed: a dialog offers retry or leave.
 */
public class MarketLicenseCheck extends Activity implements LicenseCheckerCallback {

    /**
     * Salt of the obfuscator that keeps the licence policy's stored answers.
     */
    public static final byte[] SALT = new byte[] {
            -46, 65, 30, -128, -103, -57, 74, -64, 51, 88,
            -95, -45, 77, -117, -36, -113, -11, 32, -64, 89
    };

    /**
     * Created while the activity is constructed on the main thread, so everything posted through
     * it runs there.
     */
    Handler handler = new Handler();
    LicenseChecker checker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Together with the salt and the package name, this keys the encryption of the policy's
        // stored answers to this device.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        checker = new LicenseChecker(this,
                new ServerManagedPolicy(this, new AESObfuscator(salt(), getPackageName(), androidId)),
                getString(R.string.market_id));

        retry();
    }

    /**
     * Always returns the same array; because the policy's storage is keyed from it, its bytes must
     * stay the same between runs.
     */
    byte[] salt() {
        return SALT;
    }

    void retry() {
        // The progress runnable is posted and runs after the current call returns, while
        // checkAccess starts immediately.
        handler.post(new ProgressRunnable(this, "checkAccess"));
        checker.checkAccess(this);
    }

    /**
     * The licence library may call back on its own thread, so the results are posted to the
     * activity's thread.
     */
    @Override
    public void allow() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onAllowed();
            }
        });
    }

    @Override
    public void dontAllow() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onNotAllowed();
            }
        });
    }

    @Override
    public void applicationError(final ApplicationErrorCode errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onError(errorCode);
            }
        });
    }

    void onAllowed() {
        // A result that arrives after the activity began finishing is dropped, so no screen or
        // dialog opens for it.
        if (isFinishing()) {
            return;
        }
        // The persisted flag and the in-memory LicenseChecker2 flag are both set before the
        // declaration screen opens.
        GoogleProStatus.setGoogleProFlag(this);
        LicenseChecker2.setLicensed(true);

        Intent declareIntent = UIDeclareActivity.createIntent(this);
        startActivity(declareIntent);
        // finish removes this screen, so pressing back on the declaration does not return to the
        // check.
        finish();
    }

    void onNotAllowed() {
        if (isFinishing()) {
            return;
        }
        setProgressBarIndeterminateVisibility(false);
        // Not cancelable, so back cannot dismiss it; only retry or leave closes it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.market_license_title)
                .setMessage(R.string.market_license_not_allowed)
                .setCancelable(false)
                .setPositiveButton(R.string.market_license_retry, new RetryOnClickListener(this))
                .setNegativeButton(R.string.leave_app, new FinishOnClickListener(this))
                .show();
    }

    void onError(ApplicationErrorCode errorCode) {
        if (isFinishing()) {
            return;
        }
        setProgressBarIndeterminateVisibility(false);
        new AlertDialog.Builder(this)
                .setTitle(R.string.market_license_title)
                .setMessage(getString(R.string.market_license_error, errorCode.name()))
                .setCancelable(false)
                .setNegativeButton(R.string.leave_app, new FinishOnClickListener(this))
                .show();
    }
}
