/*
 * Keeps the press point between events. ACTION_DOWN stores it, pauses the engine's centre movement
 * and passes the press on. ACTION_MOVE passes each move, and ACTION_UP passes the release, then
 * tests it for a tap.
 */
package com.tortafen.ui.info;

import android.view.MotionEvent;
import android.view.View;

import com.tortafen.navi.jni.EngineApi;

/**
 * Touches on a page's map: they go on to the engine (down, move and up codes, as on the guidance
 * map), and a release within 10 pixels of the press is a tap on the page.
 */
class MapTouchListener implements View.OnTouchListener {
    final UIInfoBase owner;
    float downX;
    float downY;

    MapTouchListener(UIInfoBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                EngineApi.SYS_PauseMoveCenter();
                EngineApi.UI_OnTouch(0x0201, x, y, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                EngineApi.UI_OnTouch(0x0200, x, y, 0);
                break;
            case MotionEvent.ACTION_UP:
                EngineApi.UI_OnTouch(0x0202, x, y, 0);
                // Each axis is tested on its own, so a release 10 px right and 10 px down, about
                // 14 px away, is still a tap, while 11 px on either axis is not.
                if (Math.abs(event.getX() - downX) <= 10 && Math.abs(event.getY() - downY) <= 10)
                    owner.onTap(x, y);
                break;
        }
        // Every event is consumed, including actions the switch ignores, so the map view gets no
        // touch handling of its own.
        return true;
    }
}
