/*
 * Deletes the previewed plan once the dialog is confirmed. An id with the temporary prefix is
 * removed only from the local database and the screen closes. Any other id goes through a remove
 * request whose outcome reaches removePlanHandler.
 */
package com.tortafen.ui.trip;

import android.content.DialogInterface;

import com.tortafen.utility.PlanTaskLauncher;
import com.tortafen.utility.TripDatabase;

import java.util.ArrayList;

class DeletePlanClickListener2 implements DialogInterface.OnClickListener {

	final UITripPreview preview;
	
	DeletePlanClickListener2(UITripPreview layer) {
		preview = layer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if(preview.planId.startsWith("temp_crate_plan_id")) {

			// deletePlans takes a list, so the single id is wrapped in one.
			ArrayList<String> idx = new ArrayList<String>();
			idx.add(preview.planId);
			TripDatabase.deletePlans(preview, idx);
			preview.finish();
		}
		else {
			PlanTaskLauncher.removePlan(preview.getApplicationContext(), preview.planId, preview.removePlanHandler);
		}
	}
	
	
	
}
