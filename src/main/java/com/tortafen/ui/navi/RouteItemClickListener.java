/*
 * Opens the route list screen for the tapped row: the row's road id goes into the select_road_id
 * extra, and the activity then schedules its scroll reset.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * AdapterView item click listener for the route list.
 */
class RouteItemClickListener implements AdapterView.OnItemClickListener
{
    final MapViewActivity owner;

    RouteItemClickListener(MapViewActivity naviActivity)
    {
        this.owner = naviActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The tap is ignored when itemList is null or the position is past its end, so a row with
        // no backing item does nothing.
        if (owner.itemList != null &&
            position < owner.itemList.size())
        {
            final int roadId = owner.itemList.get(position).getRoadId();
            final Intent intent = RouteListActivity.createIntent(owner);
            intent.putExtra("select_road_id", roadId);
            owner.startActivity(intent);
            owner.scheduleScrollReset();
        }
    }
}
