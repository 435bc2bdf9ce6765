package com.tortafen.ui.trip;

import com.tortafen.model.TargetPoint;

/**
 * Stores the chosen target point on the main screen before starting navigation, which reads it.
 */
class TargetPointSelectListener2 implements TargetPointListener {

	final UiTripMain main;
	
	TargetPointSelectListener2(UiTripMain main) {
		this.main = main;
	}
	
	@Override
	public void onTargetPointChosen(TargetPoint selected) {
		
		main.targetPoint = selected;
		main.startTargetNavigation();
	}

}
