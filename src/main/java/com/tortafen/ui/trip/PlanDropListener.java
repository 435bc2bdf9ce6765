/*
 * Reorders the owning tab's plan list when a dragged row is dropped, then refreshes the list.
 */
package com.tortafen.ui.trip;

import com.tortafen.api.widget.dslv.DropListener;
import com.tortafen.model.UploadPlanData;

class PlanDropListener implements DropListener {

	final TripTabContent owner;
	
	PlanDropListener(TripTabContent layer) {
		owner = layer;
	}
	
	@Override
	public void onDrop(int from, int to) {

		if(from == to) {
			return;
		}
		
		// The item is removed, then inserted at the target index; for example, moving from 0 to 2
		// in [A,B,C] gives [B,C] and then [B,C,A].
		UploadPlanData plan = owner.adapter.plans.get(from);
		owner.adapter.plans.remove(plan);
		owner.adapter.plans.add(to, plan);
		owner.adapter.notifyDataSetChanged();
	}
}
