/*
 * Reads and writes app settings through SharedPreferences held in three places: the
 * "NaviKing2_Settings" file, the "RegistrationData" file, and a statically held SharedPreferences
 * with one shared Editor. Methods that take a Context open their file on every call and commit
 * synchronously. Every other method that takes no Context goes through the static prefs and
 * prefsEditor, which only initPrefs assigns. initPrefs, or one of the two media-player Context
 * methods that set them up on demand, must therefore run first. Getters return a per-key default
 * when nothing is stored. clearSettings empties "NaviKing2_Settings", including the keys
 * Carrier4gPassPrefs writes there.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tortafen.ui.settings.HomeOfficeLocation;

public class NaviSettings {
    /**
     * Assigned only by initPrefs and null until then; every Context-free getter below dereferences
     * it.
     */
    public static SharedPreferences prefs;
    /**
     * One Editor, created in initPrefs and reused by every Context-free setter. Each of those
     * setters commits at once, so edits never wait across calls.
     */
    private static SharedPreferences.Editor prefsEditor;

    static String stdRemainDayKey = "StdRemianDay";
    static String webCachePoiPrefix = "WebCachePOI_";

    /**
     * Fallback for isFirstTimeUseSearch when a mode's flag was never stored. It is public and
     * mutable, so changing it changes what that getter reports for unset keys.
     */
    public static boolean firstUseDefault = true;
    public static boolean defaultDisabled = false;

    static String declareScreenKey = "DeclareScreen";
    static String databaseCheckScreenKey = "n3DatabaseCheckScreen";
    static String showRegisterFirstUseKey = "ShowRegisterMemeberWhenFirstTimeUse";
    static String showRegisterEveryStartKey = "ShowRegisterMemberWhenStratAppEverytime";
    /**
     * Only a prefix; the stored key has the app version code appended, as
     * isSelectedCheckboxRegister shows.
     */
    static String selectedCheckboxRegisterKey = "SelectedCheckbokInRegisterMemberEveryteimV";
    static String recoverySettingsSuccessKey = "recovery_settings_valuse_success";
    static String recoveryHomeOfficeSuccessKey = "recovery_home_and_office_success";

    /**
     * Opens the named file private to the app; most Context methods below reach
     * "NaviKing2_Settings" and "RegistrationData" through this.
     */
    public static SharedPreferences getPrefs(Context context, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * MODE_MULTI_PROCESS makes Android reload the file on each getSharedPreferences call, so
     * values committed by one process are picked up by another. The engine bind flag and pid keys
     * are read and written only through this method.
     */
    public static SharedPreferences getMultiProcessPrefs(Context context, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static void setEngineHasBind(Context context, boolean bind) {
        // A synchronous commit means the value is on disk when this returns, so another process's
        // next multi-process read can see it.
        SharedPreferences.Editor editor = getMultiProcessPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean("EngineHasBind", bind);
        editor.commit();
    }

    public static void setEnginePid(Context context, int pid) {
        SharedPreferences.Editor editor = getMultiProcessPrefs(context, "NaviKing2_Settings").edit();
        editor.putInt("EnginePid", pid);
        editor.commit();
    }

    public static void clearEnginePid(Context context) {
        // -1 marks that no engine pid is known; getEnginePid returns the same -1 when the key is
        // missing.
        setEnginePid(context, -1);
    }

    public static int getEnginePid(Context context) {
        return getMultiProcessPrefs(context, "NaviKing2_Settings").getInt("EnginePid", -1);
    }

    public static void setBluetoothReceiver(Context context, boolean enable) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean("setBluetoothReceiver", enable);
        editor.commit();
    }

    public static boolean isBluetoothReceiver(Context context) {
        // Defaults to false until setBluetoothReceiver stores a value.
        return getPrefs(context, "NaviKing2_Settings").getBoolean("setBluetoothReceiver", false);
    }

    public static void setVoiceRecognizeLanguage(Context context, String voiceLanguage) {
        // Writes to the default shared preferences, not "NaviKing2_Settings". The Context-free
        // getVoiceRecognizeLanguage reads the same key, but sees this value only if initPrefs was
        // given those default preferences.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("voiceRecognizeLanguageType", voiceLanguage);
        editor.commit();
    }

    public static void setVoice3DRecognizeLanguage(Context context, String voiceLanguage) {
        // Same default-preferences file and pairing as setVoiceRecognizeLanguage, for the 3D key.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("voice3DRecognizeLanguageType", voiceLanguage);
        editor.commit();
    }

    public static void setFirstUseVoiceHelp(Context context, Boolean firstuse) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        // The Boolean argument is unboxed here, so passing null throws NullPointerException.
        editor.putBoolean("firstusevrhelp", firstuse);
        editor.commit();
    }

    public static boolean isFirstUseVoiceHelp(Context context) {
        return getPrefs(context, "NaviKing2_Settings").getBoolean("firstusevrhelp", false);
    }

    public static void setShowVoiceIntroduce(Context context, Boolean showIntroduce) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        // Unboxing a null showIntroduce throws NullPointerException, as in setFirstUseVoiceHelp.
        editor.putBoolean("showvrintroduce", showIntroduce);
        editor.commit();
    }

    public static boolean isShowVoiceIntroduce(Context context) {
        // Defaults to true, so the introduction counts as due until false is stored.
        return getPrefs(context, "NaviKing2_Settings").getBoolean("showvrintroduce", true);
    }

    public static void setFirstUseFav(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putInt("FirstUseFav", value);
        editor.commit();
    }

    public static int getFirstUseFav(Context context) {
        // Returns 0 when never set.
        return getPrefs(context, "NaviKing2_Settings").getInt("FirstUseFav", 0);
    }

    public static void setFavSortType(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putInt("FavSortType", value);
        editor.commit();
    }

    public static int getFavSortType(Context context) {
        // Sort type 0 is returned until a value is stored.
        return getPrefs(context, "NaviKing2_Settings").getInt("FavSortType", 0);
    }

    public static void setFirstTimeUseSearch(Context context, boolean isPoiMode, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        // The two search modes keep separate flags, so setting one leaves the other at its stored
        // value or at firstUseDefault.
        if (isPoiMode) {
            editor.putBoolean("FirstTimeUsePoilSearch", value);
        } else {
            editor.putBoolean("FirstTimeUseAddressSearch", value);
        }
        editor.commit();
    }

    public static boolean isFirstTimeUseSearch(Context context, boolean isPoiMode) {
        SharedPreferences prefs = getPrefs(context, "NaviKing2_Settings");
        if (isPoiMode) {
            // With nothing stored and firstUseDefault still true, both modes report true.
            return prefs.getBoolean("FirstTimeUsePoilSearch", firstUseDefault);
        } else {
            return prefs.getBoolean("FirstTimeUseAddressSearch", firstUseDefault);
        }
    }

    public static void setVersionUpdateSearch(Context context, String value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putString("VersionUpdateSearch", value);
        editor.commit();
    }

    public static String getVersionUpdateSearch(Context context) {
        // Returns null when no value was ever stored.
        return getPrefs(context, "NaviKing2_Settings").getString("VersionUpdateSearch", null);
    }

    public static void setFirstUsePoleId(Context context, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean("FirstUsePoleIDv2", value);
        editor.commit();
    }

    public static boolean isFirstUsePoleId(Context context) {
        // Defaults to true until setFirstUsePoleId stores false.
        return getPrefs(context, "NaviKing2_Settings").getBoolean("FirstUsePoleIDv2", true);
    }

    public static void setLocationSearchSelTag(Context context, String value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putString("LocationSearchSelTag", value);
        editor.commit();
    }

    public static String getLocationSearchSelTag(Context context) {
        // Falls back to a fixed tab tag when no selection was stored.
        return getPrefs(context, "NaviKing2_Settings").getString("LocationSearchSelTag", "tab_wgs84deg");
    }

    public static void saveHomeLocation(Context context, int type, String addrName, String poiName, String region, int lon, int lat, int roadId) {
        // All seven fields share one editor and one commit, so they are written together. The key
        // names must match getHomeLocation exactly, including the lower-case "SetHomeLocationlat".
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putInt("SetHomeLocationType", type);
        editor.putString("SetHomeLocationAddr", addrName);
        editor.putString("SetHomeLocationRegion", region);
        editor.putString("SetHomeLocationName", poiName);
        editor.putInt("SetHomeLocationLon", lon);
        editor.putInt("SetHomeLocationlat", lat);
        editor.putInt("SetHomeRoadId", roadId);
        editor.commit();
    }

    public static HomeOfficeLocation getHomeLocation(Context context) {
        // Builds a new object from the stored keys on every call. If saveHomeLocation never ran or
        // clearSettings wiped the file, it comes back with type -1, empty strings and zero lon,
        // lat and roadId.
        HomeOfficeLocation home = new HomeOfficeLocation();
        SharedPreferences prefs = getPrefs(context, "NaviKing2_Settings");
        home.type = prefs.getInt("SetHomeLocationType", -1);
        home.address = prefs.getString("SetHomeLocationAddr", "");
        home.region = prefs.getString("SetHomeLocationRegion", "");
        home.name = prefs.getString("SetHomeLocationName", "");
        home.lon = prefs.getInt("SetHomeLocationLon", 0);
        home.lat = prefs.getInt("SetHomeLocationlat", 0);
        home.roadId = prefs.getInt("SetHomeRoadId", 0);
        return home;
    }

    public static void saveOfficeLocation(Context context, int type, String addrName, String poiName, String region, int lon, int lat, int roadId) {
        // Same layout as saveHomeLocation but under Office keys, so home and office never
        // overwrite each other.
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putInt("SetOfficeLocationType", type);
        editor.putString("SetOfficeLocationAddr", addrName);
        editor.putString("SetOfficeLocationRegion", region);
        editor.putString("SetOfficeLocationName", poiName);
        editor.putInt("SetOfficeLocationLon", lon);
        editor.putInt("SetOfficeLocationlat", lat);
        editor.putInt("SetOfficeRoadId", roadId);
        editor.commit();
    }

    public static HomeOfficeLocation getOfficeLocation(Context context) {
        // The local is named home but is filled from the Office keys written by
        // saveOfficeLocation; the defaults are the same as in getHomeLocation.
        HomeOfficeLocation home = new HomeOfficeLocation();
        SharedPreferences prefs = getPrefs(context, "NaviKing2_Settings");
        home.type = prefs.getInt("SetOfficeLocationType", -1);
        home.address = prefs.getString("SetOfficeLocationAddr", "");
        home.region = prefs.getString("SetOfficeLocationRegion", "");
        home.name = prefs.getString("SetOfficeLocationName", "");
        home.lon = prefs.getInt("SetOfficeLocationLon", 0);
        home.lat = prefs.getInt("SetOfficeLocationlat", 0);
        home.roadId = prefs.getInt("SetOfficeRoadId", 0);
        return home;
    }

    public static String getUploadHomeOfficeRawData(Context context) {
        // Returns an empty string when nothing was uploaded or stored.
        return getPrefs(context, "NaviKing2_Settings").getString("upload_home_and_office_raw_data", "");
    }

    public static void setUploadHomeOfficeRawData(Context context, String value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putString("upload_home_and_office_raw_data", value);
        editor.commit();
    }

    public static String getUploadSettingsRawData(Context context) {
        return getPrefs(context, "NaviKing2_Settings").getString("upload_settings_values_raw_data", "");
    }

    public static void setUploadSettingsRawData(Context context, String value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putString("upload_settings_values_raw_data", value);
        editor.commit();
    }

    public static void setPhoneSearchKey(Context context, String key) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putString("SetPhoneSearchKey", key);
        editor.commit();
    }

    public static String getPhoneSearchKey(Context context) {
        // An empty string comes back when no search key was stored.
        return getPrefs(context, "NaviKing2_Settings").getString("SetPhoneSearchKey", "");
    }

    /**
     * Set navi sound mute flag
     * @param context
     * @param mute
     */
    public static void setNaviSoundMute(Context context, boolean mute) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean("NaviSoundMute", mute);
        editor.commit();
    }

    public static boolean isDeclareScreen(Context context) {
        // Defaults to false until setDeclareScreen stores true.
        return getPrefs(context, "NaviKing2_Settings").getBoolean(declareScreenKey, false);
    }

    public static void setDeclareScreen(Context context, boolean declare) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean(declareScreenKey, declare);
        editor.commit();
    }

    public static boolean isDatabaseCheckScreen(Context context) {
        // Defaults to false, like isDeclareScreen.
        return getPrefs(context, "NaviKing2_Settings").getBoolean(databaseCheckScreenKey, false);
    }

    public static void setDatabaseCheckScreen(Context context, boolean declare) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean(databaseCheckScreenKey, declare);
        editor.commit();
    }

    public static boolean isShowRegisterFirstUse(Context context) {
        // Defaults to true, so the register prompt counts as due on first use until false is
        // stored.
        return getPrefs(context, "NaviKing2_Settings").getBoolean(showRegisterFirstUseKey, true);
    }

    public static void setShowRegisterFirstUse(Context context, boolean declare) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean(showRegisterFirstUseKey, declare);
        editor.commit();
    }

    public static boolean isShowRegisterEveryStart(Context context) {
        // Also defaults to true until setShowRegisterEveryStart stores false.
        return getPrefs(context, "NaviKing2_Settings").getBoolean(showRegisterEveryStartKey, true);
    }

    public static void setShowRegisterEveryStart(Context context, boolean declare) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean(showRegisterEveryStartKey, declare);
        editor.commit();
    }

    public static boolean isSelectedCheckboxRegister(Context context) {
        // The key carries the version code, so each app version has its own flag. If
        // getVersionCode yields 42, the key is the prefix followed by "42". After an update the
        // earlier flag is no longer read, and this returns false until set again.
        String key = selectedCheckboxRegisterKey + AppUtils.getVersionCode(context);
        return getPrefs(context, "NaviKing2_Settings").getBoolean(key, false);
    }

    public static void setSelectedCheckboxRegister(Context context, boolean declare) {
        // Builds the key the same way as isSelectedCheckboxRegister; the two must stay in step or
        // the flag is never found.
        String key = selectedCheckboxRegisterKey + AppUtils.getVersionCode(context);
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean(key, declare);
        editor.commit();

    }

    public static int getNaviTripInfoPanelMode(Context context) {
        // Panel mode 0 is returned until a mode is stored.
        return getPrefs(context, "NaviKing2_Settings").getInt("NaviTripInfoPanelMode", 0);
    }

    public static void setNaviTripInfoPanelMode(Context context, int mode) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putInt("NaviTripInfoPanelMode", mode);
        editor.commit();
    }

    public static boolean isNaviTripAttractionsTeachingPage(Context context) {
        // Defaults to false until a value is stored.
        return getPrefs(context, "NaviKing2_Settings").getBoolean("NaviTripAttractionsTeachingPage", false);
    }

    public static void setNaviTripAttractionsTeachingPage(Context context, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean("NaviTripAttractionsTeachingPage", value);
        editor.commit();
    }

    public static boolean isRecoverySettingsSuccess(Context context) {
        // Defaults to true, so recovery counts as successful until false is stored.
        return getPrefs(context, "NaviKing2_Settings").getBoolean(recoverySettingsSuccessKey, true);
    }

    public static void setRecoverySettingsSuccess(Context context, boolean success) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putBoolean(recoverySettingsSuccessKey, success);
        editor.commit();
    }

    public static boolean isRecoverySettingsChecked(Context context) {
        // Reads the same key and default as isRecoverySettingsSuccess, so both return the same
        // value.
        return getPrefs(context, "NaviKing2_Settings").getBoolean(recoverySettingsSuccessKey, true);
    }

    public static void setRecoveryHomeOfficeSuccess(Context context, boolean success) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        // Stored under recoveryHomeOfficeSuccessKey in "NaviKing2_Settings".
        editor.putBoolean(recoveryHomeOfficeSuccessKey, success);
        editor.commit();
    }

    public static void setRecordGpsLog(Context context, boolean record) {
        context.getSharedPreferences("NaviKing2_Settings", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("recordGpsLog", record)
                .commit();
    }

    public static boolean isRecordGpsLog(Context context) {
        // Defaults to false, so GPS logging stays off until turned on.
        return context.getSharedPreferences("NaviKing2_Settings", Context.MODE_PRIVATE)
                .getBoolean("recordGpsLog", false);
    }

    public static void setBackgroundReceiveGpsSignal(Context context, boolean isBackgroundReceiveGpsSignal) {
        context.getSharedPreferences("NaviKing2_Settings", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("androidBackgroundReceiveGpsSignal", isBackgroundReceiveGpsSignal)
                .commit();
    }

    public static boolean isBackgroundReceiveGpsSignal(Context context) {
        // Defaults to true until false is stored.
        return context.getSharedPreferences("NaviKing2_Settings", Context.MODE_PRIVATE).getBoolean("androidBackgroundReceiveGpsSignal", true);
    }

    public static void clearSettings(Context context) {
        // Removes every key in "NaviKing2_Settings": engine pid and bind flag, home and office,
        // the register flags and the Carrier4gPassPrefs keys. Afterwards getEnginePid returns -1
        // and getHomeLocation returns its defaults. "RegistrationData" is a separate file and
        // keeps its values.
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.clear();
        editor.commit();
    }

    public static void setCheckCouponTime(Context context, String checkCouponTime) {
        SharedPreferences.Editor editor = getPrefs(context, "NaviKing2_Settings").edit();
        editor.putString("CheckCouponTime", checkCouponTime);
        editor.commit();
    }

    public static String getCheckCouponTime(Context context) {
        // Returns a fixed default date string when no check time was stored.
        return getPrefs(context, "NaviKing2_Settings").getString("CheckCouponTime", "2014-06-01");
    }

    public static String getDownloadApkPath(Context context) {
        // Returns null when no path is stored.
        return getPrefs(context, "NaviKing2_Settings").getString("PREF_DOWNLAOD_APK_PATH", null);
    }

    public static void setPurchaseVrBought(Context context, Boolean purchasestatus) {
        // Purchase data lives in "RegistrationData", so clearSettings leaves it in place. A null
        // purchasestatus throws NullPointerException on unboxing.
        SharedPreferences.Editor editor = getPrefs(context, "RegistrationData").edit();
        editor.putBoolean("purchasevrhavebuy", purchasestatus);
        editor.commit();
    }

    public static boolean isPurchaseVrBought(Context context) {
        return getPrefs(context, "RegistrationData").getBoolean("purchasevrhavebuy", false);
    }

    public static void setPurchaseVrTransactionId(Context context, String transactionid) {
        SharedPreferences.Editor editor = getPrefs(context, "RegistrationData").edit();
        editor.putString("purchasevrtransactionid", transactionid);
        editor.commit();
    }

    public static String getPurchaseVrTransactionId(Context context) {
        // Returns an empty string when no transaction id was stored.
        return getPrefs(context, "RegistrationData").getString("purchasevrtransactionid", "");
    }

    public static void setPurchaseVrTransactionReceipt(Context context, String transactionreceipt) {
        SharedPreferences.Editor editor = getPrefs(context, "RegistrationData").edit();
        editor.putString("purchasevrtransactionreceipt", transactionreceipt);
        editor.commit();
    }

    public static String getPurchaseVrTransactionReceipt(Context context) {
        // Returns an empty string when no receipt was stored.
        return getPrefs(context, "RegistrationData").getString("purchasevrtransactionreceipt", "");
    }

    public static void initPrefs(SharedPreferences prefs) {
        // Keeps the given instance and opens the single Editor that all Context-free setters
        // share. Calling it again replaces both, so later reads and writes go to the new instance.
        NaviSettings.prefs = prefs;
        NaviSettings.prefsEditor = prefs.edit();
    }

    public static void setMediaPlayerTypeSwitch(Context context, boolean enable) {
        // Falls back to the default shared preferences when initPrefs has not run, so this
        // overload works without prior setup.
        if (prefsEditor == null) {
            initPrefs(PreferenceManager.getDefaultSharedPreferences(context));
        }
        prefsEditor.putBoolean("androidMediaPlayerTypeSwitch", enable).commit();
    }

    public static void setMediaPlayerTypeSwitch(boolean enable) {
        // Unlike the Context overload this does no setup, so it throws NullPointerException if
        // initPrefs has not run.
        prefsEditor.putBoolean("androidMediaPlayerTypeSwitch", enable).commit();
    }

    public static boolean isMediaPlayerTypeSwitch(Context context) {
        // Checks prefs rather than prefsEditor; initPrefs always sets both together.
        if (prefs == null) {
            initPrefs(PreferenceManager.getDefaultSharedPreferences(context));
        }
        // Defaults to true until false is stored.
        return prefs.getBoolean("androidMediaPlayerTypeSwitch", true);
    }

    public static void setOtherMediaVolumeLow(boolean enable) {
        prefsEditor.putBoolean("setOtherMediaVolumeLow", enable).commit();
    }

    public static boolean isOtherMediaVolumeLow() {
        // Defaults to true and, like every Context-free getter, needs initPrefs first.
        return prefs.getBoolean("setOtherMediaVolumeLow", true);
    }

    public static void setVoiceRecognizeLanguage(String voiceLanguage) {
        prefsEditor.putString("voiceRecognizeLanguageType", voiceLanguage).commit();
    }

    public static String getVoiceRecognizeLanguage() {
        // Returns a fixed language string when the key is missing. The Context overload of the
        // setter writes this key in the default preferences.
        return prefs.getString("voiceRecognizeLanguageType", "\u9739\u9742\u904a\u4fe0");
    }

    public static void setVoice3DRecognizeLanguage(String voiceLanguage) {
        prefsEditor.putString("voice3DRecognizeLanguageType", voiceLanguage).commit();
    }

    public static String getVoice3DRecognizeLanguage() {
        // Returns a different fixed language string when the 3D key is missing.
        return prefs.getString("voice3DRecognizeLanguageType", "國語");
    }

    public static boolean isShowTmcView() {
        // Shows the traffic view unless false was stored.
        return prefs.getBoolean("showTMCView", true);
    }

    public static boolean isShowCctvView() {
        return prefs.getBoolean("showCCTVView", true);
    }

    public static boolean isShowComplexSimView() {
        return prefs.getBoolean("showComplexSimView", true);
    }

    public static boolean isShowComplexRoadView() {
        return prefs.getBoolean("showComplexRoadView", true);
    }

    public static boolean isShowCameraFixedView() {
        return prefs.getBoolean("showCameraFixedView", true);
    }

    public static boolean isShowCameraMobileView() {
        // Of the view getters from isShowTmcView to isDestinationLineView, this is the only one
        // that defaults to false.
        return prefs.getBoolean("showCameraMobileView", false);
    }

    public static boolean isShowCameraDistanceView() {
        return prefs.getBoolean("showCameraDistanceView", true);
    }

    public static boolean isShowCameraRedLightFailingView() {
        return prefs.getBoolean("showCameraRedLightfailingView", true);
    }

    public static int getShowRoadLimitRingType() {
        // Reads its own key with default 2. No dedicated setter here writes that key; only the
        // generic setPreferenceInt could.
        return prefs.getInt("showRoadLimitRingType", 2);
    }

    public static boolean isShowRoadDirectionView() {
        return prefs.getBoolean("showRoadDirectionView", true);
    }

    public static boolean isShowMultiRoadDirectionView() {
        return prefs.getBoolean("showMultiRoadDirectionView", true);
    }

    public static boolean isShowNationalBuildingView() {
        return prefs.getBoolean("showNationalBuildingView", true);
    }

    public static boolean isDestinationLineView() {
        return prefs.getBoolean("destinationLineView", true);
    }

    public static void setPreferenceBoolean(String key, boolean b) {
        // Generic writer for any boolean key through the shared editor; getPreferenceBoolean reads
        // such keys back with default false.
        prefsEditor.putBoolean(key, b).commit();
    }

    public static void setShowCameraFixedView(boolean isFixed) {
        prefsEditor.putBoolean("showCameraFixedView", isFixed).commit();
    }

    public static void setShowCameraMobileView(boolean isMobile) {
        prefsEditor.putBoolean("showCameraMobileView", isMobile).commit();
    }

    public static void setShowCameraDistanceView(boolean isDistance) {
        prefsEditor.putBoolean("showCameraDistanceView", isDistance).commit();
    }

    public static void setShowCameraRedLightFailingView(boolean isPass) {
        prefsEditor.putBoolean("showCameraRedLightfailingView", isPass).commit();
    }

    public static void setShowRoadLimitRuleRingType(int type) {
        // Read back by getShowRoadLimitRuleRingType, which returns 2 when nothing is stored.
        prefsEditor.putInt("showRoadLimitRuleRingType", type).commit();
    }

    public static int getShowRoadLimitRuleRingType() {
        return prefs.getInt("showRoadLimitRuleRingType", 2);
    }

    public static void setShowCitymodel(boolean s) {
        // The city-model and landmark flags read back true until false is stored.
        prefsEditor.putBoolean("showCitymodel", s).commit();
    }

    public static boolean isShowCitymodel() {
        return prefs.getBoolean("showCitymodel", true);
    }

    public static void setShowLandMark(boolean s) {
        prefsEditor.putBoolean("showLandMark", s).commit();
    }

    public static boolean isShowLandMark() {
        return prefs.getBoolean("showLandMark", true);
    }

    public static void setDisplayGovernment(boolean s) {
        // Every display category flag from here down to isDisplayOthers defaults to true, so each
        // category shows until its setter stores false.
        prefsEditor.putBoolean("displayGovernment", s).commit();
    }

    public static boolean isDisplayGovernment() {
        return prefs.getBoolean("displayGovernment", true);
    }

    public static void setDisplayFinance(boolean s) {
        prefsEditor.putBoolean("displayFinance", s).commit();
    }

    public static boolean isDisplayFinance() {
        return prefs.getBoolean("displayFinance", true);
    }

    public static void setDisplayEducation(boolean s) {
        prefsEditor.putBoolean("displayEducation", s).commit();
    }

    public static boolean isDisplayEducation() {
        return prefs.getBoolean("displayEducation", true);
    }

    public static void setDisplayFood(boolean s) {
        prefsEditor.putBoolean("displayFood", s).commit();
    }

    public static boolean isDisplayFood() {
        return prefs.getBoolean("displayFood", true);
    }

    public static void setDisplayTransit(boolean s) {
        prefsEditor.putBoolean("displayTransit", s).commit();
    }

    public static boolean isDisplayTransit() {
        return prefs.getBoolean("displayTransit", true);
    }

    public static void setDisplayGasStation(boolean s) {
        prefsEditor.putBoolean("displayGasStation", s).commit();
    }

    public static boolean isDisplayGasStation() {
        return prefs.getBoolean("displayGasStation", true);
    }

    public static void setDisplayParking(boolean s) {
        prefsEditor.putBoolean("displayParking", s).commit();
    }

    public static boolean isDisplayParking() {
        return prefs.getBoolean("displayParking", true);
    }

    public static void setDisplayOtherCarService(boolean s) {
        prefsEditor.putBoolean("displayOtherCarService", s).commit();
    }

    public static boolean isDisplayOtherCarService() {
        return prefs.getBoolean("displayOtherCarService", true);
    }

    public static void setDisplayShopping(boolean s) {
        prefsEditor.putBoolean("displayShopping", s).commit();
    }

    public static boolean isDisplayShopping() {
        return prefs.getBoolean("displayShopping", true);
    }

    public static void setDisplayMedicalService(boolean s) {
        prefsEditor.putBoolean("displayMedicalService", s).commit();
    }

    public static boolean isDisplayMedicalService() {
        return prefs.getBoolean("displayMedicalService", true);
    }

    public static void setDisplayTravel(boolean s) {
        prefsEditor.putBoolean("displayTravel", s).commit();
    }

    public static boolean isDisplayTravel() {
        return prefs.getBoolean("displayTravel", true);
    }

    public static void setDisplayOthers(boolean s) {
        prefsEditor.putBoolean("displayOthers", s).commit();
    }

    public static boolean isDisplayOthers() {
        return prefs.getBoolean("displayOthers", true);
    }

    public static void setNaviColorType(int type) {
        prefsEditor.putInt("naviColorType", type).commit();
    }

    public static int getNaviColorType() {
        // Color type 2 is returned until a type is stored.
        return prefs.getInt("naviColorType", 2);
    }

    public static void setPreferenceInt(String key, int i) {
        // Writes any int key through the shared editor, so a typo in the key creates a new entry
        // silently.
        prefsEditor.putInt(key, i).commit();
    }

    public static int getPreferenceInt(String key) {
        // Returns 0 for a missing key. If the key holds a value of another type, SharedPreferences
        // throws ClassCastException.
        return prefs.getInt(key, 0);
    }

    public static void setPreferenceString(String key, String s) {
        prefsEditor.putString(key, s).commit();
    }

    public static String getPreferenceString(String key) {
        // Returns the same fixed string for any missing key, whichever key is asked.
        return prefs.getString(key, "汽車");
    }

    public static void setPreferenceBoolean2(String key, boolean b) {
        // Behaves exactly like setPreferenceBoolean.
        prefsEditor.putBoolean(key, b).commit();
    }

    public static boolean getPreferenceBoolean(String key) {
        // Returns false for a missing key.
        return prefs.getBoolean(key, false);
    }

    public static double getLastLocationLat(Context context) {
        double la = 0;
        // The latitude is stored as text. A missing key gives "", and Double.valueOf("") throws
        // NumberFormatException, which is caught so 0 is returned. For example, "25.04" gives
        // 25.04, while a missing key gives 0.0.
        String lat = getPrefs(context, "RegistrationData").getString("preflastlocationlat", "");
        try {
            la = Double.valueOf(lat);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return la;
    }

    public static double getLastLocationLon(Context context) {
        double lo = 0;
        // Same parsing and fallback as getLastLocationLat, applied to the longitude text.
        String lon = getPrefs(context, "RegistrationData").getString("preflastlocationlon", "");
        try {
            lo = Double.valueOf(lon);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return lo;
    }

}
