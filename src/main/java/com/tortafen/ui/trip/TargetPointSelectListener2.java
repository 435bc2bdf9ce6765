package com.tortafen.ui.trip;

import com.tortafen.model.TargetPoint;

/**
 * Stores the chosen target point on the day screen before starting navigation, which reads it.
 */
class TargetPointSelectListener2 implements TargetPointCallback {

	final UITripEachDayDetailInfo main;
	
	TargetPointSelectListener2(UITripEachDayDetailInfo main) {
		this.main = main;
	}
	
	@Override
	public void onNavigate(TargetPoint selected) {
		
		main.targetPoint = selected;
		main.startNavigation();
	}

}
