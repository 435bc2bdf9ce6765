/*
 * Confirm-button handler for the dialog built by DeletePlanClickListener, whose context, position,
 * adapter and listener fields it reads. Through PlanSyncUtils it removes the item at that position
 * from the plan and page saved in TripPreferences. It then drops the same row from the adapter,
 * reports whether the list is now empty, and finally fires the plan-changed listener.
 */
package com.tortafen.ui.trip;

import android.app.Activity;
import android.content.DialogInterface;

import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.TripPreferences;

class ConfirmDeletePlanListener implements DialogInterface.OnClickListener {
    final DeletePlanClickListener deleteHandler;

    ConfirmDeletePlanListener(DeletePlanClickListener deleteHandler) {
        this.deleteHandler = deleteHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String currentPlanId = TripPreferences.getCurrentEditOrCreatePlanId(deleteHandler.context);
        int currentPageIndex = TripPreferences.getCurrentSelectedPageIndex(deleteHandler.context);

        // Delete poi
        PlanSyncUtils.deletePoiFromPlan((Activity) deleteHandler.context, currentPlanId, currentPageIndex, deleteHandler.position);

        // The same position indexes both the stored plan and adapter.plans, so the two must stay
        // in the same order.
        deleteHandler.adapter.plans.remove(deleteHandler.position);
        deleteHandler.adapter.notifyDataSetChanged();
        // Passes true when this removal left the list with no rows.
        deleteHandler.adapter.emptyListener.onVisibilityChanged(deleteHandler.adapter.plans.isEmpty());

        deleteHandler.listener.onChanged();
    }
}
