package net.renvifen.hamiapps.sdk.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import net.renvifen.hamiapps.sdk.AppConstants;
import net.renvifen.hamiapps.sdk.config.SdkConfig;
import net.renvifen.hamiapps.sdk.exception.LicenseNotFoundException;
import net.renvifen.hamiapps.sdk.exception.StoreAccessException;

import java.security.PublicKey;
import java.security.Signature;

/**
 * Miscellaneous helpers used by the SDK: hex decoding, DSA signature checks, app market validation and device info.
 */
public class DeviceUtility {

		private static final String TAG = "MiscUtility";
		private static final String SDK_VERSION = Build.VERSION.SDK;
		private static final String DEVICE_MODEL = Build.MODEL;

		/**
		 * Decodes two hex characters per byte, so "0AFF" gives {10, -1}, since 0xFF is cast to a
		 * signed byte. With an odd length the last character is ignored. A non-hex pair throws
		 * NumberFormatException, and a null string throws NullPointerException.
		 */
		public static byte[] hexStringToByteArray2(String hs) {
				if (SdkConfig.DEBUG) {
						SdkLog.logDebug(TAG, "hexStringToByteArray()");
				}
				byte[] baKeyword = new byte[hs.length() / 2];
				for (int i = 0; i < baKeyword.length; i++) {
						baKeyword[i] = (byte) Integer.parseInt(hs.substring(2 * i, 2 * i + 2), 16);
				}
				return baKeyword;
		}

		/**
		 * Returns false on any null argument or any exception, so a failure to check and a
		 * mismatch look the same to the caller.
		 */
		public static synchronized boolean verifyDSASignature2(PublicKey key, byte[] signedString, byte[] signedSignature) {
				if (SdkConfig.DEBUG) {
						SdkLog.logDebug(TAG, "verifyDSASignature()");
				}
				if ((signedString == null) || (signedSignature == null) || (key == null)) {
						return false;
				}
				boolean result = false;
				try {
						// A new Signature instance is created on every call, and the method is
						// synchronized on the class.
						Signature sig = Signature.getInstance("DSA");
						sig.initVerify(key);
						// The order of update and verify decides which array is treated as the
						// data and which as the signature; swapping them changes what is checked.
						sig.update(signedSignature);
						result = sig.verify(signedString);
				} catch (Exception e) {
						if (SdkConfig.LOG_ERRORS) {
								SdkLog.logError(TAG, e.toString());
						}
				}			
				return result;
		}

		/**
		 * Returns the launch mode of the given activity.
		 * 
		 * @param activity the given activity
		 * 
		 * @return the launch mode, one of the launch mode constants of {@link ActivityInfo}
		 * 
		 * @see android.content.pm.ActivityInfo#launchMode
		 */
		public static int getLaunchMode2(Activity activity) throws PackageManager.NameNotFoundException {
				if (SdkConfig.DEBUG) {
						SdkLog.logDebug(TAG, "getLaunchMode()");
				}
				final PackageManager pm = activity.getPackageManager();
				final ComponentName cn = activity.getComponentName();
				// Throws NameNotFoundException when the component is not registered in the
				// manifest.
				final ActivityInfo ri = pm.getActivityInfo(cn, 0);
				return ri.launchMode;
		}

		/**
		 * Checks that the app market is installed, signed with the expected certificate and,
		 * when reqVer is not negative, at least of version reqVer.
		 */
		public static void checkValidAM2(Context context, int reqVer) throws StoreAccessException, LicenseNotFoundException {
				if (SdkConfig.DEBUG) {
						SdkLog.logDebug(TAG, "checkValidAM()");
				}
				boolean isValidAM = false;
				PackageManager pm = context.getPackageManager();
				PackageInfo pi;
				try {
						pi = pm.getPackageInfo(AppConstants.AM_PACKAGE_NAME, PackageManager.GET_SIGNATURES);
				} catch (PackageManager.NameNotFoundException e) {
						if (SdkConfig.LOG_ERRORS) {
								SdkLog.logError(TAG, e.toString());
						}
						throw new LicenseNotFoundException();
				}
				// Any single matching certificate is enough. An empty signature array leaves
				// isValidAM false.
				for (int i = 0; i < pi.signatures.length; i++) {
						String cert = pi.signatures[i].toCharsString();
						if (cert.compareTo(AppConstants.CERTIFICATE_HEX) == 0) {
								isValidAM = true;
								break;
						}
				}
				if (!isValidAM) {
						throw new LicenseNotFoundException();
				}
				// A negative reqVer skips the version check entirely.
				if ((reqVer >= 0) && (pi.versionCode < reqVer)) {
						throw new StoreAccessException();
				}
		}

		/**
		 * Returns the smaller dimension, so the result is the same in portrait and landscape, e.g.
		 * 480 for 480x800 or 800x480.
		 */
		public static int getDisplayShortSide(Context context) {
				if (SdkConfig.DEBUG) {
						SdkLog.logDebug(TAG, "getDisplayWidth()");
				}
				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();
				int x = display.getWidth();
				int y = display.getHeight();
				return x <= y ? x : y;
		}

		/**
		 * Returns the larger dimension; with equal sides both methods return the same value.
		 */
		public static int getDisplayLongSide(Context context) {
				if (SdkConfig.DEBUG) {
						SdkLog.logDebug(TAG, "getDisplayWidth()");
				}
				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();
				int x = display.getWidth();
				int y = display.getHeight();
				return x < y ? y : x;
		}

		/**
		 * Returns the device model name.
		 * 
		 * @return the value of {@link Build#MODEL}
		 */
		public static String getDeviceModel2() {
				if (SdkConfig.DEBUG) {
						SdkLog.logDebug(TAG, "getDeviceModel()");
				}
				return DEVICE_MODEL;
		}

		/**
		 * Returns the SDK version of the running system.
		 * 
		 * @return the value of {@link Build.VERSION#SDK}
		 */
		public static String getSDKVersion2() {
				if (SdkConfig.DEBUG) {
						SdkLog.logDebug(TAG, "getSDKVersion()");
				}
				return SDK_VERSION;
		}

}
