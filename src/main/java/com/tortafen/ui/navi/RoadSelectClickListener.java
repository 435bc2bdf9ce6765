/*
 * Shows the near-road picker unless guide mode is 1. It asks the engine for a nearby road, loads
 * up to six candidates into the activity's reusable array, and shows them as a single-choice
 * dialog with the current road starred and preselected. Any dialog already open is dismissed
 * first.
 */
package com.tortafen.ui.navi;

import android.app.AlertDialog;
import android.view.View;

import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.jni.EngineApi;

class RoadSelectClickListener implements View.OnClickListener {

    final MapViewActivity activity;

    RoadSelectClickListener(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        if (NaviEngine.getGuideMode() != 1) {
            boolean flag = EngineApi.IPC_HasNearRoad();
            // i stays 0 when there is no near road, so one early exit covers both no road and a
            // find result of 0; that exit closes the old dialog and shows nothing new.
            int i = 0;
            if (flag) {
                i = EngineApi.IPC_FindNearRoad();
            }
            if (i == 0) {
                if (activity.nearRoadDialog != null && activity.nearRoadDialog.isShowing()) {
                    activity.nearRoadDialog.dismiss();
                    activity.nearRoadDialog = null;
                }
                return;
            }
            // The six slots are cleared before the fetch so data from an earlier click cannot
            // show; 6 matches the capacity passed to IPC_GetCandidates.
            for (int j = 0; j < 6; j++) {
                activity.candidate_Infos[j].init();
            }

            activity.pendingCount = EngineApi.IPC_GetCandidates(activity.candidate_Infos, 6);
            if (activity.nearRoadDialog != null && activity.nearRoadDialog.isShowing()) {
                activity.nearRoadDialog.dismiss();
                activity.nearRoadDialog = null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String as[] = new String[activity.pendingCount];
            int cur = 0;
            for (int k = 0; k < activity.pendingCount; k++) {
                String roadname = activity.candidate_Infos[k].roadname;
                // A null or empty road name gets a fixed fallback label.
                if (roadname == null || roadname.length() == 0) {
                    as[k] = "\u4E00\u822C\u9053\u8DEF";
                } else {
                    as[k] = roadname;
                }
                // If several candidates are flagged as current, all get the star and the last one
                // is preselected; if none are, row 0 is preselected.
                if (activity.candidate_Infos[k].is_curr != 0) {
                    as[k] = "\u2605" + as[k];
                    cur = k;
                }
            }

            builder.setSingleChoiceItems(as, cur, new RoadItemClickListener(this));
            builder.setNegativeButton("\u53D6\u6D88", new RoadCancelClickListener(this));
            activity.nearRoadDialog = builder.create();
            activity.nearRoadDialog.show();
        }
    }
}
