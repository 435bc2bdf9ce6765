/*
 * A route-planning task started from the route-list map screen. On success it finishes that screen
 * with RESULT_OK, and its dialog button goes to SimulateExitDialogListener.
 */
package com.tortafen.ui.navi;

import android.app.Activity;
import android.content.DialogInterface;

import com.tortafen.navi.SettingTask;
import com.tortafen.utility.CallingActivityUtil;

class SimulateStartTask extends SettingTask {

    final RouteStartClickListener parent;

    SimulateStartTask(RouteStartClickListener parent, Activity activity) {
        super(activity);
        this.parent = parent;
    }

    @Override
    public void onRouteSucceeded() {
        super.onRouteSucceeded();
        this.parent.activity.setResult(-1);
        this.parent.activity.finish();
    }

    @Override
    protected boolean isClearTargetEnabled() {
        // Targets are cleared in every case except when the page before route planning was
        // UISetSimulate.
        return !CallingActivityUtil.isSameActivity(this.parent.activity.pageBeforeRoutePlan, UISetSimulate.class);
    }

    @Override
    public DialogInterface.OnClickListener getClickListener() {
        return new SimulateExitDialogListener(this);
    }
}
