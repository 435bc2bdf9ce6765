/*
 * Lets the user scrub a demo guidance run with a seek bar; only changes made by the user while
 * guide mode is on reach the engine, and progress set from code is ignored.
 */
package com.tortafen.ui.navi;

import android.widget.SeekBar;

import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.jni.EngineApi;

class DemoScrollListener implements SeekBar.OnSeekBarChangeListener {

    final MapViewActivity activity;

    DemoScrollListener(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (b && NaviEngine.isGuideModeOn()) {
            // Progress is passed together with the bar's max, so the position is relative to the
            // bar's range, for example 25 of a max of 100.
            EngineApi.RG_DemoScroll(i, seekBar.getMax());
            EngineApi.LANE_Reset();
            EngineApi.CPF_Reset();
            int j;
            // The extended mode is reset to 0 only when it is currently 1; any other value is left
            // as it is before the view is recentred.
            if (NaviEngine.getExtMode() == 1) {
                j = 1;
            } else {
                j = 0;
            }
            if (j != 0) {
                EngineApi.SYS_SetExtMode(0);
            }
            EngineApi.UI_GoCurrent();
            EngineApi.SYS_PauseAutoLevel(10);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // intentionally empty
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // intentionally empty
    }
}
