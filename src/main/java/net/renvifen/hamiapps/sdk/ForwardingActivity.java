/*
 * Gate activity that apps subclass to stand in front of their real main activity. Each time it
 * resumes, acquireValidLicense checks the launch mode, calls DeviceUtility and LicenseManager, and
 * reacts to the outcome. On success it forwards the saved launch intent to getMainActivityClass()
 * and finishes. On failure the exception type picks a dialog, the AM license screen or the AM
 * update screen. The intent is saved in onCreate and replaced in onNewIntent, so the forwarded
 * action, extras and data come from the latest launch. The lifecycle methods are final, so
 * subclasses change behaviour only through getMainActivityClass, needsLicenseCheck and
 * onActivityResult.
 */
package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

import net.renvifen.hamiapps.sdk.exception.LaunchModeException;
import net.renvifen.hamiapps.sdk.exception.LicenseMissingException;
import net.renvifen.hamiapps.sdk.exception.LicenseNotFoundException;
import net.renvifen.hamiapps.sdk.exception.LicenseRejectedException;
import net.renvifen.hamiapps.sdk.exception.MissingSignatureException;
import net.renvifen.hamiapps.sdk.exception.StoreAccessException;
import net.renvifen.hamiapps.sdk.license.LicenseManager;
import net.renvifen.hamiapps.sdk.license.LicenseRecord;
import net.renvifen.hamiapps.sdk.util.DeviceUtility;
import net.renvifen.hamiapps.sdk.util.SdkLog;

/**
 * The parent class of activities of applications for forwarding to the main activity.
 * <p/>
 * Checks the launch mode, the AM and the license of the application,
 * and starts the main activity only if there is a valid license.
 */
public abstract class ForwardingActivity extends Activity {
    /**
     * The tag for logging.
     */
    static final String TAG = "ForwardActivity";

    /**
     * Value passed to the AM check.
     */
    private static final int REQUEST_CODE = 10;

    /**
     * The attached AlertDialog.
     */
    private Dialog alertDialog;

    /**
     * The intent which is forwarded by the user from outside.
     */
    private Intent forwardedIntent;

    /**
     * Returns the main activity class of the application.
     *
     * @return The main activity class of the application.
     */
    public abstract Class getMainActivityClass();

    /**
     * Returns whether this activity requires license for an application.
     *
     * @return Whether this activity requires license for an application.
     */
    public boolean needsLicenseCheck() {
        // Returning false skips the product-name shortcut in acquireValidLicense, so
        // checkValidLicense always runs. A subclass that returns true lets an app whose product
        // name is null, empty or "NONE" open with no license check at all.
        return false;
    }

    /**
     * Sends a feedback to the AM to indicate that the application is launched.
     */
    private static void sendAppLaunchBroadcast(Activity activity) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "feedbackAppLaunch()");

        // The explicit component targets only the AM's usage receiver. A broadcast that reaches no
        // receiver does not throw, so a missing AM needs no handling here, unlike the activity
        // starts below.
        Intent intent = new Intent();
        intent.setClassName(AppConstants.AM_PACKAGE_NAME, AppConstants.USAGE_RECEIVER_CLASS);
        intent.setAction(AppConstants.ACTION_APP_LAUNCH);
        intent.putExtra(AppConstants.EXTRA_PACKAGE_NAME, activity.getPackageName());
        activity.sendBroadcast(intent);
    }

    /**
     * Shows a alert dialog.
     */
    private static Dialog showAlertDialog(Activity activity, String alertTitle, String alertMessage, String positiveButton, String negativeButton,
            DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "showAlertDialog()");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(alertTitle);
        builder.setMessage(alertMessage);
        // A button is added only when both its label is non-empty and its listener is non-null;
        // passing null for either leaves that button out.
        if (positiveButtonListener != null && positiveButton != null && positiveButton.length() > 0) {
            builder.setPositiveButton(positiveButton, positiveButtonListener);
        }
        if (negativeButtonListener != null && negativeButton != null && negativeButton.length() > 0) {
            builder.setNegativeButton(negativeButton, negativeButtonListener);
        }
        // Every dialog built here finishes the activity when cancelled, so backing out of any
        // alert also leaves the forwarding screen.
        builder.setOnCancelListener(new CancelFinishListener(activity));

        Dialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Shows a dialog to notify the AM is not installed.
     */
    private static Dialog showAmNotFoundDialog(Activity activity) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "showHAMNotFoundAlertDialog()");

        // CONTINUE opens the AM download link through StoreLinkClickListener, and EXIT only
        // finishes this activity.
        DialogInterface.OnClickListener positiveButtonListener = new StoreLinkClickListener(activity);
        DialogInterface.OnClickListener negativeButtonListener = new FinishClickListener(activity);
        // Labels come from a Java ResourceBundle named "ui" on the class path, not from Android
        // resources. A missing bundle or key throws MissingResourceException, which nothing on the
        // paths shown here catches.
        ResourceBundle bundle = ResourceBundle.getBundle("ui");
        String alertTitle = bundle.getString("AM_NOT_FOUND_ALERT_TITLE");
        String alertMessage = bundle.getString("AM_NOT_FOUND_ALERT_MESSAGE");
        String positiveButton = bundle.getString("CONTINUE");
        String negativeButton = bundle.getString("EXIT");
        return showAlertDialog(activity, alertTitle, alertMessage, positiveButton, negativeButton,
                                positiveButtonListener, negativeButtonListener);
    }

    /**
     * Shows a dialog to notify software error and application will be finished.
     */
    private static Dialog showSoftwareErrorDialog(Activity activity) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "showSoftwareErrorAlertDialog()");

        DialogInterface.OnClickListener listener = new FinishActivityListener(activity);
        ResourceBundle bundle = ResourceBundle.getBundle("ui");
        String alertTitle = bundle.getString("SOFTWARE_ERROR_ALERT_TITLE");
        String alertMessage = bundle.getString("SOFTWARE_ERROR_ALERT_MESSAGE");
        String negativeButton = bundle.getString("EXIT");
        // The positive label and listener are both null, so the dialog shows only the EXIT button.
        return showAlertDialog(activity, alertTitle, alertMessage, null, negativeButton, null, listener);
    }

    /**
     * Shows a dialog to notify no IMEI and application will be finished.
     */
    private static Dialog showNoImeiDialog(Activity activity) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "showNoIMEIAlertDialog()");

        DialogInterface.OnClickListener positiveButtonListener = new WifiSettingsListener(activity);
        DialogInterface.OnClickListener negativeButtonListener = new ExitAppListener(activity);
        ResourceBundle bundle = ResourceBundle.getBundle("ui");
        String alertTitle = bundle.getString("NO_UUID_ALERT_TITLE");
        String alertMessage = bundle.getString("NO_UUID_ALERT_MESSAGE");
        String positiveButton = bundle.getString("TURN_ON_WIFI");
        String negativeButton = bundle.getString("EXIT");
        return showAlertDialog(activity, alertTitle, alertMessage, positiveButton, negativeButton,
                                positiveButtonListener, negativeButtonListener);
    }

    /**
     * Starts the license activity of the AM.
     */
    public static void startAmLicenseActivity(Activity activity, int licenseType) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "startAMLicenseActivity()");

        Intent intent = new Intent();
        intent.setClassName(AppConstants.AM_PACKAGE_NAME, AppConstants.LICENSE_ACTIVITY_CLASS);
        intent.setAction(AppConstants.ACTION_CHECK_LICENSE);
        intent.putExtra(AppConstants.EXTRA_PACKAGE_NAME, activity.getPackageName());
        intent.putExtra(AppConstants.EXTRA_SDK_VERSION, AppConstants.SDK_VERSION_CODE);
        // licenseType is passed through unchanged; acquireValidLicense always sends 0.
        intent.putExtra(AppConstants.EXTRA_LICENSE_TYPE, licenseType);
        try {
            // Request code 1 links the reply to the requestCode == 1 branch of onActivityResult,
            // so the two values must change together.
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, e.toString());
            // If the AM license activity cannot be found, the user gets the same not-found dialog
            // as for LicenseNotFoundException.
            showAmNotFoundDialog(activity);
        }
    }

    /**
     * Starts the update activity of the AM.
     */
    public static void startUpdateAmActivity(Activity activity) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "startUpdateAMActivity()");

        Intent intent = new Intent();
        intent.setClassName(AppConstants.AM_PACKAGE_NAME, AppConstants.UPDATE_ACTIVITY_CLASS);
        intent.setAction(AppConstants.ACTION_UPDATE_AM);
        intent.putExtra(AppConstants.EXTRA_SDK_VERSION, AppConstants.SDK_VERSION_CODE);
        try {
            activity.startActivity(intent);
            // Finishes only after startActivity returns without throwing, so when the AM is
            // missing the activity stays up to host the not-found dialog.
            activity.finish();
        } catch (ActivityNotFoundException e) {
            if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, e.toString());
            showAmNotFoundDialog(activity);
        }
    }

    /**
     * Checks whether there is a valid license.
     *
     * @throws LicenseNotFoundException   This exception is thrown when the AM is not installed.
     * @throws LicenseMissingException    This exception is thrown when there is no valid license for the application.
     * @throws MissingSignatureException  This exception is thrown when no signature is available.
     */
    public static void checkValidLicense(Activity activity, int numDays) throws LicenseNotFoundException, LicenseMissingException, MissingSignatureException {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "checkValidLicense()");

        String packageName = activity.getPackageName();
        ArrayList<LicenseRecord> licenseRecords = LicenseManager.getLicenses(activity, packageName, numDays);
        if (licenseRecords.size() > 0) {
            String signature;
            // Reads the shared LicenseManager.signature while holding the LicenseManager class
            // lock, which gives an up-to-date read against writers that lock the same monitor.
            synchronized (LicenseManager.class) {
                signature = LicenseManager.signature;
            }
            // The outcomes are as follows. No records throws LicenseMissingException. Records with
            // a null or empty signature throw MissingSignatureException. Records and a signature
            // that fail verifyLicenses fall through to LicenseMissingException. Only a successful
            // verification returns normally.
            if (signature != null && signature.length() > 0) {
                if (LicenseManager.verifyLicenses(packageName, signature, licenseRecords)) {
                    return;
                }
            } else {
                throw new MissingSignatureException();
            }
        }
        throw new LicenseMissingException();
    }

    /**
     * Starts the main activity of the application.
     */
    private void startMainActivity() {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "startMainActivity()");

        Class mainClass = getMainActivityClass();
        Intent intent = new Intent();
        intent.setClass(this, mainClass);
        // When a launch intent was saved, its action, extras and data are copied onto the explicit
        // intent for the main class, so the main activity receives the same request. Flags and
        // categories are not copied.
        if (forwardedIntent != null) {
            intent.setAction(forwardedIntent.getAction());
            intent.putExtras(forwardedIntent);
            intent.setData(forwardedIntent.getData());
        }
        startActivity(intent);
    }

    /**
     * Acquires a valid license for the application.
     * <p/>
     * Checks the launch mode, the AM and the license before starting the main activity of the application.
     */
    private void acquireValidLicense() {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "acquireValidLicense()");
        try {
            // Any launch mode other than 0 is refused. The LaunchModeException, and any failure of
            // getLaunchMode2 itself, are caught just below and both lead to the software-error
            // dialog.
            int launchMode = DeviceUtility.getLaunchMode2(this);
            if (launchMode != 0) {
                throw new LaunchModeException("LaunchMode=" + launchMode + " is not allowed");
            }
        } catch (Exception e) {
            if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, e.toString());
            alertDialog = showSoftwareErrorDialog(this);
            // Returning here skips the AM and license checks entirely.
            return;
        }

        try {
            DeviceUtility.checkValidAM2(this, REQUEST_CODE);
            boolean needsLicenseCheck = needsLicenseCheck();
            if (needsLicenseCheck) {
                String productName = LicenseManager.getProductName(this);
                // For example, a product name of "NONE" goes straight to the main activity, with
                // no license check and no launch broadcast.
                if (productName == null || productName.length() <= 0 || productName.equals("NONE")) {
                    startMainActivity();
                    finish();
                    return;
                }
            }
            checkValidLicense(this, 0);
            // The launch broadcast is sent only after checkValidLicense has returned normally.
            sendAppLaunchBroadcast(this);
            startMainActivity();
            // Finishing takes the forwarding activity off the back stack, so Back from the main
            // activity does not return here and run the checks again.
            finish();
        } catch (LicenseNotFoundException e) {
            alertDialog = showAmNotFoundDialog(this);
        } catch (LicenseMissingException | LicenseRejectedException e) {
            // Both a missing and a rejected license send the user to the AM license screen with
            // type 0; its reply arrives in onActivityResult.
            startAmLicenseActivity(this, 0);
        } catch (StoreAccessException e) {
            startUpdateAmActivity(this);
        } catch (MissingSignatureException e) {
            alertDialog = showNoImeiDialog(this);
        } catch (Exception e) {
            if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, e.toString());
            // Any other exception, including unchecked ones from DeviceUtility or LicenseManager,
            // ends in the software-error dialog.
            alertDialog = showSoftwareErrorDialog(this);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // No check runs in onCreate. acquireValidLicense is driven from onResume, so it repeats
        // every time the activity comes back to the foreground, including after the AM license
        // screen closes.
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // Save the Intent for later launch.
        forwardedIntent = getIntent();

        if (AppConstants.VERBOSE_LOGGING) {
            SdkLog.logVerbose(TAG, "Action=" + forwardedIntent.getAction());
            SdkLog.logVerbose(TAG, "Data=" + forwardedIntent.getData());
        }
    }

    /**
     * Called when the activity is already present at the top of stack when an activity is started.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onNewIntent()");
        super.onNewIntent(intent);

        // Save the Intent to be ready for later launch.
        forwardedIntent = intent;
    }

    /**
     * Called when the activity becomes visible to the user.
     */
    @Override
    public final void onStart() {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onStart()");
        super.onStart();
    }

    /**
     * Called when the activity resumes from the stopped state.
     */
    @Override
    public final void onRestart() {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onRestart()");
        super.onRestart();
    }

    /**
     * Called when the activity is in the foreground and about to interact with the user.
     */
    @Override
    public final void onResume() {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onResume()");
        // Clears any dialog left from an earlier pass before acquireValidLicense may show a new
        // one, so the field tracks at most one dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        super.onResume();
        // Checks license and executes proper actions.
        acquireValidLicense();
    }

    /**
     * Called when an activity is ceasing to interact with the user.
     */
    @Override
    public final void onPause() {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onPause()");
        // Dismissing on pause keeps the dialog from outliving the visible activity; the next
        // onResume runs the checks again and shows a fresh dialog if one is still needed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        super.onPause();
    }

    /**
     * Called when an activity is getting hidden.
     */
    @Override
    public final void onStop() {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onStop()");
        super.onStop();
    }

    /**
     * Called when the activity is shutting down.
     */
    @Override
    public final void onDestroy() {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onDestroy()");
        super.onDestroy();
    }

    /**
     * Invoked when an activity is exiting.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onActivityResult()");

        // Only the license request (code 1) is handled here; all other results are ignored.
        if (requestCode == 1) {
            // A null reply, or one that LicenseChecker2 rejects, finishes the activity. Otherwise
            // the activity stays, and the onResume that follows runs the whole check again.
            if (data == null || !LicenseChecker2.hasValidLicense2(this, data.getExtras())) {
                finish();
            }
            return;
        }
    }
}
