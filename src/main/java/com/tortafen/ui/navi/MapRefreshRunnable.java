/*
 * Wraps the activity's navigation update in a Runnable so it can be posted to the UI thread.
 */
package com.tortafen.ui.navi;

/**
 * Runnable that invokes {@link MapViewActivity#onNaviUpdate()}.
 */
class MapRefreshRunnable implements Runnable
{
    final MapViewActivity activity;

    MapRefreshRunnable(MapViewActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void run()
    {
        activity.onNaviUpdate();
    }
}
