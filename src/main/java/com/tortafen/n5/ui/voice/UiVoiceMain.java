/*
 * Runs the voice recognition start screen. On resume it creates the recognizer handlers, then
 * starts an asynchronous init task when no recognizer SDK exists, or plays the spoken and written
 * prompt when one does. Recognizer callbacks arrive through onRecognized. A successful result is
 * read as an N-best list, and its first result code and mode are mapped by mapResultCode into a
 * return type and the shared commandType field. A hint is then played, or processResult hands the
 * result to a VoiceResultRunnable on a new thread. executeAction sends built-in commands to
 * handleCommand and other results to runAction, which calls the matching VoiceEngine routine. The
 * recognition and action handlers check shouldStop first.
 */
package com.tortafen.n5.ui.voice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;

import com.prilaren.utility.CNPRecog;
import com.tortafen.hami.std.R;
import com.tortafen.n5.CnpConfig;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoiceCounter;
import com.tortafen.n5.VoiceEngine;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.n5.exception.InvalidDataException;
import com.tortafen.n5.exception.UnsupportedDataException;
import com.tortafen.vr.RecognitionResultParser;
import com.tortafen.vr.VoiceMode;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.velvalia.asr.HciCloudAsrApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

/**
 * 語音辨識起始畫面 (VR Start Screen)
 * <p>
 * Display the speak hint text and user manual link in this page.
 * Also start voice recognition when entering this activity.
 */

public class UiVoiceMain extends VrSdkBaseActivity {
    private static final boolean DEBUG = DebugLog.isEnabled();

    public HciCloudAsrApi hciAsrApi = null;

    /**
     * Created only once in initListeners, so repeated onResume calls keep the same handler
     * instance.
     */
    public MainHandler eventListener;
    /**
     * Recognizer mode from the last successful result. mapResultCode resets it to -1 and sets it
     * only when the result code is 0, and onRecognitionOk copies it to lastRecogType before
     * dispatching on it.
     */
    int commandType = -1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing vrSdk makes the first onResume go through VoiceInitTask rather than straight to
        // the prompt.
        vrSdk = null;
        VoiceMode.setVr3dEnabled(true);
        resetState();
    }

    @Override public int getLayoutId() {
        return R.layout.vr_main;
    }

    @Override public void onResume() {
        super.onResume();

        // The handlers are created before initRecognizer, so they exist when recognition setup or
        // the prompt starts.
        initListeners();
        initRecognizer();
    }

    void initRecognizer() {
        // With no SDK yet, the init task is started on a new cached thread pool. Once vrSdk is
        // set, resuming only replays the prompt.
        if (vrSdk == null) {
            new VoiceInitTask(this).executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            showPrompt();
        }
    }

    void showPrompt() {
        // Voice navigation mode means a navigation status of exactly 1.
        boolean voiceNaviMode = (VoiceCommands.getNaviStatus(this) == 1);
        String voiceMessagePrompt = getPromptText(voiceNaviMode);
        String hintResult = getHintText(voiceNaviMode);
        // restartPending is cleared only after both getters have read it, because both branch on
        // it. Clearing it earlier would give a restart the first-entry texts.
        restartPending = false;
        playPromptFull(true, hintResult, voiceMessagePrompt, true, voiceNaviMode);
    }

    /**
     * In navigation mode the navigation prompt is returned. Otherwise, with restartPending true
     * and showGreeting false, the reinput prompt from getDefaultText is returned, and any other
     * combination gives the where-to-go prompt.
     */
    String getPromptText(boolean isVoice) {
        String result;
        if (!isVoice) {
            // The default prompt is used on first entry or when showGreeting is set, and
            // showGreeting is consumed here; only a pending restart without a reset gets the
            // restart prompt.
            if (!restartPending || VoiceCommands.showGreeting) {
                result = VoicePromptBank.getPrompt(this, VoicePromptBank.PROMPT_WHERE_TO_GO);
                VoiceCommands.showGreeting = false;
            } else {
                result = getDefaultText();
            }
        } else {
            result = VoicePromptBank.getPrompt(this, VoicePromptBank.PROMPT_NAVI);
        }
        return result;
    }

    /**
     * The screen hint mirrors getPromptText but ignores showGreeting. A pending restart shows the
     * re-input string even while the greeting is spoken, and navigation mode shows an empty hint.
     */
    String getHintText(boolean isVoice) {
        if (!isVoice) {
            if (!restartPending) {
                return getString(R.string.vr_speak_command);
            } else {
                return getString(R.string.vr_please_reinput);
            }
        } else {
            return "";
        }
    }

    String getDefaultText() {
        return VoicePromptBank.getPrompt(this, VoicePromptBank.PROMPT_REINPUT);
    }

    /**
     * Built once and reused; each initCnpRecog call still reloads all of its parts.
     */
    private CnpConfig cnpConfig;

    /**
     * 初始化CNP組態檔
     *
     * @return 初始化是否成功
     */
    boolean initCnpRecog(Handler eventListener) {
        boolean result = false;
        // One-element array handed to CNPRecog.Init; its first slot is checked for an error code
        // afterwards.
        int[] err = {0};
        String configText;
        int initLevel;
        int[] initTable;

        if (cnpConfig == null) {
            cnpConfig = new CnpConfig();
        }

        // Command tables are loaded first, and the configuration is then built up step by step.
        // The init text, level and table are read only after finishLoad and applyDefaults, so they
        // reflect the complete configuration.
        VoiceCommands.load(getResources());
        cnpConfig.loadCore();
        cnpConfig.loadGrammar();
        cnpConfig.loadLexicon();
        cnpConfig.loadAcoustic();
        cnpConfig.loadRules();
        cnpConfig.loadTags();
        cnpConfig.applyContext(this);
        cnpConfig.finishLoad();
        cnpConfig.applyDefaults(this);
        configText = cnpConfig.getInitConfig();
        initLevel = cnpConfig.getInitLevel();
        initTable = cnpConfig.getInitTable();

        try {
            cnpRecog = new CNPRecog(getApplicationContext());
            String cnpPath = LibraryPathResolver.getLibDir(this);
            String dataPath = LibraryPathResolver.getResDir(this);

            cnpRecog.SetCnpPath(cnpPath, dataPath);
            cnpRecog.SetParam(eventListener, 10000);
            int ret = cnpRecog.Init("POIAddr_Android.ein", configText, initTable, initLevel, err);

            // A nonzero err[0] or a nonzero return value counts as failure. In that case result
            // stays false and the config text is only logged when debug logging is on.
            if (err[0] != 0 || ret != 0) {
                if (DebugLog.isEnabled()) {
                    cnpConfig.logConfig(configText);
                }
            } else {
                result = true;
                // Timeouts are set only after Init has succeeded.
                cnpRecog.setTimeout(5000, 2000);
                Log.d("UIVoiceMain", "Init CNPRecog success!");
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }

    @Override
    public void setListeners() {
        ((Button) findViewById(R.id.btnQuestion)).setOnClickListener(
                new VoiceMainClickListener(this));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Only the entry page is restored, into the shared NaviModeStore; without saved state
        // nothing changes.
        if (savedInstanceState != null) {
            NaviModeStore.setEntryPage(savedInstanceState.getInt("BUNDLE_VOICE_ENTRY_PAGE"));
        }
    }

    /**
     * Acts on expectedState; msg itself is not read. 303 and 302 do nothing and 304 schedules
     * another recognition start. 301 replays the last recognized code as a built-in command with
     * an empty result, but only if one was recorded.
     */
    @Override public void onVoiceStateMessage(Message msg) {
        if (shouldStop())       return;

        if (expectedState == 303) {
            return;
        } else if (expectedState == 304) {
            scheduleRetry();
        } else if (expectedState == 302) {
            //Do nothing in here.
        } else if (expectedState == 301 && lastRecogType != -1) {
            executeAction(0, lastRecogType, new String[]{""});
        }
    }

    private void scheduleRetry() {
        // Posts a StartRecogRunnable after 500 ms on a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new StartRecogRunnable(this), 500);
    }

    // 執行內建指令
    private void handleCommand(int returnType) {
        if (shouldStop())       return;
        // Each listed code logs its label and then runs the matching navigation or screen action;
        // any other code is ignored.
        switch (returnType) {
            case 53:
                DebugLog.log("UIVoiceMain", "VR_CMD_TYPE_NAVI2HOME");
                onLocationCommand();
                break;
            case 70:
                DebugLog.log("UIVoiceMain", "VR_CMD_TYPE_NAVI2OFFICE");
                onOfficeCommand();
                break;
            case 51:
                DebugLog.log("UIVoiceMain", "VR_CMD_TYPE_HOME");
                goHome();
                break;
            case 52:
                DebugLog.log("UIVoiceMain", "VR_CMD_TYPE_CLOSE");
                returnToMainScreen();
                break;
            case 55:
                DebugLog.log("UIVoiceMain", "VR_CMD_TYPE_BACK2NAVI");
                openMapView();
                break;
            case 54:
                DebugLog.log("UIVoiceMain", "VR_CMD_TYPE_HELP");
                openVoiceHelp();
                break;
        }
    }

    /**
     * @param returnType       辨識結果類別, 0 為內建指令
     * @param commandType      內建指令代號
     * @param simplifiedString 辨識結果字串
     */
    final void executeAction(int returnType, int commandType, String[] simplifiedString) {

        if (shouldStop())       return;

        DebugLog.log("UIVoiceMain", "executeAction()," + "returnType=" + returnType + ",returnCmdType=" +
                commandType);

        if (returnType == 0) {   // 內建指令
            handleCommand(commandType);
        } else {   // 其他
            // Any nonzero returnType, including -1 from mapResultCode, goes to runAction.
            runAction(returnType, simplifiedString);
        }
    }

    private void runAction(int aType, String[] aResult) {
        if (shouldStop())       return;

        int isInterrupted = 0;
        // The results are copied into an ArrayList because processCommandList needs a list.
        ArrayList<String> tempResult = new ArrayList<>();
        Collections.addAll(tempResult, aResult);
        // Types 1 and 6 share processCommands. Failures in cases 2, 1/6 and 7 show a hint and set
        // isInterrupted so no list is opened; any other type, even an unlisted one, still launches
        // the list.
        switch (aType) {
            case 2:
                try {
                    VoiceEngine.processCommandList(this, tempResult);
                } catch (InvalidDataException invalidData) {
                    invalidData.printStackTrace();
                    showErrorHint();
                    isInterrupted = 1;
                }
                break;
            case 1:
            case 6:
                try {
                    VoiceEngine.processCommands(aResult);
                } catch (UnsupportedDataException unsupportedCity) {
                    showNoOffice();
                    unsupportedCity.printStackTrace();
                    isInterrupted = 1;
                }
                break;
            case 3:
                VoiceEngine.processDirect(this, aResult);
                break;
            case 5:
                VoiceEngine.processLegacy(aResult);
                break;
            case 4:
                VoiceEngine.processWithContext(this, aResult);
                break;
            case 7:
                try {
                    VoiceEngine.processDialog(this, aResult);
                } catch (UnsupportedDataException unsupportedContent) {
                    showNoOffice();
                    unsupportedContent.printStackTrace();
                    isInterrupted = 1;
                }
                break;
        }
        if (isInterrupted == 0) {
            // Posted with runOnUiThread, so the list screen starts on the UI thread whichever
            // thread called runAction.
            runOnUiThread(new LaunchListRunnable(this, aType));
        }
    }

    @Override public void onRecognized(Message msg) {
        if (shouldStop())       return;
        // msg.arg1 selects the outcome. 1 processes the result, 3 shows the recognition-fail hint
        // and 5 the error hint, while 2 is only logged and any other value is ignored.
        switch (msg.arg1) {
            case 2:
                DebugLog.log("UIVoiceMain", "CNPMessage.MSG_RECOGNITION_ABORT");
                break;
            case 1:
                DebugLog.log("UIVoiceMain", "CNPMessage.MSG_RECOGNITION_OK");
                onRecognitionOk(msg);
                break;
            case 3:
                DebugLog.log("UIVoiceMain", "CNPMessage.MSG_RECOGNITION_TIMEOUT");
                showRecognitionFail();
                break;
            case 5:
                DebugLog.log("UIVoiceMain", "CNPMessage.MSG_RECOGNITION_FAIL");
                showErrorHint();
                break;
        }
    }

    private void onRecognitionOk(Message msg) {
        DebugLog.log("UIVoiceMain", "onRecognitionOk...");

        if (shouldStop())   {
            return;
        }

        // num starts at 20 to match the two 20-slot arrays. After GetNBest, a zero in num[0] is
        // treated as no result.
        int[] num = { 20 };                       //Initial rtnNum with maximum
        Integer[] mode = new Integer[20];
        Integer[] resultCode = new Integer[20];
        LinkedHashMap<Integer, CNPRecog.ResData> recogResult = new LinkedHashMap<>();
        String[] result;

        int ngcount = cnpRecog.GetNBest(num, recogResult, mode, resultCode);
        // Results are used only when GetNBest returns a positive count and num[0] is nonzero;
        // otherwise the error hint is shown.
        if (ngcount > 0 && num[0] != 0) {
            //parsing result to string

            result = RecognitionResultParser.parseNBest(recogResult, mode);
            // mapResultCode also sets commandType, so it has to run before commandType is read
            // below.
            int newRetType = mapResultCode(resultCode, mode);

            if (result != null && result.length > 0) {
                showResult(result);
            }

            // lastRecogType keeps this code so that a later state message in state 301 can replay
            // it. Example: result code 0 with mode 52 gives commandType 52, so only the close hint
            // plays. Every other mode, including -1, goes to processResult.
            lastRecogType = commandType;
            switch (commandType) {
                case 52:
                    playCloseHint();
                    break;
                case 53:
                    playHomeHint();
                    break;
                case 70:
                    playOfficeHint();
                    break;
                default:
                    processResult(newRetType, commandType, result);
                    break;
            }
        } else {
            showErrorHint();
        }
    }

    void showResult(String[] result) {
        // The first result is shown in a toast only when debug logging or the app's debug setting
        // is on. Callers pass a non-empty array.
        if (DebugLog.isEnabled() || DebugLog.isDebugEnabled(this)) {
            String showMsg = "Recognizer Result:" + result[0];
            AppUtils.showToast(this, showMsg);
        }
    }

    void processResult(int retType, int commandType, String[] result) {
        VoiceResultRunnable runnable = new VoiceResultRunnable(this, retType, commandType, result);
        // The result is handled on a new thread named VRProcessResult, so onRecognitionOk returns
        // without waiting.
        new Thread(runnable, "VRProcessResult").start();
    }

    // 將辨識器錯誤碼轉換成要執行的功能代號
    int mapResultCode(Integer[] recogResultCode, Integer[] recogMode) {
        int returnType = 0;
        commandType = -1;

        int errorCode = -1;
        if (recogResultCode[0] != null) {
            errorCode = Integer.parseInt(recogResultCode[0].toString());  //recognizer error code
        }
        switch (errorCode) {
            case 0:
                if (recogMode[0] != null) {
                    commandType = recogMode[0];           //recognizer mode type
                } else {
                    commandType = -1;
                }
                if (commandType == 3 || commandType == 4 || commandType == 5) {
                    returnType = commandType;
                }
                break;
            case 1:
            case 3:
                returnType = 2;
                break;
            case 2:
                returnType = 1;
                break;
            case 4:
                returnType = 6;
                break;
            case 5:
                returnType = 7;
                break;
            default:
                returnType = -1;
                break;
        }

        return returnType;
    }

    public static Intent createIntent(Activity context, int entryPage) {
        Intent intent = new Intent(context, UiVoiceMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // CLEAR_TOP brings an existing instance of this screen forward by clearing the activities
        // above it. The entry page travels under the same key that restoreState reads.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE", entryPage);
        return intent;
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout, views and listeners are rebuilt for the new configuration, then the current
        // voiceState is replayed. onVoiceStateMessage reads expectedState rather than the message
        // contents.
        setContentView(R.layout.vr_main);
        findViews();
        setListeners();
        onVoiceStateMessage(Message.obtain(null, voiceState));
    }

    @Override public int getTitleResId() {
        return R.string.vr_main_title;
    }

    @Override public int getHintResId() {
        return R.string.vr_main_speak_target;
    }

    public void initListeners() {
        // Each handler is created only when it is null, so resumes reuse the existing instances.
        if (voiceListener == null) {
            voiceListener = new RecognizerHandler(this);
        }
        if (eventListener == null) {
            eventListener = new MainHandler(this);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // The up button turns off the 3D VR flag set in onCreate and resets VoiceCounter.
            // Every item is reported as handled.
            case android.R.id.home:
                VoiceMode.setVr3dEnabled(false);
                VoiceCounter.reset();
                break;
        }
        return true;
    }

    @Override protected void showGotoExpandMenu() {
        // Opens UiVoiceSelect with the built target point and passes along the entry page held in
        // NaviModeStore.
        Intent goToExpendDialog = UiVoiceSelect.createIntent(this, buildTargetPoint());
        goToExpendDialog.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        goToExpendDialog.putExtra("BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage());
        startActivity(goToExpendDialog);
    }
}
