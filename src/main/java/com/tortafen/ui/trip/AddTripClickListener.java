/*
 * Handles the add-trip button on the trip preview screen. A signed-in member triggers an analytics
 * event carrying the plan name and, when online, an add-plan request whose outcome goes to the
 * preview's addPlanHandler. Anyone else is sent to the login screen, with the plan id saved first.
 */
package com.tortafen.ui.trip;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.ui.login.UILoginMain;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.PlanTaskLauncher;
import com.tortafen.utility.TripPreferences;
import com.tortafen.utility.AppUtils;

class AddTripClickListener implements View.OnClickListener {

	final UITripPreview preview;
	
	AddTripClickListener(UITripPreview layer) {
		preview = layer;
	}

	@Override
	public void onClick(View v) {
		
		if(MemberHelper.isMember(preview)) {
			
			String newPlanName = preview.planNameText.getText().toString();
			preview.sendGaEvent(preview.gaCategory, R.string.ga63_action_trip_click_add_my_trip, newPlanName);
			
			if(AppUtils.isNetworkConnected(preview)) {
				// Nothing is returned here; the request's outcome arrives later through
				// preview.addPlanHandler.
				PlanTaskLauncher.addPlan(preview.getApplicationContext(), preview.planId, preview.addPlanHandler);
			}
			else {
				Toast.makeText(preview, R.string.not_connect_internet, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Intent login = UILoginMain.createLoginIntent(preview, 14);
			// The plan id is stored before login starts because the login intent carries only the
			// code 14, not the plan.
			TripPreferences.setPreviewsCurrentPlanId(preview, preview.planId);
			preview.startActivity(login);
		}
	}

}
