/*
 * Run on the UI thread by CctvTmcCallback.onFrame, it shows one CCTV frame, with its caption and
 * speed text, on the map activity's CCTV panel.
 */
package com.tortafen.ui.navi;

import android.graphics.Bitmap;

import com.tortafen.hami.std.R;
import com.tortafen.navi.CctvManager;

class CctvFrameRunnable implements Runnable {

    final CctvTmcCallback callback;

    final Bitmap frame;


    CctvFrameRunnable(CctvTmcCallback callback, Bitmap frame) {
        this.callback = callback;
        this.frame = frame;
    }

    @Override
    public void run() {
        try {
            // Sets the activity's flag that a CCTV image has been shown, before the panel's views
            // are updated.
            callback.activity.cctvShown = true;

            callback.activity.views.noticeText.setText(CctvManager.getCctvData());
            callback.activity.views.warningText.setText(CctvManager.getSpeedText());
            // A null bitmap shows the loading drawable in place of a frame.
            if (frame == null) {
                callback.activity.views.zoomIcon.setImageResource(R.drawable.cctv_loading);
            } else {
                callback.activity.views.zoomIcon.setImageBitmap(frame);
            }
        } catch (OutOfMemoryError e) {
            // If setting the frame runs out of memory, the panel falls back to the loading
            // drawable.
            callback.activity.views.zoomIcon.setImageResource(R.drawable.cctv_loading);
            e.printStackTrace();
        }
    }
}
