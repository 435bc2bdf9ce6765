/*
 * Receives CCTV stream callbacks for one map activity and logs each one. It then hands first-frame
 * and per-frame events to runnables posted through the activity's runOnUiThread; stream errors are
 * ignored.
 */
package com.tortafen.ui.navi;

import android.graphics.Bitmap;

import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.FrameListener;

class CctvTmcCallback implements FrameListener {
    final MapViewActivity activity;


    CctvTmcCallback(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstFrame(String msg) {
        BaseActivity.log("CCTV", "onTmcCallback,onFirstFrame:" + msg);
        activity.runOnUiThread(new CctvFirstFrameRunnable(this, msg));
    }

    @Override
    public void onFrame(Bitmap b) {
        BaseActivity.log("CCTV", "onTmcCallback,onEachFrame");
        activity.runOnUiThread(new CctvFrameRunnable(this, b));
    }

    @Override
    public void onStreamError(boolean b) { }
}
