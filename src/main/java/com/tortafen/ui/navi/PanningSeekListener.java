/*
 * Engine map panning is switched on when a drag on the seek bar begins and off when it ends, so
 * panning lasts only as long as the user holds the bar.
 */
package com.tortafen.ui.navi;

import android.widget.SeekBar;

import com.tortafen.navi.jni.EngineApi;

/**
 * Seekbar listener that toggles map panning while the bar is dragged.
 */
class PanningSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MapViewActivity activity;

    PanningSeekListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Every touch start must be matched by this stop, or panning would stay enabled after the
        // finger lifts.
        EngineApi.MV3D_SetPanning(false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        EngineApi.MV3D_SetPanning(true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // computed but not applied
            float panSpeed = 0.7F * (20 - progress) / 20.0F;
        }
    }
}
