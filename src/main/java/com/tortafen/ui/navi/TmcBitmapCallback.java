/*
 * Receives CCTV stream events for the route-list activity. Each frame is logged and posted to the
 * UI thread through BitmapSetter, and a stream error shows a long toast.
 */
package com.tortafen.ui.navi;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.FrameListener;

class TmcBitmapCallback implements FrameListener {

    final UIRouteListMapActivity activity;

    TmcBitmapCallback(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstFrame(String path) {
    }

    @Override
    public void onStreamError(boolean isStream) {
        Toast.makeText(this.activity, "url error", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        BaseActivity.log("UIRouteListMapActivity", "onTmcCallback,onEachFrame");
        activity.runOnUiThread(new BitmapSetter(this, bitmap));
    }
}
