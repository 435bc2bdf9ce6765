/*
 * Item handler for the near-road choice dialog, where a single tap both picks and confirms: the
 * index goes to the engine, is logged, and the dialog closes at once.
 */
package com.tortafen.ui.navi;

import android.content.DialogInterface;

import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.DebugLog;

class RoadItemClickListener implements DialogInterface.OnClickListener {

    final RoadSelectClickListener listener;

    RoadItemClickListener(RoadSelectClickListener r) {
        super();
        this.listener = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The rows were built in candidate order, so the row index is also the candidate index.
        EngineApi.IPC_ChangeRoad(which);
        DebugLog.logInfo("MapViewActivity", "Select IPC Item Idx:" + which);
        dialog.dismiss();
    }
}
