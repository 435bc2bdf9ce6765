/*
 * Decides and records whether the app is licensed, and launches the screen that performs or
 * follows the license check. A version id from AppVersionInfo, taken separately for N5 and other
 * devices, selects which stored status counts as a license and which screen opens. Results go into
 * the static licensed flag, which N5LicenseLauncher and DeclareFlowListener also write. Each
 * Intent built here adds FLAG_ACTIVITY_NEW_TASK so it can start from a non-activity context.
 */
package com.tortafen.utility.auther;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tortafen.CheckLicense;
import com.tortafen.OpeningActivity;
import com.tortafen.api.model.ProductCheck;
import com.tortafen.api.util.ActivityUtil;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.n5.ui.scratchcard.UiScratchCardIntroActivity;
import com.tortafen.ui.UI30DaysTrial;
import com.tortafen.ui.UIRegister;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.GoogleProStatus;
import com.tortafen.utility.GoogleStdMatsuPrefs;
import com.tortafen.utility.GoogleStdQpStatus;
import com.tortafen.utility.HamiN5Status;
import com.tortafen.utility.HamiPassAuth;
import com.tortafen.utility.HamiStatus;

public class LicenseChecker2 {

    /**
     * Process-wide state. It changes only through setLicensed, grantLicense, the direct
     * assignments in checkN5License and other classes writing it. It is never reset on its own, so
     * it lasts until the process ends.
     */
    public static boolean licensed = false;

    /**
     * Updates the flag for the current device type and version, then reports it synchronously. The
     * flag is not cleared first, so a true value left from an earlier call or from setLicensed
     * still gives onLicensed, even when this check finds nothing.
     */
    public static void checkLicense(Context context, LicenseCallback callback) {
        if (DeviceUtil.isN5Device(context)) {
            checkN5License(context);
        } else {
            checkLegacyLicense(context);
        }

        // route to methods defined in interface
        if (licensed) {
            callback.onLicensed();
        } else {
            callback.onUnlicensed();
        }
    }

    private static void checkLegacyLicense(Context context) {
        int versionInfoId = AppVersionInfo.getVersionId(context);

        // Ids 10, 20 and 220 rely on the Hami status, 50 on either of two stored Google statuses,
        // and 60 on the Pro flag. Any other id leaves the flag as it was.
        switch (versionInfoId) {
            case 10:
            case 20:
            case 220:
                if (HamiStatus.isHamiSuccess(context))
                    licensed = true;
                break;
            case 50:
                boolean hasLicense25D = GoogleStdMatsuPrefs.isGoogleStdMatsuSuccess(context);
                boolean hasLicenseStoredInUnifiedProvider = GoogleStdQpStatus.isGoogleStdQpSuccess(context);
                if (hasLicense25D || hasLicenseStoredInUnifiedProvider)
                    licensed = true;
                break;
            case 60:
                boolean hasLicense3D = GoogleProStatus.isGoogleProFlag(context);
                DebugLogger.log(true, "MarketLicenseCheck", "hasLicensePermisson3D() :" + hasLicense3D);
                if (hasLicense3D)
                    licensed = true;
                break;
            default:
                break;
        }
    }

    /**
     * Ids 1002, 1003 and 1014 assign the status result directly, so unlike the legacy check they
     * can also turn the flag back to false.
     */
    private static void checkN5License(Context context) {
        int versionInfoId = AppVersionInfo.getVersionId(context);

        switch (versionInfoId) {
            case 1000:
                // This assignment runs only after the first call answered true, so it normally
                // sets true, and a false first answer leaves the flag unchanged.
                if (OfficialRegistrationChecker.isOfficialRegistered(context))
                    licensed = OfficialRegistrationChecker.isOfficialRegistered(context);
                break;
            case 1002:
            case 1003:
                licensed = HamiN5Status.isHamiN5Success(context);
                break;
            case 1005:
                if (HamiPassAuth.isHamiPassEnabled(context))
                    licensed = true;
                break;
            case 1006:
                boolean hasLicensedPno4g = GoogleProStatus.isGoogleProFlag(context);
                DebugLogger.log(true, "MarketLicenseCheck", "hasLicensePermisson3D() :" + hasLicensedPno4g);
                if (hasLicensedPno4g)
                    licensed = true;
                break;
            case 1014:
                // SoftMobileHelper validates the stored status, and a status it rejects sets the
                // flag to false.
                licensed = SoftMobileHelper.isStatusValid(SoftMobileHelper.getSoftMobileStatus(context));
                break;
            default:
                break;
        }
    }

    public static void setLicensed(boolean licensed) {
        LicenseChecker2.licensed = licensed;
    }

    public static void grantLicense() {
        licensed = true;
    }

    static void startCheckLicense(Context context) {
        Intent it = new Intent();
        it.setClass(context, CheckLicense.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * The context is cast to Activity, so callers must pass an activity. If ProductCheck rejects
     * the product, no screen opens.
     */
    static void verifyAndOpen(Context context) {
        if (ProductCheck.isAuthorized(context, ActivityUtil.getProductInfo((Activity) context)))
            openTrialOrOpening(context);
    }

    /**
     * Register-free versions skip registration: the flag is set true and the opening screen starts
     * instead of UIRegister.
     */
    static void openRegister(Context context) {
        Class target = UIRegister.class;
        if (AppVersionInfo.isRegisterFree(context)) {
            LicenseChecker2.setLicensed(true);
            target = OpeningActivity.class;
        }

        Intent intent = new Intent();
        intent.setClass(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Combines stored statuses instead of the device-specific checks: the Matsu preference, a
     * verified stored serial, the Hami status, or the in-memory flag, which counts only for
     * version id 60. For example, version 60 with the flag true returns true even when nothing is
     * stored, but version 50 with only the flag true returns false.
     */
    public static boolean isLicensed(Context context) {
        boolean licensedGoogleStdQp = GoogleStdMatsuPrefs.isGoogleStdMatsuSuccess(context);
        boolean licensedSoftMobile = hasLicense(context);
        boolean licensedHami = HamiStatus.isHamiSuccess(context);
        boolean licensedMarketPaid = AppVersionInfo.getVersionId(context) == 60 && licensed;
        return licensedGoogleStdQp || licensedSoftMobile || licensedHami || licensedMarketPaid;
    }

    /**
     * A verification that throws AuthException is logged and treated as unlicensed.
     */
    static boolean hasLicense(Context context) {
        boolean result = false;

        try {
            result = RegisterChecker.verifyStoredSerial(context);
        } catch (AuthException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A valid stored serial marks the app licensed and opens the opening screen. Otherwise the
     * 30-day trial screen opens. NO_HISTORY keeps the chosen screen off the back stack once the
     * user leaves it.
     */
    static void openTrialOrOpening(Context context) {
        boolean hasLicense = hasLicense(context);
        if (hasLicense)
            LicenseChecker2.setLicensed(true);
        Class target = hasLicense ? OpeningActivity.class : UI30DaysTrial.class;
        Intent intent = new Intent();
        intent.setClass(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    static void openScratchCard(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UiScratchCardIntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    /**
     * The launch-time counterpart of checkLicense: instead of reading stored status, it opens the
     * screen or request that performs the check for the current version id. Ids missing from the
     * route fall back to openDefaultEntry.
     */
    public static void checkAndLaunch(Context context, RegisterListener listener, RegisterCallback callback) {
        if (DeviceUtil.isN5Device(context)) {
            routeN5Check(context, listener);
        } else {
            routeLicenseCheck(context, listener, callback);
        }
    }

    /**
     * Id 120 appears only on this non-N5 route, and only id 50 uses the listener and callback.
     */
    private static void routeLicenseCheck(Context context, RegisterListener listener, RegisterCallback callback) {
        int info = AppVersionInfo.getVersionId(context);

        switch (info) {
            case 10:
            case 20:
            case 220:
                startCheckLicense(context);
                break;

            case 50:
                checkWithAccount(context, listener, callback);
                break;

            case 60:
                openMarketLicenseCheck(context);
                break;

            case 120:
                verifyAndOpen(context);
                break;

            default:
                openDefaultEntry(context);
                break;
        }
    }

    private static void routeN5Check(Context context, RegisterListener listener) {
        int info = AppVersionInfo.getVersionId(context);

        switch (info) {
            case 1002:
            case 1003:
                N5LicenseLauncher.launchCheckLicenseN5(context);
                break;
            case 1005:
                N5LicenseLauncher.checkN5Trial(context);
                break;
            case 1006:
                N5LicenseLauncher.launchMarketCheckN5(context);
                break;
            case 1012:
                N5LicenseLauncher.openDeclare(context);
                break;
            case 1013:
                N5LicenseLauncher.openOpening(context);
                break;
            case 1014:
                openScratchCard(context);
                break;
            default: {
                openDefaultEntry(context);
            }
        }
    }

    static void openMarketLicenseCheck(Context context) {
        Intent it = new Intent();
        it.setClass(context, MarketLicenseCheck.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * Debug builds go to the registration screen. Release builds go to the opening screen when a
     * stored serial verifies, and to the trial screen otherwise.
     */
    public static void openDefaultEntry(Context context) {
        if (DebugLog.isDebug)
            openRegister(context);
        else
            openTrialOrOpening(context);
    }

    /**
     * With no network it falls back to openDefaultEntry. Online, a passed NFC license leads to NFC
     * registration that reports to the callback. Otherwise the asynchronous registration request
     * reports to the listener.
     */
    static void checkWithAccount(final Context context, final RegisterListener listener, final RegisterCallback callback) {
        boolean isOnline = ApiHelper.isNetworkAvailable(context);
        boolean isNfcPassed = NfcLicenseHelper.isLicensePassed();
        if (isOnline) {
            if (isNfcPassed)
                NfcLicenseHelper.startNfcRegister(context, callback);
            else
                RegisterPermissionChecker.executeRegisterAsync(context, listener);
        } else {
            openDefaultEntry(context);
        }
    }
}
