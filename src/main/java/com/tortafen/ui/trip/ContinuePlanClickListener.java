/*
 * Dialog button handler that leaves the attractions screen and picks where to go from the plan id
 * saved in TripPreferences. A plan still being created has an id starting with
 * "temp_crate_plan_id"; it is deleted from TripDatabase and its store is reset, then the trip main
 * page opens. Any other non-empty id opens that plan's preview, and no id opens the main page. The
 * attractions activity is finished in every branch.
 */
package com.tortafen.ui.trip;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.TripDatabase;
import com.tortafen.utility.TripPreferences;

import java.util.ArrayList;

class ContinuePlanClickListener implements DialogInterface.OnClickListener {
    final UITripAttractions attractions;

    ContinuePlanClickListener(UITripAttractions attractions) {
        this.attractions = attractions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 判斷是否為建立中行程
        String curTripId = TripPreferences.getCurrentEditOrCreatePlanId(attractions);
        // Null and empty ids fail this check and fall through to the else branch, where they also
        // fail isEditPlan.
        boolean isTempCreatePlan = curTripId != null && !curTripId.isEmpty() && curTripId.startsWith("temp_crate_plan_id");
        if (isTempCreatePlan) {
            // remove from DB
            ArrayList<String> removeList = new ArrayList<>();
            removeList.add(curTripId);
            // deletePlans takes a list, so the single id is wrapped in one.
            TripDatabase.deletePlans(attractions, removeList);
            PlanSyncUtils.resetPlanStore(attractions, curTripId);

            // go to trip main page
            Intent intent = UiTripMain.createIntent(attractions, 1);
            attractions.startActivity(intent);
        } else {
            boolean isEditPlan = curTripId != null && !curTripId.isEmpty();
            if (isEditPlan) {
                // go to trip preview page
                Intent intent = UITripPreview.createIntent(attractions, curTripId, 2);
                attractions.startActivity(intent);
            } else {
                // go to trip main page
                Intent intent = UiTripMain.createIntent(attractions, 1);
                attractions.startActivity(intent);
            }
        }
        // finish runs after every branch, so the attractions screen is taken off the back stack
        // behind the page just opened.
        attractions.finish();
    }
}
