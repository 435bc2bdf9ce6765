/*
 * Positive-button listener for the 3D map prompt built by VoiceMode.show3DMapDialog; a click
 * starts UIDBDownloadActivity with the arguments 2 and 2.
 */
package com.tortafen.vr;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.ui.UIDBDownloadActivity;

final class DownloadPromptClickListener implements DialogInterface.OnClickListener {

    final Context context;
    
    DownloadPromptClickListener(Context ctrl){
        context = ctrl;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        
        // The context is cast to Activity, so this listener must be built with an Activity, or the
        // click throws ClassCastException.
        intent = UIDBDownloadActivity.createIntent((Activity)context, 2, 2);
        context.startActivity(intent);
    }
    
}
