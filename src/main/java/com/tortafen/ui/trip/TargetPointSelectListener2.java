package com.tortafen.ui.trip;

import com.tortafen.model.TargetPoint;

/**
 * Stores the chosen target point on the trip map before starting navigation, which reads it.
 */
class TargetPointSelectListener2 implements TargetPointCallback {

	final UITripMap main;
	
	TargetPointSelectListener2(UITripMap main) {
		this.main = main;
	}
	
	@Override
	public void onNavigate(TargetPoint selected) {
		
		main.targetPoint = selected;
		main.startTargetNavigation();
	}

}
