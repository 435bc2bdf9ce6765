/*
 * Click handler tied to one city traffic event: each click reads that event's road id and starts a
 * route calculation for it on the map activity.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.model.tmc.DT_CityEvent;

class CityEventClickListener implements View.OnClickListener {

    final MapViewActivity activity;
    final DT_CityEvent dtCityEvent;

    CityEventClickListener(MapViewActivity a, DT_CityEvent dtcityevent) {
        super();
        this.activity = a;
        this.dtCityEvent = dtcityevent;
    }

    @Override
    public void onClick(View view) {
        int i = dtCityEvent.getRoadId();
        activity.startRouteCalc(i);
    }
}
