/*
 * Abstract base screen for voice interaction that plays prompts, drives the microphone indicators
 * and turns spoken commands into navigation to home, office or a searched place through the
 * inherited goto flow. playPromptFull queues a TTS buffer and a WAV clip from a native library on
 * voiceSdk and sets expectedState, which subclasses read in onVoiceStateMessage to decide whether
 * to restart recognition or act on the last command once playback ends. savedPlace is filled
 * before onGotoClick so that buildTargetPoint returns that place, and resetState clears it
 * together with the inherited target fields. anyButtonPressed is set in onPause and cleared in
 * onResume, so isButtonPressed lets late recognizer callbacks skip work while the screen is not in
 * the foreground. Subclasses supply the recognizer callbacks and the title and hint strings.
 */
package com.tortafen.n5.ui.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilaren.debug.Debug;
import com.tortafen.hami.std.R;
import com.tortafen.jni.WavNtvEngine;
import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceBluetoothChecker;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoiceCounter;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.vr.VoiceMode;
import com.tortafen.navi.BaseRoutePlanTask;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.RoutePlanResult;
import com.tortafen.navi.TargetPointManager;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.ui.navi.MapViewActivity;
import com.tortafen.ui.navi.UINaviMenu;
import com.tortafen.ui.settings.HomeOfficeLocation;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.NaviSettings;
import com.velvalia.asr.BaseVoiceSdk;

import java.io.File;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public abstract class BaseVoiceActivity extends UIInfoBase {
    public static String logTag = "BaseVoiceActivity";
    public static String buttonPressTag = "ButtonPress";
    /**
     * Replaced by a fresh animation on every startRotation call.
     */
    private Animation rotateAnimation;
    /**
     * Playback target for playPromptFull; while it is null, prompts are skipped and expectedState
     * is left unchanged.
     */
    public BaseVoiceSdk voiceSdk;
    public RecognizerHandler voiceListener;
    /**
     * True from onPause until the next onResume; isButtonPressed and shouldStop report it.
     */
    boolean anyButtonPressed;
    /**
     * Command id of the last recognition result; subclasses use -1 to mean no pending command.
     */
    public int lastRecogType;
    protected ImageView amplitudeView;
    protected ImageView rotateView;
    protected ImageView statusView;
    protected TextView hintTitleView;
    protected TextView hintMessageView;
    protected TextView bluetoothTipView;
    /**
     * Ordinal of a VrSwitchGroup value, kept so the status icon and title can be reapplied after
     * the views are rebuilt.
     */
    public int voiceState;
    /**
     * Home or office location picked by a voice command; when non-null it overrides the target
     * returned by buildTargetPoint.
     */
    private HomeOfficeLocation savedPlace;
    protected boolean restartPending = false;
    /**
     * 304 after a prompt that should lead into recognition, 301 after one that should not; set at
     * the start of every prompt played with a non-null voiceSdk.
     */
    protected int expectedState = 0;
    protected int pendingAction = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same value is the menu item id that onOptionsItemSelected treats as the
        // return-to-main action.
        setActionBarMode(134217728);
        DebugLog.log(logTag, "onCreate()");
    }

    /**
     * Resets the scale to 1 so the level indicator starts from its base size before
     * setAmplitudeScale enlarges it.
     */
    protected void showAmplitude() {
        amplitudeView.setVisibility(View.VISIBLE);
        amplitudeView.setScaleX(1.0F);
        amplitudeView.setScaleY(1.0F);
    }

    protected void hideAmplitude() {
        amplitudeView.setVisibility(View.INVISIBLE);
    }

    /**
     * Spins the rotate view around its own center, one full turn every 3 seconds, until
     * stopRotation clears it.
     */
    protected void startRotation() {
        rotateView.setVisibility(View.VISIBLE);
        rotateAnimation = new RotateAnimation(0.0F, 360.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(3000L);
        // A repeat count of -1 is Animation.INFINITE, so the spin never ends on its own.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        rotateView.setAnimation(rotateAnimation);
        rotateAnimation.startNow();
    }

    protected void stopRotation() {
        rotateView.clearAnimation();
        rotateView.setVisibility(View.INVISIBLE);
    }

    /**
     * Scale is 1 plus the level as a fraction of maxLevel: level 30 with maxLevel 60 gives 1.5 on
     * both axes, and a full-scale level doubles the view.
     */
    protected void setAmplitudeScale(float level, float maxLevel) {
        float extra = level / maxLevel;
        amplitudeView.setScaleX(1.0F + extra);
        amplitudeView.setScaleY(1.0F + extra);
    }

    /**
     * Mean of the squared samples (signal power), truncated to int. For {3, -4}: (9 + 16) / 2 =
     * 12.5, returned as 12. Each square is computed in int; the largest, 32768 squared, is
     * 1073741824 and still fits.
     */
    public static int averageEnergy(short[] energy) {
        double sum = 0.0D;

        for (int i = 0; i < energy.length; ++i) {
            sum += (double) (energy[i] * energy[i]);
        }

        // An empty array would divide by zero, so it yields 0 instead.
        if (energy.length > 0) {
            sum /= (double) ((float) energy.length);
        } else {
            sum = 0.0D;
        }

        return (int) sum;
    }

    /**
     * Truncating square root; applied to averageEnergy's result it gives an integer RMS level, for
     * example sqrt(12.5) becomes 3.
     */
    public static int toIntSqrt(double num) {
        return (int) Math.sqrt(num);
    }

    /**
     * Leaves 3D voice mode, brings the entry screen chosen by getNextActivityClass to the top with
     * everything above it cleared, and finishes this screen.
     */
    public void returnToMainScreen() {
        VoiceMode.setVr3dEnabled(false);
        Intent intent = new Intent(this, getNextActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Maps the stored entry page to a screen: 2 gives UINaviMenu, 3 gives MapViewActivity, and any
     * other value gives UIHome.
     */
    public static Class getNextActivityClass() {
        Class nextActivityClass = UIHome.class;

        switch (NaviModeStore.getEntryPage()) {
            case 2:
                nextActivityClass = UINaviMenu.class;
                break;
            case 3:
                nextActivityClass = MapViewActivity.class;
                break;
            default:
                nextActivityClass = UIHome.class;
        }

        return nextActivityClass;
    }

    public void markRestart() {
        restartPending = true;
    }

    /**
     * True when the stored home location is empty; onLocationCommand checks it before reading that
     * location.
     */
    public boolean isDestinationMissing() {
        return NaviSettings.getHomeLocation(this).isEmpty();
    }

    /**
     * True when the stored office location is empty; onOfficeCommand checks it before reading that
     * location.
     */
    public boolean isHomeMissing() {
        return NaviSettings.getOfficeLocation(this).isEmpty();
    }

    /**
     * Unlike returnToMainScreen, this neither finishes the current screen nor changes the voice
     * mode.
     */
    public void goHome() {
        Intent intent = new Intent(this, UIHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void showErrorHint() {
        showHintType(0, false);
    }

    /**
     * Hint type 21 carries the route result's own failure and detail texts instead of empty
     * strings.
     */
    protected void showNaviHint(RoutePlanResult result) {
        showHint(21, false, result.getFailMessage(this), result.getDetailMessage(this));
    }

    protected void showRecordFail() {
        showHintType(6, false);
    }

    protected void showTextHint(String title, String message) {
        this.showHint(3, false, title, message);
    }

    /**
     * The only hint helper that asks the hint screen for a retry.
     */
    protected void showRecognitionFail() {
        showHintType(1, true);
    }

    protected void goTimeout() {
        openTimeoutScreen();
    }

    public void showNoMatch() {
        showHintType(5, false);
    }

    public void showNoDestination() {
        showHintType(8, false);
    }

    public void showNoHome() {
        showHintType(11, false);
    }

    public void showNoOffice() {
        showHintType(9, false);
    }

    /**
     * The hint screen receives empty title and message, so the text depends on the type alone.
     */
    private void showHintType(int type, boolean retry) {
        showHint(type, retry, "", "");
    }

    /**
     * The hint is launched through runOnUiThread, so recognizer callbacks on other threads can
     * call this.
     */
    private void showHint(int type, boolean retry, String title, String message) {
        DebugLog.log(logTag, "showHint(),type=" + type + ",count=" + VoiceCounter.getCount());
        Runnable hintRunnable = new HintLaunchRunnable(this, type, title, message, retry);
        runOnUiThread(hintRunnable);
    }

    /**
     * Registers every phrase under the same commandId, so any of them is reported back as that id
     * (read from type[1] in UiVoiceSelect.onRecognized). A null sdk registers nothing.
     */
    protected void addCommands(BaseVoiceSdk sdk, String[] commands, int commandId) {
        if (sdk != null) {
            String[] commandList = commands;
            int count = commands.length;

            for (int index = 0; index < count; ++index) {
                String command = commandList[index];
                int pollCount = 1;
                sdk.addCommand(command, false, commandId, pollCount);
            }
        }
    }

    /**
     * Lets VoiceCommands.useWavPrompt choose between the text and the WAV, and does not ask
     * StartPlay for a new buffer.
     */
    void playPrompt(boolean expectRecognition, String text, String wavName) {
        boolean selectByMode = true;
        boolean addNewBuffer = false;
        playPromptFull(expectRecognition, text, wavName, selectByMode, addNewBuffer);
    }

    void playPromptWithFlag(boolean expectRecognition, String text, String wavName, boolean selectByMode) {
        boolean addNewBuffer = false;
        playPromptFull(expectRecognition, text, wavName, selectByMode, addNewBuffer);
    }

    /**
     * With selectByMode set, only one source survives: useWavPrompt keeps the WAV and blanks the
     * text, otherwise the text is kept and the WAV name blanked. Without it, both sources are
     * queued, TTS first.
     */
    public void playPromptFull(boolean expectRecognition, String text, String wavName,
                               boolean selectByMode, boolean addNewBuffer) {
        DebugLog.log("VRUtils", "play(" + text + "," + wavName);
        if (selectByMode) {
            if (VoiceCommands.useWavPrompt) {
                text = "";
            }

            if (!VoiceCommands.useWavPrompt) {
                wavName = "";
            }
        }

        if (this.voiceSdk != null) {
            if (expectRecognition) {
                this.expectedState = 304;
            } else {
                this.expectedState = 301;
            }

            // Clearing first keeps buffers left from an earlier prompt from being replayed before
            // this one.
            this.voiceSdk.ClearPlay();
            if (text != null && !text.isEmpty()) {
                // The text is mapped to a TTS key for the engine; a null buffer (nothing for that
                // key) is skipped and the WAV can still play.
                short[] ttsBuffer = EngineApi.SND_GetTTSBuffer(VoiceCommands.toTtsKey(text));
                if (null != ttsBuffer) {
                    this.voiceSdk.AddWaveBufferToPlay(ttsBuffer);
                }
            }

            // The WAV clip is queued after any TTS audio, so it plays second.
            short[] buffer = loadWavBuffer(this, wavName);
            if (buffer != null) {
                this.voiceSdk.AddWaveBufferToPlay(buffer);
            }

            this.voiceSdk.StartPlay(addNewBuffer);
        }

    }

    /**
     * Plays the same text and clip as playCloseHintAlt, without following recognition.
     */
    public void playCloseHint() {
        boolean recognition = false;
        String str = this.getString(R.string.vr_btn_msg_close2);
        String prompt = VoicePromptBank.getPrompt(this, VoicePromptBank.closeHintWav);
        playPrompt(recognition, str, prompt);
    }

    /**
     * The text is empty, so only the special WAV clip is queued.
     */
    void playSpecialPrompt() {
        String text = "";
        String prompt = VoicePromptBank.getPrompt(this, VoicePromptBank.specialWav);
        playPrompt(false, text, prompt);
    }

    public void playCloseHintAlt() {
        boolean recognition = false;
        String str = this.getString(R.string.vr_btn_msg_close2);
        String prompt = VoicePromptBank.getPrompt(this, VoicePromptBank.closeHintWav);
        playPrompt(recognition, str, prompt);
    }

    /**
     * Not followed by recognition, so expectedState becomes 301.
     */
    void playHomeHint() {
        String str = this.getString(R.string.vr_navigation_to_home);
        String prompt = VoicePromptBank.getPrompt(this, VoicePromptBank.homeHintWav);
        playPrompt(false, str, prompt);
    }

    void playOfficeHint() {
        String str = this.getString(R.string.vr_navigation_to_office);
        String prompt = VoicePromptBank.getPrompt(this, VoicePromptBank.officeHintWav);
        playPrompt(false, str, prompt);
    }

    /** Asks again after a result that matched no command; recognition restarts after it. */
    void playUnrecognized() {
        playPrompt(true, getString(R.string.vr_please_reinput),
                VoicePromptBank.getPrompt(this, VoicePromptBank.PROMPT_REINPUT));
    }

    /** The list has been read to its end: go, or say it again. */
    void playEndPrompt() {
        playPrompt(true, getString(R.string.vr_go_or_reinput),
                VoicePromptBank.getPrompt(this, VoicePromptBank.PROMPT_CONFIRM));
    }

    /** Routes to the first place found for the name and address text; no match shows the hint. */
    void navigateByNameAddress(String name, String address) {
        // A non-empty address is searched in preference to the name, and only the first hit is
        // used.
        NDB_RESULT found = PoiSearch.getFirstByName(address != null && address.length() > 0 ? address : name);
        if (found == null) {
            showNoMatch();
            return;
        }
        // Fills the inherited target fields that resetState clears, then starts the goto flow with
        // them.
        ndbResult = found;
        poiData = PoiSearch.buildResultDetail(found);
        // The search result is in map coordinates and is converted to WGS84 for the target
        // position.
        position = EvvovoApi.PROJ_MaptoWGS84(found.x, found.y);
        targetName = name;
        onGotoClick();
    }

    /**
     * Opens the native WAV engine on the resolved library path, looks up the clip by its name
     * before the first dot (for example "close.wav" becomes key "close"), and always destroys the
     * engine before returning. Returns null when the engine cannot be created, the library file is
     * missing or the clip is not found.
     */
    public static short[] loadWavBuffer(Context context, String name) {
        short[] buffer = null;
        String libPath = LibraryPathResolver.resolvePath(context);
        File file = new File(libPath);
        int engine = WavNtvEngine.NewWAVEngine(file.getAbsolutePath());
        if ((engine != 0) && (file.exists())) {
            char[] key = name.split("\\.")[0].toCharArray();
            buffer = WavNtvEngine.GetWAVResult1(engine, key);
            // Silence the first samples of the clip.
            int silentSamples = 50;
            if (buffer != null) {
                for (int index = 0; index < silentSamples; ++index) {
                    buffer[index] = 0;
                }
            }
        }
        WavNtvEngine.DestroyWAVEngine(engine);
        return buffer;
    }

    /**
     * Writes the message name for each known recognizer or recorder code; any other code logs
     * nothing.
     */
    void logMessage(Message message) {
        switch (message.what) {
            case 33:
                Log.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECOGNITION_START");
                break;
            case 1:
                Log.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECOGNITION_OK");
                break;
            case 2:
                Log.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECOGNITION_ABORT");
                break;
            case 3:
                Log.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECOGNITION_TIMEOUT");
                break;
            case 34:
                Log.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECOGNITION_END");
                break;
            case 4:
                Log.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECOGNITION_OPEN_WAVE_FAIL");
                break;
            case 7:
                Log.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECOGNITION_CONNECT_TIMEOUT");
                break;
            case 35:
                Debug.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECORD_START");
                break;
            case 36:
                Debug.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECORD_END");
                break;
            case 5:
                Debug.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECOGNITION_FAIL");
                break;
            case 6:
                Debug.d(logTag, "UIVoiceMain,CNPMessage.MSG_RECORD_FAIL");
        }

    }

    /**
     * True once the screen has been paused since its last resume, so pending work should stop.
     */
    public boolean shouldStop() {
        return this.isButtonPressed("stopIfActionCancle");
    }

    @Override
    public void findViews() {
        super.findViews();
        rotateView = (ImageView) findViewById(R.id.imageViewRotate);
        amplitudeView = (ImageView) findViewById(R.id.imageViewAmplitude);
        statusView = (ImageView) findViewById(R.id.imageVoiceStatus);
        hintTitleView = (TextView) findViewById(R.id.textHintTitle);
        bluetoothTipView = (TextView) findViewById(R.id.text_bluetooth_tip);
        hintMessageView = (TextView) findViewById(R.id.textHintMessage);
        updateBluetoothTip();
    }

    /**
     * isBluetoothAvailable is true exactly when the checker returns false, and only then is the
     * tip hidden; otherwise its layout visibility is kept.
     */
    private void updateBluetoothTip() {
        boolean isBluetoothAvailable = false;
        if (!VoiceBluetoothChecker.isAvailable(this)) {
            isBluetoothAvailable = true;
        }

        if (isBluetoothAvailable && null != bluetoothTipView) {
            bluetoothTipView.setVisibility(View.GONE);
        }

    }

    public void setVoiceGroup(VrSwitchGroup group) {
        this.setVoiceState(group.ordinal());
    }

    /**
     * The state is always stored, but only the playing and recording states change the icon and
     * title. A view still null before findViews would throw here and be caught.
     */
    public void setVoiceState(int voiceState) {
        this.voiceState = voiceState;

        try {
            if (voiceState == VrSwitchGroup.SW_GROUP_VR_PLAYING.ordinal()) {
                statusView.setImageResource(R.drawable.mic_off);
                hintTitleView.setText(getTitleResId());
            } else if (voiceState == VrSwitchGroup.SW_GROUP_VR_RECORDING.ordinal()) {
                statusView.setImageResource(R.drawable.mic_on);
                hintTitleView.setText(getHintResId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startRecording() {
        setVoiceState(VrSwitchGroup.SW_GROUP_VR_RECORDING.ordinal());
    }

    /**
     * Small screens get UiVoiceMain and others Ui3DVoiceMain, both given the current entry page.
     */
    protected static void startVoiceMain(Activity activity) {
        Intent intent;
        if (DeviceUtil.isSmallScreen(activity)) {
            intent = UiVoiceMain.createIntent(activity, NaviModeStore.getEntryPage());
        } else {
            intent = Ui3DVoiceMain.createIntent(activity, NaviModeStore.getEntryPage());
        }

        activity.startActivity(intent);
    }

    /**
     * Clears the searched place and savedPlace, so the next buildTargetPoint falls back to the
     * base target.
     */
    protected void resetState() {
        this.ndbResult = null;
        this.poiData = null;
        this.position = new KwPosition(0.0D, 0.0D);
        this.targetName = "";
        this.savedPlace = null;
    }

    /**
     * If a home location is stored and it is already the route's destination or pass point, the
     * no-match hint is shown instead of routing there again; with none stored, the no-destination
     * hint is shown.
     */
    void onLocationCommand() {
        if (!isDestinationMissing()) {
            savedPlace = NaviSettings.getHomeLocation(this);
            // Built from the saved place in the order longitude, latitude, road id, name, the same
            // order buildTargetPoint uses.
            TargetPoint target = new TargetPoint(savedPlace.lon, savedPlace.lat, savedPlace.roadId, savedPlace.name);
            boolean isSamePlace = isNearTarget(target);
            if (isSamePlace) {
                showNoMatch();
            } else {
                navigateHomeOrMissing();
            }
        } else {
            showNoDestination();
        }

    }

    /**
     * Office counterpart of onLocationCommand: the same already-on-route check, with the no-home
     * hint when no office is stored.
     */
    void onOfficeCommand() {
        if (!isHomeMissing()) {
            savedPlace = NaviSettings.getOfficeLocation(this);
            TargetPoint pointx = new TargetPoint(savedPlace.lon, savedPlace.lat, savedPlace.roadId, savedPlace.name);
            boolean isSamePlace = isNearTarget(pointx);
            if (isSamePlace) {
                showNoMatch();
            } else {
                navigateOfficeOrMissing();
            }
        } else {
            showNoHome();
        }

    }

    /**
     * A target counts as near when it matches either the current destination or the pass point of
     * the route.
     */
    protected boolean isNearTarget(TargetPoint target) {
        TargetPoint dest = getNaviRoute().getDestPoint();
        TargetPoint pass = getNaviRoute().getPassPoint();
        boolean isSamePlace = TargetPointManager.isSamePoint(dest, target);
        return isSamePlace || TargetPointManager.isSamePoint(pass, target);
    }

    /**
     * resetState clears savedPlace, so the home location must be read after it and before
     * onGotoClick builds the target.
     */
    protected void navigateHomeOrMissing() {
        resetState();
        savedPlace = NaviSettings.getHomeLocation(this);
        onGotoClick();
    }

    /**
     * Same order as navigateHomeOrMissing, using the office location.
     */
    protected void navigateOfficeOrMissing() {
        resetState();
        savedPlace = NaviSettings.getOfficeLocation(this);
        onGotoClick();
    }

    @Override
    protected TargetPoint buildTargetPoint() {
        TargetPoint defaultPoint = super.buildTargetPoint();
        return (savedPlace != null) ? new TargetPoint(savedPlace.lon, savedPlace.lat, savedPlace.roadId, savedPlace.name) : defaultPoint;
    }

    /**
     * Leaves 3D voice mode before showing the map; this screen is not finished.
     */
    protected void openMapView() {
        VoiceMode.setVr3dEnabled(false);
        Intent intent = new Intent(this, MapViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens voice help with origin value 1 under the "comefromwherekey" extra, without a
     * transition animation.
     */
    protected void openVoiceHelp() {
        Intent intent = (new Intent(this, UIVoiceHelp.class))
                .putExtra("comefromwherekey", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    protected void openTimeoutScreen() {
        Intent intent = new Intent(this, Ui3DVoiceTimeOut.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.log(logTag, "onPause()");
        // Marks the screen as interrupted so recognizer callbacks arriving after the pause are
        // skipped.
        this.anyButtonPressed = true;
    }

    @Override
    public boolean onRouteError(RoutePlanResult errorInfo) {
        boolean showOnUi = true;
        boolean retry = false;
        boolean finishAfter = false;
        BaseRoutePlanTask.showRouteResultOnUi(this, errorInfo, showOnUi, retry, null, finishAfter);
        this.showNaviHint(errorInfo);
        return true;
    }

    /**
     * Logs the name of the skipped function whenever the flag blocks it.
     */
    boolean isButtonPressed(String functionName) {
        if (this.anyButtonPressed) {
            DebugLog.log(buttonPressTag, "hasAnyButtonPressed(),won't execute function =" + functionName);
        }

        return this.anyButtonPressed;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.anyButtonPressed = false;
    }

    @Override
    protected void startRouteTask() {
        // Route planning has started, so 3D voice mode is turned off.
        super.startRouteTask();
        VoiceMode.setVr3dEnabled(false);
    }

    /**
     * Called with a recognition result message; UiVoiceSelect passes message.arg1 on to getNBest.
     */
    public abstract void onRecognized(Message message);

    /**
     * Called when the recognizer or player reports a state change; implementations decide from
     * expectedState what comes next.
     */
    public abstract void onVoiceStateMessage(Message message);

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.log(logTag, "onDestroy()");
    }

    /**
     * Title shown while a prompt is playing; getHintResId supplies the text shown while recording.
     */
    public abstract int getTitleResId();

    public abstract int getHintResId();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case 134217728:
                returnToMainScreen();
                VoiceCounter.reset();
            default:
                return true;
        }
    }
}
