package com.tortafen.ui.navi;

import com.tortafen.service.EngineTimerCallbackStub;

/**
 * Engine timer callback that moves its work onto the activity's UI thread, since both runnables
 * touch views.
 */
class ActivityUiTask extends EngineTimerCallbackStub {

    final MapViewActivity activity;

    ActivityUiTask(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onTimerTick() {
        // Each tick posts the activity's map update.
        activity.runOnUiThread(activity.updateRunnable);
    }

    @Override
    public void onTimerStop() {
        // Stopping the timer posts the underpass refresh in place of the map update.
        activity.runOnUiThread(activity.refreshRunnable);
    }
}
