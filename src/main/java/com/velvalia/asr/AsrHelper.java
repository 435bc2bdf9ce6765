/*
 * Sets up the cloud speech SDK for one capability key and turns recognized phrases into command
 * codes. The constructor runs init, which loads the account, builds the system init string from
 * it, calls HciCloudSys.hciInit, then checks authorization and whether the requested capability
 * key is in the SDK's capability list. If either check fails, init calls hciRelease again.
 * getAsrInitParam and getAsrConfig build the per-engine settings a caller hands to the recognizer,
 * and release frees the recognizer. The static getCommandId and add*Cmd methods read only the
 * VoiceCommands phrase arrays and touch no instance state.
 */
package com.velvalia.asr;

import android.content.Context;
import android.os.Environment;

import com.tortafen.n5.VoiceCommands;
import com.tortafen.utility.DebugLog;
import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.api.asr.HciCloudAsr;
import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.CapabilityItem;
import com.velvalia.hcicloudsdk.common.CapabilityResult;
import com.velvalia.hcicloudsdk.common.InitParam;
import com.velvalia.hcicloudsdk.common.asr.AsrConfig;
import com.velvalia.hcicloudsdk.common.asr.AsrInitParam;
import com.velvalia.sys.AccountInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AsrHelper {
    
    private static final String TAG = "AsrHelper";
    
    /**
     * Account singleton filled by init; its cloud URL, developer key and app key feed
     * getInitParam. It is assigned even when loading fails.
     */
    private AccountInfo mAccountInfo;
    
    /**
    * 公司目录
    */
    public static final String COMPANY_FOLDER = "HciCloud";

    public static final String FOLDER_SEP = "/";
    public static final String APP_FOLDER = "HciCloudAsrRecorderExample";
    public static final String ASR_FOLDER = "asr";
    public static final String LOG_FOLDER = "log";
    
    /**
     * Resolved once when the class loads; getInitParam joins it with the company, app and log
     * folder names using FOLDER_SEP to get the SDK log directory.
     */
    public static final String SDCARD_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath();

    /**
     * All setup happens in the constructor. Any failed step only logs and returns, so a
     * constructed helper can be left uninitialized without the caller being told.
     */
    public AsrHelper(Context context, String customCapkey) {
        init(context, customCapkey);
    }
    
    /**
     * 初始化Helper类
     */
    public void init(Context context, String customCapkey) {
        // Every failure path below logs and returns early instead of throwing. Because the method
        // is void, the log is the only sign of which step stopped setup.
        mAccountInfo = AccountInfo.getInstance();
        boolean isLoadAccountOk = mAccountInfo.loadAccountInfo(context);
        if (!isLoadAccountOk) {
            DebugLog.log(TAG, "Account load fail");
            return;
        }
        
                   
        // The config string holds the developer and app keys, which is why only a marker line is
        // logged rather than its contents.
        InitParam initparam = getInitParam(context, mAccountInfo);
        String stringConfig = initparam.getStringConfig();
        // 配置中含有开发者Key和应用Key，不输出到日志
        DebugLog.log(TAG, "strConfig loaded");
        // 初始化引擎
        int initResult = HciCloudSys.hciInit(stringConfig, context);
        
        // A non-zero hciInit code stops here without calling hciRelease. The two later checks do
        // call it, to undo the init that has already succeeded.
        if(initResult != 0) {
            DebugLog.log(TAG, "hciInit error: " + initResult);
            return ;
        } else {
            DebugLog.log(TAG, "hciInit success");
        }

        // From this point hciInit has succeeded, so a failed auth or capability check calls
        // hciRelease rather than leaving the system initialized.
        if(!checkAuth()) {
            DebugLog.log(TAG, "Asr checkAuth failed: ");
            HciCloudSys.hciRelease();
            return ;
        }

        // customCapkey must not be null: both isCapKeyEnable and the log line call methods on it.
        if(!isCapKeyEnable(customCapkey)) {
            DebugLog.log(TAG, "capKey is not enabel: " + customCapkey.toString());
            HciCloudSys.hciRelease();
            return ;
        }
    }
    
    /**
     * 获取asr初始化参数
     */
    public AsrInitParam getAsrInitParam(Context context, String capkey) {
        // Builds the engine init settings, with the given capkey as the only entry in initCapKeys.
        AsrInitParam asrInitParam = new AsrInitParam();
        // 底层库就在应用的lib下
        String asrDirPath = context.getFilesDir().getPath()
                .replace("files", "lib");
        // asrDirPath, built just above, is the app's files directory with "files" replaced by
        // "lib"; for example, /data/data/<pkg>/files becomes /data/data/<pkg>/lib.
        asrInitParam.addParam("initCapKeys", capkey);
        asrInitParam.addParam("dataPath", 
                asrDirPath);   
        asrInitParam.addParam("fileFlag", "android_so");
        DebugLog.log(TAG, "init parameters:" + asrInitParam.getStringConfig());
        return asrInitParam;
    }

    /**
     * 获取 ASRConfig
     */
    public AsrConfig getAsrConfig(Context context, String capkey) {
        // Per-recognition settings: the capkey, 16 kHz 16-bit PCM input, opus encoding, and fixed
        // domain and intention values.
        AsrConfig asrConfig = new AsrConfig();
        // 设置能力参数
        asrConfig.addParam("capKey", capkey);
        // 设置音频格式
        asrConfig.addParam("audioFormat",
                "pcm16k16bit");
        // 设置编码
        asrConfig.addParam("encode", "opus");
        asrConfig.addParam("domain", "qwdz");
        asrConfig.addParam("intention", "qwmap");
        // This config holds no account keys, unlike the init string, so it is logged in full.
        DebugLog.log(TAG, "asr config:" + asrConfig.getStringConfig());
        return asrConfig;
    }

    /**
     * 初始化加载云服务需要的系统参数
     * 
     * @param context
     *            上下文Context
     * @param account
     *            开发者账号信息
     * @return sys初始化参数
     */
    private InitParam getInitParam(Context context, AccountInfo account) {
        // The auth path is the app's private files directory, so authorization data lives inside
        // app storage.
        String authDirPath = context.getFilesDir().getAbsolutePath();
        File fileDir = new File(authDirPath, "test");
        
        // autoCloudAuth is set to "no" below; checkAuth calls hciCheckAuth itself when the stored
        // authorization is expired or invalid.
        InitParam initParam = new InitParam();

        // 授权文件所在路径
        initParam.addParam("authPath", authDirPath);

        // 是否自动访问云授权
        initParam.addParam("autoCloudAuth", "no");

        // 接口地址
        initParam
                .addParam("cloudUrl", account.getCloudUrl());
        // 开发者Key
        initParam.addParam("developerKey",
                account.getDeveloperKey());

        // 应用Key
        initParam.addParam("appKey", account.getAppKey());

        // 配置日志参数
        String logPath = SDCARD_PATH + FOLDER_SEP + COMPANY_FOLDER + FOLDER_SEP
                + APP_FOLDER + FOLDER_SEP + LOG_FOLDER;

        // 日志目录
        String sdcardState = Environment.getExternalStorageState();
        // Log settings are added only when external storage is mounted. Otherwise the SDK gets no
        // logFilePath and no log folder is created. The result of mkdirs is not checked.
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            File fileDir1 = new File(logPath);
            if (!fileDir1.exists()) {
                fileDir1.mkdirs();
            }

            // 日志的路径
            initParam.addParam("logFilePath", logPath);
            // 日志数目
            initParam.addParam("logFileCount", "5");
            // 日志大小
            initParam.addParam("logFileSize", "1024");
            // 日志等级
            initParam.addParam("logLevel", "5");
        }

        return initParam;
    }
    
    /**
     * There are three outcomes of hciGetAuthExpireTime. For 0, the expiry is compared with the
     * clock and hciCheckAuth is called only when it has passed. For 111, hciCheckAuth is called
     * directly. Any other code fails at once. Where hciCheckAuth runs, its return code alone
     * decides the result.
     */
    private boolean checkAuth() {
        boolean authOk = true;

        // 获取系统授权到期时间
        int iRet = -1;
        AuthExpireTime objExpireTime = new AuthExpireTime();

        iRet = HciCloudSys.hciGetAuthExpireTime(objExpireTime);
        if (iRet == 0) {
            // Multiplying by 1000L turns the expiry from seconds into long milliseconds, the same
            // unit as System.currentTimeMillis used below.
            Date date = new Date(objExpireTime.getExpireTime() * 1000L);
            // The formatted date is used only for the log line. The expiry comparison uses the raw
            // millisecond value.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String dateStr = sdf.format(date);
            DebugLog.log(TAG, "expire time: " + dateStr);
            if (objExpireTime.getExpireTime() * 1000L < System.currentTimeMillis()) {
                DebugLog.log(TAG, "expired date");
                iRet = HciCloudSys.hciCheckAuth();
                if (iRet == 0) {
                    DebugLog.log(TAG, "checkAuth success");
                } else {
                    DebugLog.log(TAG, "checkAuth failed: " + iRet);
                    authOk = false;
                }
            } else {
                DebugLog.log(TAG, "checkAuth success");
            }
        } else if (iRet == 111) {
            // authfile invalid
            DebugLog.log(TAG, "authfile invalid");
            // Same recovery as the expired case: one hciCheckAuth call decides whether auth
            // passes.
            iRet = HciCloudSys.hciCheckAuth();
            if (iRet == 0) {
                DebugLog.log(TAG, "checkAuth success");
            } else {
                DebugLog.log(TAG, "checkAuth failed: " + iRet);
                authOk = false;
            }

        } else {
            // Unrecognized codes fail without attempting hciCheckAuth.
            DebugLog.log(TAG, "getAuthExpireTime Error:" + iRet);
            authOk = false;
        }

        return authOk;
    }
    
    /**
     * Returns true only if the SDK capability list can be read and one entry's capkey equals
     * capKey exactly (case-sensitive). A failed list call returns false.
     */
    private boolean isCapKeyEnable(String capKey) {
        boolean enableResult = false;

        int ret = -1;
        CapabilityResult capabilityResult = new CapabilityResult();

        ret = HciCloudSys.hciGetCapabilityList(null, capabilityResult);

        if (ret == 0) {
            List<CapabilityItem> capList = capabilityResult.getCapabilityList();
            for (CapabilityItem capItem : capList) {
                if (capKey.equals(capItem.getCapKey())) {
                    enableResult = true;
                    break;
                }
            }
        }

        return enableResult;
    }
    
    /**
     * Frees only the recognizer; HciCloudSys.hciRelease is not called here. The SDK return code is
     * logged but not returned.
     */
    public void release() {
        int ret = HciCloudAsr.hciAsrRelease();
        DebugLog.log(TAG, "release:" + ret);
    }

    

    /**
     * Exact-match lookup from a recognized phrase to a command id string. The fixed phrase groups
     * come first and return two ids joined by a colon. After that, each VoiceCommands array is
     * checked in order, and the first match wins, so a phrase in two arrays gets the earlier
     * array's id. Returns "" when nothing matches. A null result throws a NullPointerException on
     * the first equals. For example, "第二個" returns "60:66".
     */
    public static String getCommandId(String result) {
        // Each pair joins a LIST array id with a later id from this method: "59:80" is LIST1 plus
        // NAVI_EXTEND, "60:66" is LIST2 plus NAVI_REPLACE, and "61:67" is LIST3 plus
        // NAVI_MID_POINT.
        if (result.equals("第一") || result.equals("第一個")|| result.equals("第一筆")) {
            return "59:80";
        } else if (result.equals("第二") || result.equals("第二個")|| result.equals("第二筆")) {
            return "60:66";
        } else if (result.equals("第三") || result.equals("第三個")|| result.equals("第三筆")) {
            return "61:67";
        }
        

        // "57:62" joins the DENY_CMDS id (57) with the GO_NEXT_CMDS id (62).
        if (result.equals("不對")
                || result.equals("不是")
                || result.equals("下一筆")
                || result.equals("下一個") ){
            return "57:62";
        }

        // The ids do not follow the checking order; for example, NAVI_TO_OFFICE returns 70 between
        // 53 and 54.
        String[] cmds = VoiceCommands.HOME_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 回首頁
                return String.valueOf(51);
            }
        }
        cmds = VoiceCommands.CLOSE_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 關閉
                return String.valueOf(52);
            }
        }
        cmds = VoiceCommands.NAVI_TO_HOME_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 導航回家
                return String.valueOf(53);
            }
        }
        cmds = VoiceCommands.NAVI_TO_OFFICE_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 導航到公司
                return String.valueOf(70);
            }
        }
        cmds = VoiceCommands.HELP_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 說明
                return String.valueOf(54);
            }
        }
        cmds = VoiceCommands.BACK_TO_NAVI_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 回到導航
                return String.valueOf(55);
            }
        }
        cmds = VoiceCommands.CONFIRM_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 確認
                return String.valueOf(56);
            }
        }
        cmds = VoiceCommands.DENY_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 否認
                return String.valueOf(57);
            }
        }
        cmds = VoiceCommands.JOKE_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) { // 說笑話
                return String.valueOf(58);
            }
        }


        // These arrays are reached only for phrases not matched by the fixed checks at the top,
        // which already return paired ids for their own phrases.
        cmds = VoiceCommands.LIST1_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
                return String.valueOf(59);
            }
        }
        cmds = VoiceCommands.LIST2_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
                return String.valueOf(60);
            }
        }
        cmds = VoiceCommands.LIST3_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
                return String.valueOf(61);
            }
        }

        cmds = VoiceCommands.GO_NEXT_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
                return String.valueOf(62);
            }
        }
        cmds = VoiceCommands.REINPUT_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
                return String.valueOf(63);
            }
        }

        cmds = VoiceCommands.NAVI_EXTEND_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
            return String.valueOf(80);
            }
        }
        cmds = VoiceCommands.NAVI_REPLACE_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
                return String.valueOf(66);
            }
        }

        cmds = VoiceCommands.NAVI_REPLACE_ONLY_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
                return String.valueOf(81);
            }
        }

        cmds = VoiceCommands.NAVI_MID_POINT_CMDS;
        for (String str : cmds) {
            if (str.equals(result)) {
                return String.valueOf(67);
            }
        }

        // An empty string means no command matched, so callers must test for "" rather than null.
        return "";
    }


    /**
     * Appends every phrase followed by a newline. For example, {"a","b"} gives "a\nb\n", and an
     * empty array gives "". A null array or a null element throws or adds the text "null".
     */
    public static String addCmd(String[] cmds) {
        String result = "";
        for (String str : cmds) {
            result += str + "\n";
        }

        return result;
    }

    /**
     * Each add*Cmd method returns one VoiceCommands array in addCmd's newline form. Every
     * non-empty result ends in "\n", so several can be joined directly.
     */
    public static String addHomeCmd() {
        return addCmd(VoiceCommands.HOME_CMDS);
    }

    public static String addCloseCmd() {
        return addCmd(VoiceCommands.CLOSE_CMDS);
    }

    public static String addNaviToHomeCmd() {
        return addCmd(VoiceCommands.NAVI_TO_HOME_CMDS);
    }

    public static String addNaviToOfficeCmd() {
        return addCmd(VoiceCommands.NAVI_TO_OFFICE_CMDS);
    }

    public static String addHelpCmd() { return addCmd(VoiceCommands.HELP_CMDS); }

    public static String addBackToNaviCmd() {
        return addCmd(VoiceCommands.BACK_TO_NAVI_CMDS);
    }

    public static String addConfirmCmd() {
        return addCmd(VoiceCommands.CONFIRM_CMDS);
    }

    public static String addDenyCmd() {
        return addCmd(VoiceCommands.DENY_CMDS);
    }

    public static String addJokeCmd() {
        return addCmd(VoiceCommands.JOKE_CMDS);
    }

    public static String addList1Cmd() {
        return addCmd(VoiceCommands.LIST1_CMDS);
    }

    public static String addList2Cmd() {
        return addCmd(VoiceCommands.LIST2_CMDS);
    }

    public static String addList3Cmd() { return addCmd(VoiceCommands.LIST3_CMDS);}

    public static String addGoNextCmd() {
        return addCmd(VoiceCommands.GO_NEXT_CMDS);
    }

    public static String addReinputCmd() {
        return addCmd(VoiceCommands.REINPUT_CMDS);
    }

    public static String addNaviExtendCmd() { return addCmd(VoiceCommands.NAVI_EXTEND_CMDS); }

    public static String addNaviReplaceCmd() { return addCmd(VoiceCommands.NAVI_REPLACE_CMDS); }

    public static String addNaviReplaceOnlyCmd() { return addCmd(VoiceCommands.NAVI_REPLACE_ONLY_CMDS); }

    public static String addNaviNaviMidPointCmd() { return addCmd(VoiceCommands.NAVI_MID_POINT_CMDS); }

}
