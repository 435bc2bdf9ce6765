/*
 * Chooses which screen voice mode opens and holds the shared voice state. getVoiceIntent saves and
 * applies a recognition language, then createVoiceIntent picks, in order: the restore page on
 * small screens when needsRestore is false, the intro or main voice screen when all data files
 * exist, or the download screen when a network is available. If none applies, it shows a
 * connection message and returns an empty Intent.
 */
package com.tortafen.vr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.jni.AuthData;
import com.tortafen.jni.HashKey;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.n5.ui.voice.UI3DVoiceIntro;
import com.tortafen.n5.ui.voice.UIVoiceIntro;
import com.tortafen.n5.ui.voice.Ui3DVoiceMain;
import com.tortafen.n5.ui.voice.UiVoiceMain;
import com.tortafen.n5.ui.voice.UiVoiceRestore;
import com.tortafen.navi.VoiceRecognizeLanguage;
import com.tortafen.ui.UIDBDownloadActivity;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.RegistrationPrefs;

import java.io.File;
import java.util.ArrayList;

public class VoiceMode {

    private static String TAG = "VRHelper";
    
    public static boolean vr3dEnabled = false;
    
    /**
     * Written by VoiceListLaunchRunnable just before the voice list screen opens.
     */
    public static String[] selectedVoiceFiles;
    public static String selectedVoiceName;
    
    /**
     * 設定語音後取得語音模式的Intent
     */
    public static Intent getVoiceIntent(final Context ctrl, int extentionPageIdx) {
        // The same language string is saved and then applied before the intent is built.
        VoiceRecognizeLanguage.saveVoiceRecognizeLanguage(ctrl, "\u9739\u9742\u904a\u4fe0");
        VoiceRecognizeLanguage.applyVoiceRecognizeLanguage(ctrl, "\u9739\u9742\u904a\u4fe0");
    
        return createVoiceIntent(ctrl, extentionPageIdx);
    }
    
    public static Intent createVoiceIntent(Context context, int entryPage) {
        
        // Paths are set up first because areVoiceFilesReady builds every file path through
        // LibraryPathResolver.
        LibraryPathResolver.initPaths(context);
        
        Intent intent = new Intent();
        // Example: on a small screen with no activation, no purchase and no debug flags,
        // needsRestore is false and the restore page opens with the app version code as extra;
        // larger screens never take this branch.
        if(!needsRestore(context)&&!DebugLog.skipRestorePage&&DeviceUtil.isSmallScreen(context)) {
            intent.setClass(context, UiVoiceRestore.class);
            intent.putExtra("getRestoreVersion", AppVersionInfo.getVersionCode(context));
        }else if(areVoiceFilesReady((Activity)context)) {
            // When isSmartDevice's show-intro setting is on, the intro screen opens with
            // FLAG_ACTIVITY_NO_HISTORY so it is not kept on the back stack; otherwise the main
            // screen opens directly, and both paths cast the context to Activity.
            if(isSmartDevice(context)) {
                if (DeviceUtil.isSmallScreen(context)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setClass(context, UIVoiceIntro.class);
                    intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE", entryPage);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setClass(context, UI3DVoiceIntro.class);
                    intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE", entryPage);
                }
            } else {
                if (DeviceUtil.isSmallScreen(context)) {
                    intent = UiVoiceMain.createIntent((Activity)context, entryPage);
                } else {
                    intent = Ui3DVoiceMain.createIntent((Activity)context, entryPage);
                }
            }
        } else {
            DebugLogger.log(context, DebugLog.isEnabled(), "進入下載流程...");
            
            //檢查網路狀態
            if (AppUtils.isNetworkConnected(context)) {
                // The download screen opens with mode 3 and the entry page; without a network, the
                // plain Intent is returned with no component.
                intent = UIDBDownloadActivity.createIntent((Activity)context, 3, entryPage);
            } else {
                ApiHelper.showMessage(context, R.string.ui_download_connect_fail);
            }
        }
        return intent;
    }
    
    /**
     * 滿足語音辨識條件
     */
    public static boolean isVoiceVersionCurrent(final Context ctrl) {
        String items = AppStateFlags.getMapVersion(ctrl);
        if (items != null) {
            // A non-numeric stored version throws NumberFormatException; for example, "20151201"
            // passes and "20150101" does not.
            int voiceVersion = Integer.valueOf(items);
            if (voiceVersion >= 20151120) {
                return true;
            }
        }
        return false;
    }
    
    public static void show3DMapDialog(Context ctrl) {
        //Pop-Up 提示更新3D Map
        AlertDialog.Builder builder = new AlertDialog.Builder(ctrl);
        builder.setTitle(ctrl.getResources().getString(R.string.vr_3d_map_dialog_title));
        builder.setMessage(ctrl.getResources().getString(R.string.vr_3d_map_dialog_msg));
        // The positive button opens the download screen through DownloadPromptClickListener, which
        // needs an Activity context; the negative button only closes the dialog.
        builder.setPositiveButton(ctrl.getResources().getString(R.string.vr_3d_map_dialog_positive),
                new DownloadPromptClickListener(ctrl));
        builder.setNegativeButton(ctrl.getResources().getString(R.string.vr_3d_map_dialog_negative),
                new EmptyDialogClickListener());
        builder.show();
    }

    public static void setVr3dEnabled(boolean value) {
        vr3dEnabled = value;
    }

    public static boolean isVr3dEnabled() {
        return vr3dEnabled;
    }
    
    
    /**
     * 檢查是否需要下載
     * @return true:不須下載, false:需下載
     */
    public static boolean needsRestore(Context ctrl) {
        boolean bActivated = VoiceMode.isAuthenticated(ctrl);
        boolean bBought = NaviSettings.isPurchaseVrBought(ctrl);
        
        // True when activation, either debug flag or the purchase flag holds; only when all are
        // false does createVoiceIntent send small screens to the restore page.
        if(bActivated || DebugLog.voiceUnlocked || DebugLog.voiceTestMode) return true;
        else return bBought ? true : false;
    }
    
    public static boolean isAuthenticated(Context ctrl) {
        boolean isOldActivated = false;
        String active = RegistrationPrefs.getVRActiveCode(ctrl);
        String authnumber = RegistrationPrefs.getVRAuthCode(ctrl);
        // AuthData is initialised on every call, before the native check of the stored active and
        // auth codes.
        AuthData.initValue(ctrl);
        isOldActivated = HashKey.AuthenticationVR(active, authnumber);
        return isOldActivated;
    }
    
    public static boolean isSmartDevice(Context context) {
        return NaviSettings.isShowVoiceIntroduce(context);
    }
    
    public static boolean areVoiceFilesReady(Context activity){
        ArrayList<String[]> requiredFiles;
        // Small screens check the full group list, and other screens the shorter one.
        if (DeviceUtil.isSmallScreen(activity)) {
            requiredFiles = VoiceFileLists.requiredFileGroups;
        } else {
            requiredFiles = VoiceFileLists.restoreFileGroups;
        }
        
        //Step.1 Check Voide Data File from Group
        for(String[] aGroup : requiredFiles) {
            
            for(String aFile : aGroup) {
                // Names are appended to the voice data path without a separator here, while the
                // .so check below adds "/".
                String fullPath = LibraryPathResolver.getVoiceDataPath(activity) + aFile;
                File file = new File(fullPath);
                if(!file.exists()) {
                    Log.v(TAG, "VR File Checkd! Step.1 VRData : " + file.toString() + ", is not found!");
                    // The check stops at the first missing file; each file checked is logged as
                    // found or not found.
                    return false;
                }else {
                    Log.v(TAG, "VR File Checkd! Step.1 VRData : " + file.toString() + ", is found!");
                }
            }
        }

        Log.v(TAG, "extFilePath : " + LibraryPathResolver.getExternalFilePath(activity));
        // The .so files on external storage are required only on small screens.
        if (DeviceUtil.isSmallScreen(activity)) {
    
            //Step.4 Check SDCARD SO FILE
            for(String aFile : VoiceFileLists.sdcardSoFiles) {
                String fullPath = LibraryPathResolver.getExternalFilePath(activity) + "/" + aFile;
                File file = new File(fullPath);
                if(!file.exists()) {
                    Log.v(TAG, "VR File Checkd! Step.4 SDCARD SO FILE : " + file.toString() + ", is not found!");
                    return false;
                }else {
                    Log.v(TAG, "VR File Checkd! Step.4 SDCARD SO FILE : " + file.toString() + ", is found!");
                }
            }
        }
        return true;
       
    }
    
}
