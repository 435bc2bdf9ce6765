/*
 * Voice screen that asks what to do with a new target when a route already exists, offering
 * replace, insert and extend buttons. On resume it creates the recognizer and player once,
 * registers a command set chosen by the route state and plays an opening prompt that leads into
 * recognition. A recognized command either plays a confirming hint first, and is then dispatched
 * from onVoiceStateMessage when that prompt ends, or is dispatched at once. Dispatch ends in a
 * button click, a screen change or finishing this screen.
 */
package com.tortafen.n5.ui.voice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.tortafen.hami.std.R;
import com.tortafen.model.TargetPoint;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.navi.RouteState;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;

import java.util.ArrayList;

public class UiVoiceSelect extends VrSdkBaseActivity {
    /**
     * Restored in restoreState under the same key createIntent uses; buildTargetPoint returns it
     * as is.
     */
    TargetPoint targetPoint;
    Button replaceButton;
    Button insertButton;
    Button extendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vr_select;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but initVoice does nothing once vrSdk exists.
        initVoice();
    }

    public void initVoice() {
        if (vrSdk == null) {
            setVoiceGroup(VrSwitchGroup.SW_GROUP_VR_PLAYING);
            voiceListener = new RecognizerHandler(this);
            // The following lines dereference vrSdk, so they rely on initSdk leaving it set.
            initSdk(voiceListener);
            // Creation failures are only logged; no commands are registered and no prompt is
            // played.
            if (vrSdk.createRecognizer() != 0) {
                Log.v("VRUtils", "Create recognizer fail.");
            } else if (vrSdk.createPlay() != 0) {
                Log.v("VRUtils", "Create TTS fail.");
            } else {
                RouteState state = getNaviRoute().getRouteState();
                // A destination-only route gets the full command set; a full route gets a smaller
                // set without extend or mid-point commands and hides those two buttons; any other
                // state registers nothing.
                switch (state) {
                    case DEST_ONLY:
                        addDestCommands();
                        playReplaceDestPrompt();
                        break;
                    case FULL:
                        addNaviCommands();
                        playExtendPrompt();
                        extendButton.setVisibility(View.GONE);
                        insertButton.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRecognized(Message message) {
        if (!isButtonPressed("onRecognitionEnd")) {
            try {
                Integer[] type = new Integer[3];
                ArrayList<String> result = vrSdk.getNBest(message.arg1, 1, type);
                // Set before any hint plays, so the playback-end message is handled as a dispatch
                // rather than a recognition restart.
                expectedState = 301;
                if (result == null) {
                    showRecognitionFail();
                } else {
                    int recognizedType = type[1];
                    logRecognizerResult(recognizedType, result);
                    lastRecogType = recognizedType;

                    switch (recognizedType) {
                        case 52:
                            playCloseHintAlt();
                            break;
                        case 67:
                            playExtendHint();
                            break;
                        case 80:
                            playInsertHint();
                            break;
                        case 66:
                        case 56:
                        case 81:
                            playReplaceHint();
                            break;
                        default:
                            dispatchCommand(recognizedType);
                    }
                }
            } catch (NullPointerException e) {
                showErrorHint();
                e.printStackTrace();
            }
        }
    }

    /**
     * Followed by recognition (expectedState 304), so the user's answer is listened for once it
     * ends.
     */
    void playReplaceDestPrompt() {
        playPrompt(true, getString(R.string.vr_speak_replace_dest), VoicePromptBank.PROMPTS_DEST_ONLY[0]);
    }

    void playExtendPrompt() {
        // Uses the same text as playReplaceDestPrompt but the first full-route clip, so in WAV
        // mode only the clip differs.
        String checkMatchRatio = getString(R.string.vr_speak_replace_dest);
        String extend = VoicePromptBank.PROMPTS_FULL_ROUTE[0];
        playPrompt(true, checkMatchRatio, extend);
    }

    /**
     * Uses the first replace phrase as the text; like the other hints it does not restart
     * recognition.
     */
    void playReplaceHint() {
        playPrompt(false, VoiceCommands.NAVI_REPLACE_CMDS[0], VoicePromptBank.getPrompt(this, VoicePromptBank.replaceHintWav));
    }

    void playInsertHint() {
        String str = VoiceCommands.NAVI_EXTEND_CMDS[0];
        String voicePrompt = VoicePromptBank.getPrompt(this, VoicePromptBank.insertHintWav);
        playPrompt(false, str, voicePrompt);
    }

    void playExtendHint() {
        playPrompt(false, VoiceCommands.NAVI_MID_POINT_CMDS[0],
                VoicePromptBank.getPrompt(this, VoicePromptBank.extendHintWav));
    }

    /**
     * Only with debug logging on: toasts up to the first 10 characters of the top result together
     * with its type.
     */
    void logRecognizerResult(int type, ArrayList<String> result) {
        if (DebugLog.isDebugEnabled() || DebugLog.isDebugEnabled(this)) {
            String name = result.get(0);
            String toast = "Recognizer Result:" + name.substring(0, Math.min(10, name.length())) + "type=" + type;
            AppUtils.showToast(this, toast);
        }
    }

    @Override
    public void onVoiceStateMessage(Message message) {
        switch (expectedState) {
            case 301:
                if (lastRecogType == 58) {
                    lastRecogType = -1;
                    finish();
                } else if (lastRecogType != -1) {
                    dispatchCommand(lastRecogType);
                }
                break;
            case 303:
            case 304:
                if (vrSdk != null) {
                    vrSdk.startRecog(2);
                }
        }
    }

    /**
     * Eight phrase groups; each id is what onRecognized later finds in type[1].
     */
    private void addDestCommands() {
        addCommands(vrSdk, VoiceCommands.HOME_CMDS, 51);
        addCommands(vrSdk, VoiceCommands.REINPUT_CMDS, 63);
        addCommands(vrSdk, VoiceCommands.CLOSE_CMDS, 52);
        addCommands(vrSdk, VoiceCommands.JOKE_CMDS, 58);
        addCommands(vrSdk, VoiceCommands.NAVI_EXTEND_CMDS, 80);
        addCommands(vrSdk, VoiceCommands.NAVI_MID_POINT_CMDS, 67);
        addCommands(vrSdk, VoiceCommands.NAVI_REPLACE_CMDS, 66);
        addCommands(vrSdk, VoiceCommands.BACK_TO_NAVI_CMDS, 55);
    }

    /**
     * Six groups; replacement is registered under 81 and no extend or mid-point phrases are added.
     */
    private void addNaviCommands() {
        addCommands(vrSdk, VoiceCommands.HOME_CMDS, 51);
        addCommands(vrSdk, VoiceCommands.REINPUT_CMDS, 63);
        addCommands(vrSdk, VoiceCommands.CLOSE_CMDS, 52);
        addCommands(vrSdk, VoiceCommands.JOKE_CMDS, 58);
        addCommands(vrSdk, VoiceCommands.NAVI_REPLACE_ONLY_CMDS, 81);
        addCommands(vrSdk, VoiceCommands.BACK_TO_NAVI_CMDS, 55);
    }

    /**
     * Clears lastRecogType first so the next playback-end message does not dispatch the same
     * command again; 58 sets it back so onVoiceStateMessage finishes the screen. Ids without a
     * case are ignored.
     */
    private void dispatchCommand(int type) {
        lastRecogType = -1;
        switch (type) {
            case 51:
                goHome();
                return;
            case 52:
                returnToMainScreen();
                return;
            case 53:
                onLocationCommand();
                return;
            case 58:
                lastRecogType = 58;
                return;
            case 80:
                // performClick runs the listener attached in setListeners, so voice and touch take
                // the same path.
                extendButton.performClick();
                return;
            case 63:
            case 68:
                startVoiceMain(this);
                return;
            case 67:
                insertButton.performClick();
                return;
            case 66:
            case 81:
            case 56:
                replaceButton.performClick();
                return;
            case 55:
                openMapView();
                return;
            case 70:
                onOfficeCommand();
        }
    }

    @Override
    public void setListeners() {
        // Must be called again whenever findViews binds new button objects, as
        // onConfigurationChanged does.
        extendButton.setOnClickListener(new VoiceSelectFirstClickListener(this));
        replaceButton.setOnClickListener(new VoiceSelectSecondClickListener(this));
        insertButton.setOnClickListener(new VoiceSelectThirdClickListener(this));
    }

    @Override
    public TargetPoint buildTargetPoint() {
        return targetPoint;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int naviMode = savedInstanceState.getInt("BUNDLE_VOICE_ENTRY_PAGE");
            NaviModeStore.setEntryPage(naviMode);
            targetPoint = (TargetPoint) savedInstanceState.get("bundle_target_point");
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        extendButton = (Button) findViewById(R.id.btn_extend);
        replaceButton = (Button) findViewById(R.id.btn_replace);
        insertButton = (Button) findViewById(R.id.btn_insert);
    }

    /**
     * Packs the target and the current entry page under the keys restoreState reads back.
     */
    public static Intent createIntent(Activity href, TargetPoint targetPoint) {
        Intent intent = new Intent(href, UiVoiceSelect.class);
        intent.putExtra("bundle_target_point", targetPoint);
        intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage());
        return intent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean choicesHidden = extendButton != null && extendButton.getVisibility() == View.GONE;
        setContentView(R.layout.vr_select);
        findViews();
        setListeners();
        if (choicesHidden) {
            extendButton.setVisibility(View.GONE);
            insertButton.setVisibility(View.GONE);
        }
        setVoiceState(voiceState);
    }

    @Override
    public int getTitleResId() {
        return R.string.vr_dest_setting;
    }

    @Override
    public int getHintResId() {
        return R.string.vr_dest_setting;
    }
}
