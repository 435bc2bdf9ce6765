/*
 * Static helpers for the app's Android screens. They build progress, GPS and alert dialogs, and
 * launch phone, share, email, browser, store and navigation intents. They also check input fields,
 * format sizes, distances and dates, and test coordinates against a longitude/latitude box. Many
 * launchers call BaseActivity.beforeStartActivity just before startActivity, so those methods take
 * a BaseActivity. Work that must run later, on layout or on the UI thread is handed to small
 * Runnable and listener classes in this package, which call back into methods such as
 * getInputMethodManager and openLocationSettings. The one piece of shared state in use is
 * timerStartMillis, which startTimer must set before logSpendTime reads it.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tortafen.api.service.CouponApi;
import com.tortafen.api.exception.ApiAuthException;
import com.tortafen.api.exception.ApiNetworkException;
import com.tortafen.api.exception.ApiServerException;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.api.utility.FileUtils;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.service.SoundVolumeHelper;
import com.tortafen.ui.BaseActivity;
import com.tortafen.widget.ConfirmDialogBuilder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class AppUtils {

	/**
	 * Start time for the simple timer, set by startTimer and read by logSpendTime. Until
	 * startTimer runs it stays 0, so logSpendTime would print the milliseconds since the epoch.
	 */
	static long timerStartMillis;
	public static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    static int sCounter = 1;
    /**
     * Builds an indeterminate progress dialog with the given title; pass -1 as messageId to leave
     * the message unset. The listener fires whenever the dialog is dismissed, by any means.
     */
    public static ProgressDialog createProgressDialog(
            Context context,
            int titleId,
            int messageId,
            DialogInterface.OnDismissListener listener) {

        ProgressDialog p = new ProgressDialog(context);
        p.setOnDismissListener(listener);
        p.setIndeterminate(true);
        p.setTitle(titleId);
        if (messageId != -1) {
            p.setMessage(context.getString(messageId));
        }
        return p;
    }


    /**
     * Create a Progress Dialog
     *
     * @param context Context
     * @param titleId R.string.id
     * @param messageId R.string.id
     * @param task AsyncTask
     * @return ProgressDialog
     */

    public static ProgressDialog createProgressDialog(
            Context context,
            int titleId,
            int messageId,
            AsyncTask task) {

        // Wraps the task so that dismissing the dialog cancels it with interruption; a null task
        // makes the dismissal a no-op.
        return createProgressDialog(
                context,
                titleId,
                messageId,
                new TaskCancelOnDismiss(task));

    }




    /**
     * True only when a TelephonyManager is available and it reports a phone type other than
     * PHONE_TYPE_NONE.
     */
    public static boolean hasTelephony(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null
                && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Six or more characters count as dialable; null, or five characters and under, gives false.
     */
    public static boolean isValidLength(String phoneNumber) {
        int len = 5;
        return phoneNumber != null && phoneNumber.length() > len;
    }


    /**
     * ACTION_CALL places the call directly rather than opening the dialer. The length check uses
     * the raw number, but the URI uses withAreaCode, so "23456789" is dialed as tel:0223456789.
     * When the check fails, nothing is started and the method returns false.
     */
    public static boolean callPhone(BaseActivity activity, String phoneNumber) {
        boolean success = false;
        boolean toCall = isValidLength(phoneNumber);
        String pn = AppUtils.withAreaCode(phoneNumber);

        if (toCall) {
            final String uriToCall = "tel:" + pn;

            Intent callIntent = new Intent(
                    Intent.ACTION_CALL, Uri.parse(uriToCall));

            activity.beforeStartActivity();
            activity.startActivity(callIntent);
            success = true;
        }

        return success;
    }

    /**
     * Prefixes "02" to any non-null number that does not already start with "0"; null comes back
     * unchanged, and "0912345678" stays as it is.
     */
    public static String withAreaCode(String phoneNumber) {

        boolean appendAreaTaipei = phoneNumber != null &&
                !phoneNumber.startsWith("0");

        if (appendAreaTaipei) {
            phoneNumber = "02".concat(phoneNumber);
        }

        return phoneNumber;

    }

    /**
     * Replaces every occurrence of the test host name with the fixed literal; host must not be
     * null.
     */
    public static String fixServerHost(String host) {
        return host.replace("test-server.example", "203.0.113.6");
    }

    /**
     * Reads the EXIF GPS tags, and getLatLong fills latLng with latitude then longitude. Returns
     * null when the file has no location tags or cannot be read, so callers must null-check.
     */
    public static KwPosition readPhotoLocation(String imagePath) {

        float[] latLng = { 0, 0 };

        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            boolean hasLatLng = exifInterface.getLatLong( latLng );
            if ( hasLatLng ) {
                return new KwPosition( latLng[0], latLng[1] );
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Returns the map version from AppStateFlags. It falls back to a fixed date-form string when
     * that version is null or the lookup throws NullPointerException, so the result is never null.
     */
    public static String getAppDate(Context context) {
        String appDate = null;

        try {
            appDate = AppStateFlags.getMapVersion(context);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        if (appDate == null) {
            appDate = "20000101";
        }

        return appDate;
    }


    /**
     * Switches to GB once the size reaches 1000 MiB, not 1024. For example 1,048,576,000 bytes is
     * exactly 1000 MiB, so it goes to formatSizeGb and prints "0.98GB".
     */
    public static String formatFileSize( long b ) {
        boolean is_gb = (b / (1024.0 * 1024.0)) >= 1000.0;

        return ( is_gb ) ? formatSizeGb( b ) : formatSizeMb( b );
    }

    /**
     * Divides by 2^30 and prints two decimals. Zero or negative input gives "0.0GB", and a nonzero
     * size under 0.01 GB prints as "< 0.01GB".
     */
    public static String formatSizeGb( long b ) {

        final double max_gb = 1024.0 * 1024.0 * 1024.0;

        String mb = "0.0";

        if ( b > 0 ) {

            final double bb = b / max_gb;

            mb = String.format( "%1.2f", clampMinSize( bb ) );

            if ( bb > 0 && bb < 0.01 ) {
                mb = "< " + mb;
            }

        }

        return mb + "GB";

    }

    /**
     * Same scheme with 2^20. For example 5000 bytes is about 0.0048 MB, which is clamped to 0.01
     * and printed as "< 0.01MB"; 3,145,728 bytes prints "3.00MB".
     */
    public static String formatSizeMb( long b ) {
        final double max_mb = 1024.0 * 1024.0;

        String mb = "0.0";

        if ( b > 0 ) {

            final double bb = b / max_mb;

            mb = String.format( "%1.2f", clampMinSize( bb ) );

            if ( bb > 0 && bb < 0.01 ) {
                mb = "< " + mb;
            }

        }

        return mb + "MB";

    }

    /**
     * Raises positive values below 0.01 to 0.01 so that a tiny size never rounds to "0.00"; zero
     * and negative values pass through.
     */
    private static double clampMinSize(double bb) {

        if ( bb > 0 && bb < 0.01 ) {
            bb = 0.01;
        }

        return bb ;
    }

    /**
     * Looks for "gps" in the LOCATION_PROVIDERS_ALLOWED setting. If the setting is null, the
     * NullPointerException is caught inside the try and the result is false.
     */
    public static boolean isGpsEnabled(Activity activity) {

        boolean gpsEnabled = false;

        try {
            String settings = android.provider.Settings.System.getString( activity.getContentResolver(), android.provider.Settings.System.LOCATION_PROVIDERS_ALLOWED );

            gpsEnabled = settings.contains("gps");

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        return gpsEnabled;

    }

    public static void openLocationSettings(BaseActivity activity) {
        Intent gpsOptionsIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.beforeStartActivity();
        activity.startActivity( gpsOptionsIntent );
    }

    /**
     * The positive button opens location settings through OpenLocationSettingsClick, and the
     * negative button gets the caller's listener. The builder is returned without being shown.
     */
    public static AlertDialog.Builder createGpsDialog(
        BaseActivity activity, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.gps_not_open);
        builder.setMessage(R.string.gps_not_open_desc);
        builder.setCancelable(true);

        builder.setPositiveButton(R.string.goto_setting,
            new OpenLocationSettingsClick(activity));

        builder.setNegativeButton(R.string.cancle, listener);

        return builder;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the UI thread. The keyboard is hidden after 300 ms.
     */
    public static void hideKeyboardDelayed(Activity activity, IBinder token) {
        Handler handler = new Handler();
        long delay = 300l;
        handler.postDelayed(new HideKeyboardRunnable(activity, token), delay);
    }

    /**
     * Showing the keyboard waits until the next global layout, when the field is laid out. If
     * there is no input method service, no listener is registered.
     */
    public static void showKeyboardWhenReady(Activity activity, EditText editText) {
        InputMethodManager inputManager = getInputMethodManager(activity);
        boolean available = inputManager != null;

        if (available) {
            // show keyboard
            ViewTreeObserver observer = editText.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ShowKeyboardOnLayout(editText, inputManager));
        }

    }

    public static InputMethodManager getInputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Keeps the soft keyboard hidden when the window gains focus.
     */
    public static void configureSoftInput(Activity activity) {
        activity.getWindow()
            .setSoftInputMode(
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static boolean isNetworkConnected(Context context) {
        return ApiHelper.isNetworkAvailable(context);
    }


    public static void shareText(BaseActivity activity, String subject, String bodyText) {
        bodyText = buildShareText(activity, bodyText);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
        activity.beforeStartActivity();
        activity.startActivity(Intent
            .createChooser(sendIntent, "分享到.."));
    }

    /**
     * The output is a newline, the body (null becomes empty), a newline, then the share_infomation
     * string; for example, body "Hi" gives "\nHi\n" followed by that text.
     */
    static String buildShareText(Activity activity,
        String bodyText) {

        StringBuilder sb = new StringBuilder();

        sb.append("\n");

        if (bodyText == null) {
            bodyText = "";
        }

        sb.append(bodyText);
        sb.append("\n");
        sb.append(activity.getString(R.string.share_infomation));

        bodyText = sb.toString();
        return bodyText;
    }

    /**
     * Same test as isNotEmpty, with no trimming, so " " counts as non-empty.
     */
    public static boolean isNullOrEmpty(String coordinate) {
        boolean isNull = coordinate == null || coordinate.length() == 0;
        return isNull;
    }

    public static boolean isPhotoInTaiwan(String imagePath) {

        // in case of coordinate read from photo metadata
        KwPosition position = readPhotoLocation( imagePath );

        // False when the photo has no readable EXIF location; otherwise the isInTaiwan box
        // decides.
        return position != null && isInTaiwan(position);
    }

    /**
     * Both bounds are exclusive: longitude must lie strictly between 118 and 124 and latitude
     * strictly between 21 and 27. The values are narrowed to float first, and position must not be
     * null.
     */
    public static boolean isInTaiwan(KwPosition position) {

        float lon = (float) position.getLongitude();
        float lat = (float) position.getLatitude();
        return lon > 118f && lon < 124f && lat > 21f && lat < 27f;
    }

    /**
     * Posts ApiHelper.init to run one second later on the calling thread's Looper, which must
     * exist.
     */
    public static void startDelayedInit() {
        Handler handler = new Handler();
        handler.postDelayed(new InitDelayedRunnable(), 1000);
    }


    public static Point getMapCenterPoint(Context context) {
        Point pt;

        pt = EvvovoApi.convertWgs84LonLatToMap(LocationService.getCurrentPosition(context));

        return pt;
    }

    /**
     * Volume down lowers the level by one and volume up raises it by one. Any other code leaves
     * the level as it is but still reapplies it with the volume UI shown. The result is clamped to
     * 0..max, so level 0 with volume down stays 0.
     */
    public static void adjustVolume(Context context, AudioManager am, int action) {
        // get current volume
        int volumeLevel = am.getStreamVolume(SoundVolumeHelper.getAudioStreamType());

        int maxVolume = am.getStreamMaxVolume(SoundVolumeHelper.getAudioStreamType());

        // raise or lower
        if ( action == KeyEvent.KEYCODE_VOLUME_DOWN ) {
            volumeLevel--;
        } else if ( action == KeyEvent.KEYCODE_VOLUME_UP ) {
            volumeLevel++;
        }

        // apply volume
        volumeLevel = volumeLevel <= maxVolume ? volumeLevel : maxVolume;
        volumeLevel = volumeLevel >= 0 ? volumeLevel : 0;


        am.setStreamVolume( SoundVolumeHelper.getAudioStreamType(), volumeLevel, AudioManager.FLAG_SHOW_UI );

    }

    // 根據實際情形調整螢幕方向（橫向固定橫向 直向固定直向）
    public static int getDisplayRotation( Activity activity )
    {
        // Maps Display.getRotation values 0, 1, 2 and 3 (0, 90, 180 and 270 degrees) to fixed
        // portrait, landscape, reverse-portrait and reverse-landscape orientations. Any other
        // value is returned raw.
        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // 橫向固定橫向 直向固定直向
        int ori = rotation;

        switch (ori) {

            // 橫向
            case 1:
            {
                ori = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            }

            case 3:
            {
                ori = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            }

            // 直向
            case 2:
            {
                ori = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            }

            case 0:
            {
                ori = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            }

            default:
                break;
        }

        Log.i("WindowManager", "current orientation is "+ori);

        return ori;
    }

    public static void startTimer() {
        timerStartMillis = System.currentTimeMillis();
    }

    /**
     * Logs the milliseconds elapsed since the last startTimer call.
     */
    public static void logSpendTime(String tag) {
        DebugLog.log(tag, "SpendTime:" + (System.currentTimeMillis() - timerStartMillis));
    }


    public static Point getDisplaySize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static Point getRealDisplaySize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        int sdkVersion = Build.VERSION.SDK_INT;
        // Display.getSize exists from API 13 (HONEYCOMB_MR2); older devices use the deprecated
        // getWidth and getHeight.
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        } else {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return size;
    }

    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    public static void sendEmail(BaseActivity activity,
                                 String[] recipients,
                                 String subject,
                                 String message)
    {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        activity.beforeStartActivity();
        activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Shows a toast only when DebugLog is enabled.
     */
    public static void showToastIfEnabled(Activity activity, String message) {
        // debug
        if (DebugLog.isEnabled()) {
            showToast(activity, message);
        }
    }

    /**
     * Posts to the UI thread, so it can be called from background threads.
     */
    public static void showToast(Activity activity, String message) {
        ToastRunnable task = new ToastRunnable(activity, message);
        activity.runOnUiThread(task);
    }

    public static void showMessageOnUiThread(Activity activity, String message) {
        ToastRunnable2 task = new ToastRunnable2(activity, message);
        activity.runOnUiThread(task);
    }

    public static void showToastResource(Activity activity, int resMsgId) {
        showToast(activity, activity.getString(resMsgId));
    }

    /**
     * null, "" and the literal text "null" all map to "".
     */
    public static String nullToEmpty(String value) {
        String out = isValidString(value) ? value : "";
        return out;
    }

    public static boolean isValidString(String value) {

        boolean isValid = value != null &&
                value.length() > 0 &&
                !value.equals("null");

        return isValid;
    }

    /**
     * A null activity returns false with no dialog; otherwise the no-network dialog is shown when
     * the device is offline.
     */
    public static boolean checkNetworkOrShowDialog(Activity activity) {
        boolean ok = false;

        if (activity != null) {
            ok = ApiHelper.isNetworkAvailable(activity);

            if (!ok) {
                // show dialog
                Dialogs.buildNoNetworkDialog(activity).show();
            }

        }

        return ok;
    }

    public static String getCurrentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Throws NumberFormatException on null or non-numeric input; unlike parseFloatSafe, there is
     * no fallback.
     */
    public static Long parseLongValue(String str) {
        Long value = Long.parseLong(str);
        return value;
    }

    /**
     * The context is unused; the whole field text must match EMAIL_PATTERN.
     */
    public static boolean isValidEmail(Context context, EditText mEmail) {
          return EMAIL_PATTERN.matcher(mEmail.getText().toString()).matches();
    }

    /**
     * Only an exact empty string counts as empty, so whitespace passes, and this overload alerts
     * with warning_empty. The overloads below take a message resource instead.
     */
    public static boolean isEmptyWithWarning(Context context , EditText editText) {
        boolean isEmpty = false;
        if (editText.getText().toString().equals("")) {
            showAlert(context, context.getString(R.string.warning_empty));
            isEmpty = true;
        }
        return isEmpty;
    }

    public static boolean isEmptyWithWarning(Context context , EditText editText , int resId) {
        boolean isEmpty = false;
        if (editText.getText().toString().equals("")) {
            showAlert(context, context.getString(resId));
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * value must not be null.
     */
    public static boolean isEmptyWithWarning(Context context , String value , int resId) {
        boolean isEmpty = false;
        if (value.equals("")) {
            showAlert(context, context.getString(resId));
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Requires 6 to 20 ASCII letters or digits and nothing else. "abc12" fails on length and
     * "abc_123" fails on the underscore, and each failure shows the format alert.
     */
    public static boolean isValidPassword(Context context, EditText mPassword) {
        boolean isValid = false;
        if (mPassword.getText().toString().matches("[a-zA-Z\\d]{6,20}")) {
            isValid = true;
        } else {
            showAlert(context, context.getString(R.string.warning_password_format));
        }
        return isValid;
    }

    public static void showAlert(Context context ,String message){
        new ConfirmDialogBuilder(context, message).show();
    }

    public static void showAlert(Context context , String title ,String message){
            new ConfirmDialogBuilder(context, title, message).show();
    }

    /**
     * The context must supply the input method service, since there is no null check here, unlike
     * showKeyboardWhenReady.
     */
    public static void showKeyboard(Context context , EditText et) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Calls beforeStartActivity only when the activity is a BaseActivity. Throws
     * ActivityNotFoundException if nothing can handle the URL.
     */
    public static void openUrl(Activity activity,String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if(activity instanceof BaseActivity)
            ((BaseActivity) activity).beforeStartActivity();
        activity.startActivity(intent);
    }

    /**
     * The package counts as installed when getPackageInfo succeeds; NameNotFoundException means it
     * is not installed.
     */
    private static boolean isPackageInstalled(Context context,String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Launches the app when it is installed. Otherwise it tries the market: scheme and, if no
     * activity handles that, the web store page. It uses the plain Context, so there is no
     * beforeStartActivity call.
     */
    public static void openAppStore(Context context,String packageName) {

        if (isPackageInstalled(context, packageName)) {
            PackageManager pm = context.getPackageManager();
            Intent mainTW = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(mainTW);
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));// appStoreLink
            } catch (ActivityNotFoundException e) {

                String playStoreLink = "https://play.google.com/store/apps/details?id=";

                context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(playStoreLink + packageName)));// appStoreLink
            }

        }
    }


    /**
     * Auth errors are only logged. Network errors offer a dialog that opens the market through
     * MarketOpenListener, and server errors show the version-not-supported dialog.
     */
    public static void openNavigationApi(Activity activity , String routeInfo) {
        try {
            CouponApi.launch((Activity)activity, routeInfo);
        } catch (ApiAuthException e) {
            e.printStackTrace();
        } catch (ApiNetworkException e) {
            e.printStackTrace();
            Dialogs.showNotInstalledDialog(activity, new MarketOpenListener(activity));
        } catch (ApiServerException e) {
            e.printStackTrace();
            Dialogs.showVersionNotSupportedDialog(activity);
        }
    }

    public static void openScoreRuleLink(BaseActivity activity) {
        Uri uri = Uri.parse(activity.getResources().getString(R.string.score_rule_link));
        Intent i = new Intent(Intent.ACTION_VIEW,uri );
        activity.beforeStartActivity();
        activity.startActivity(i);
    }

    /**
     * Distances of 1000 m and up print in kilometres with one decimal, shorter ones in whole
     * metres, and negative ones as an empty string. Width 4 pads the number, so 1530 gives "
     * 1.5km" and 250 gives " 250m".
     */
    public static String formatDistance(double distanceMeter) {

        String output = "";

        if (distanceMeter >= 1000) {
            output = String.format("%4.1f",distanceMeter / 1000.0) + "km";
        } else if (distanceMeter >= 0) {
            output = String.format("%4.0f",distanceMeter ) + "m";
        }

        return output;
    }



    /**
     * Calculate distance with 2 coordinates in Meter.
     * The return value will be "-1.0" while the second coordinate is outside the accepted area.
     */
    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        // Stays -1.0 when the range test below rejects the second point.
        double distance = -1.0;
        double R = 6378137.0 ; // radius of earth(m)

        // Any exact zero counts as unset and throws, so no coordinate may lie exactly on the
        // equator or the prime meridian.
        if(lat1 == 0 || lon1 == 0 || lat2 == 0 || lon2 == 0) {
            // coordinates are invalid
            throw new IllegalArgumentException("Lon or lat can not be zero.");
        }

        // Computes the distance when the second point's longitude is in (118, 124) or its latitude
        // is in (21, 27); -1.0 is returned only when both fail.
        if ((118d < lon2 && lon2 < 124d)
                || (21d < lat2 && lat2 < 27d)) {
            // Haversine formula: a and b are the latitude and longitude differences in radians,
            // and arc5 is sqrt(sin²(a/2) + cos φ1·cos φ2·sin²(b/2)). Twice its arcsine times R
            // gives metres on a sphere with the equatorial radius.
            double radLat1 = lat1 * Math.PI / 180.0;
            double radLat2 = lat2 * Math.PI / 180.0;
            double a = radLat1 - radLat2;
            double b = (lon1 - lon2) * Math.PI / 180.0;
            try {
                double arc0 = Math.sin(a/2);
                double arc1 = Math.pow(arc0, 2);
                double arc2 = Math.cos(radLat1) * Math.cos(radLat2);
                double arc3 = Math.sin(b/2);
                double arc4 = Math.pow(arc3, 2);
                double arc5 = Math.sqrt(arc1 + arc2 * arc4);
                double arc6 = Math.asin(arc5);
                double arc7 = arc6 * 2;
                double s = arc7 * R;
                // Rounds to four decimals and then narrows through float, which keeps about seven
                // significant digits; for example 1234.567891 m becomes about 1234.5679.
                double s2 = s * 10000;
                double s3 = (double) Math.round(s2);
                distance = (float) s3 / 10000.0F;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return distance;
    }


   /**
    * Takes a Base64 SHA digest of each signing certificate of the named package, logs each one and
    * returns the last. Any failure returns "". Flag 0 is Base64.DEFAULT, which appends a line
    * break.
    */
   public static String getKeyHash(Context c) {
        String print = "";
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(
                    "com.tortafen.naviking3d",
                PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                print = new String(Base64.encode(md.digest(), 0));
                Log.d("Utility", "facebook hash key:" + print);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return print;
    }

    public static void openFacebookPage(Activity activity) {

        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);

            if(pi.versionName.equals("3.7") && !isFacebookRunning(activity)){
                DebugLog.log("Utility", "Facebook is not running, fb versionName:" + pi.versionName);
                openFacebookWeb(activity);
            } else {
                Uri uri = Uri.parse("fb://page/" + "000000000000");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            openFacebookWeb(activity);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            openFacebookWeb(activity);
        }
    }

    private static void openFacebookWeb(Activity activity) {
        String url = "https://www.facebook.com/examplepage";
        openUrl(activity,url);
    }

    /**
     * True if any listed running process has the process name com.facebook.katana.
     */
    private static boolean isFacebookRunning(Activity activity){
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isRunning = false;
        List<ActivityManager.RunningAppProcessInfo> procList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procinfo : procList) {
            int pId = procinfo.pid;
            String pName = procinfo.processName;

            if (DebugLog.isEnabled()) {
                Log.i("Utility", "processName: " + pName + "  pid: " + pId);
            }

            if(pName.equals("com.facebook.katana")){
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Passes the APK download path to FileUtils.clearPath.
     */
    public static void initEngine(Context context) {

        FileUtils.clearPath(NaviSettings.getDownloadApkPath(context));

    }

    /**
     * activity must be a BaseActivity, or the cast throws ClassCastException. Opens the web store
     * page in a new task.
     */
    public static void openPlayStoreLink(Activity activity,String packageName) {
    	String playStoreLink = "http://play.google.com/store/apps/details?id=";
    	
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink + packageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.beforeStartActivity();
        activity.startActivity(rateIntent);
    }

    /**
     * Returns 0 if looking up this app's own package fails.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = null;
        int versionCode = 0;

        try {
            packageInfo = context.getPackageManager().
                getPackageInfo(context.getPackageName(), 0);

            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * context must be an Activity, or the cast throws.
     */
    public static int getScreenWidth(Context context) {
        return ApiHelper.getDisplayMetrics((Activity) context).widthPixels;
    }

    /**
     * A square screen counts as not portrait.
     */
    public static boolean isPortrait(Context context) {
        DisplayMetrics metrics = ApiHelper.getDisplayMetrics((Activity) context);
        return metrics.heightPixels > metrics.widthPixels;
    }
    public static String getCurrentDateString() {

        long t = System.currentTimeMillis();
        return formatDate(t);
    }

    /**
     * Joins the year, a two-digit month (Time.month is 0-based, hence +1), a two-digit day and the
     * unpadded hour, so the result is 9 or 10 characters long. new Time() uses the default time
     * zone.
     */
    public static String formatDate( long t ) {
        Time now = new Time();
        now.set(t);
        int month = now.month+1;

        // add leading zero
        String monthStr = month < 10 ? "0"+month : String.valueOf(month);
        String day = now.monthDay < 10 ? "0"+now.monthDay : String.valueOf(now.monthDay);
        String hour = String.valueOf(now.hour);

        String dateStr = String.valueOf(now.year) + String.valueOf(monthStr) + day + hour;

        return dateStr;
    }


    /**
     * A zero-length array returns false; only null or a single "" element counts as empty, as from
     * splitting an empty string.
     */
    public static boolean isEmptyArray(String[] categories) {
        return categories == null || (categories.length == 1 && categories[0].isEmpty());
    }

    /**
     * True when the keyword is non-empty and PoiSearch returns at least one name candidate.
     */
    public static boolean hasRouteResult(String keyword) {
        boolean has = false;

        if (keyword != null && keyword.length() > 0) {
            ArrayList<NDB_RESULT> candis = PoiSearch.searchNameCandidates(keyword);

            if (candis != null && candis.size() > 0) {
                has = true;
            }
        }
        return has;
    }

    /**
     * ByteBuffer is big-endian by default, so each short becomes its high byte then its low byte,
     * matching bytesToShorts; for example {0x0102} gives {0x01, 0x02}.
     */
    public static byte[] shortsToBytes(short[] shorts) {
        if (shorts == null) throw new NullPointerException();

        ByteBuffer byteBuffer = ByteBuffer.allocate(2 * shorts.length);

        for (short s : shorts) {
            byteBuffer.putShort(s);
        }

        return byteBuffer.array();
    }

    /**
     * An odd length drops the last byte because length / 2 truncates, so 5 bytes give 2 shorts.
     */
    public static short[] bytesToShorts(byte[] bytes) {
        if (bytes == null) throw new NullPointerException();

        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        short[] shorts = new short[bytes.length / 2];
        byteBuffer.order(ByteOrder.BIG_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Unparseable text yields 0 after the stack trace is printed.
     */
    public static float parseFloatSafe(String value) {
            float x = 0;
            try {
            x = Float.valueOf(value);
            } catch (NumberFormatException e) {
            e.printStackTrace();
            }
        return x;

    }
}
