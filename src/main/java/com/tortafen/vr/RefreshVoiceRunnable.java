/*
 * Runnable that calls VoiceStoreHelper.restoreVoiceContent with its saved context; buyVoiceItem
 * hands it to StoreBilling.
 */
package com.tortafen.vr;

import android.content.Context;

final class RefreshVoiceRunnable implements Runnable {

    final Context context;
    
    RefreshVoiceRunnable(Context ctrl){
        context = ctrl;
    }
    
    @Override
    public void run() {
        VoiceStoreHelper.restoreVoiceContent(context);
    }
}
