/*
 * Initializes the voice SDKs for UiVoiceMain off the UI thread behind a loading dialog.
 * onPreExecute releases VoiceEngine, switches the owner to the playing state and shows the dialog;
 * doInBackground sets up the owner's SDK, the shared cnpRecog, the recognizer and the player,
 * returning 1 at the first failure and 0 otherwise. onPostExecute dismisses the dialog and, only
 * on success, has the owner play its prompt.
 */
package com.tortafen.n5.ui.voice;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.tortafen.n5.VoiceEngine;
import com.tortafen.utility.DebugLog;

class VoiceInitTask extends AsyncTask {

    final UiVoiceMain owner;
    final int failCode;
    final int successCode;
    Runnable onDoneRunnable;
    DialogInterface.OnCancelListener cancelListener;
    Runnable showDialogRunnable;
    ProgressDialog progressDialog;

    VoiceInitTask(UiVoiceMain uiVoiceMain) {
        owner = uiVoiceMain;
        successCode = 0;
        failCode = 1;
        showDialogRunnable = new LoadingDialogRunnable(this);
        onDoneRunnable = new DialogDismisser(this);
        cancelListener = new VoiceCancelListener(this);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return initSdks(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        // The result is always an Integer built in initSdks, so the cast holds.
        onInitResult((Integer) o);
    }

    @Override
    protected void onPreExecute() {
        DebugLog.log("VRUtils", "onPreExecute()");
        super.onPreExecute();
        VoiceEngine.release();
        owner.setVoiceGroup(VrSwitchGroup.SW_GROUP_VR_PLAYING);
        // Runs on the UI thread here, so the dialog can be shown directly.
        showDialogRunnable.run();
    }

    protected Integer initSdks(Object... params) {
        DebugLog.log("VRUtils", "doInBackground()");
        this.owner.initSdk(this.owner.voiceListener);
        int initResult = this.initVrSdk();
        Log.d("VRUtils", "init VrSdk done!");
        Integer resultCode;
        if (initResult != 0) {
            Log.d("UIVoiceMain", "init CnpRecongSdk failed!");
            resultCode = Integer.valueOf(1);
        } else {
            Log.d("UIVoiceMain", "init CnpRecongSdk done!");
            if (this.owner.vrSdk.createRecognizer() != 0) {
                Log.v("UIVoiceMain", "create recognizer fail!");
                resultCode = Integer.valueOf(1);
            } else if (this.owner.vrSdk.createPlay() != 0) {
                DebugLog.log("UIVoiceMain", "create TTS fail!");
                resultCode = Integer.valueOf(1);
            } else {
                resultCode = Integer.valueOf(0);
            }
        }

        return resultCode;
    }

    private int initVrSdk() {
        int result;
        // cnpRecog is static and created only when absent; an existing instance just gets the
        // owner's listener and parameter set again, so it is reused across screens.
        if ((VrSdkBaseActivity.cnpRecog == null) && (!owner.initCnpRecog(owner.eventListener))) {
            result = 1;
        } else {
            VrSdkBaseActivity.cnpRecog.SetParam(this.owner.eventListener, 10000);
            result = 0;
        }

        return result;
    }

    protected void onInitResult(Integer result) {
        super.onPostExecute(result);
        // The dialog is dismissed on both outcomes; failure is only logged, with no prompt.
        onDoneRunnable.run();
        if (result.intValue() == 1) {
            DebugLog.log("UIVoiceMain", "onPostExecute,resultCode == FAILED");
        } else {
            owner.showPrompt();
            DebugLog.log("VRUtils", "onPostExecute(),leave");
        }

    }
}
