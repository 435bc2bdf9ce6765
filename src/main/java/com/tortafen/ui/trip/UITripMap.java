package com.tortafen.ui.trip;

import android.support.v4.view.ViewPager;

import com.tortafen.model.TargetPoint;
import com.tortafen.ui.info.UIInfoBase;

/**
 * The map of a trip plan, with a pager of its days under action bar tabs (MapTabListener). A place
 * picked on a day page (TargetPointSelectListener2) is navigated to.
 */
public class UITripMap extends UIInfoBase {

	ViewPager viewPager;
	int dayIndex;
	TargetPoint targetPoint;

	/** The day whose page is shown. */
	void selectDay(int day) {
		dayIndex = day;
	}

	@Override
	protected TargetPoint buildTargetPoint() {
		return targetPoint;
	}

	/** Routes to targetPoint, the place picked on a day page. */
	void startTargetNavigation() {
		onGotoClick();
	}
}
