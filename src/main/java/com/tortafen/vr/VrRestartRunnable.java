/*
 * Marks the VR purchase as bought, starts the voice activity for mode 1 when its intent resolves
 * to a component, and then finishes the current screen.
 */
package com.tortafen.vr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tortafen.utility.NaviSettings;

final class VrRestartRunnable implements Runnable {
    final Context context;

    VrRestartRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NaviSettings.setPurchaseVrBought(context, true);
        final Intent intent = VoiceMode.getVoiceIntent(context, 1);
        // The finish call below casts context to Activity, so a non-Activity context throws
        // ClassCastException there.
        if (intent.getComponent() != null)
            context.startActivity(intent);
        ((Activity) context).finish();
    }
}
