/*
 * Reports a failed receipt check: logs it to logcat and to DebugLogger, then shows a short toast
 * saying that no earlier purchase was found, so nothing can be downloaded again.
 */
package com.tortafen.vr;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tortafen.utility.DebugLogger;

final class VrReceiptCheckFailRunnable implements Runnable {
    final Context context;

    VrReceiptCheckFailRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Log.v("VrRestoreHelper", " Check VR Recept fail !!");
        DebugLogger.log(context, VoiceStoreHelper.debugMode, "查無VR購買資料");
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, "無法下載 抱歉！您未曾購買過\"SmartTalk互動式聲控導航\"，無法重新下載。", 0).show();
    }
}
