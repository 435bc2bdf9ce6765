/*
 * Points the engine's search position at a place and zooms the map there. The place can come from
 * a POI search result, WGS84 coordinates or map coordinates, and every one of these paths ends in
 * setSearchPosAndZoom. getScreenLevel separately sorts the display's pixel area into levels 1 to
 * 3.
 */
package com.tortafen.navi;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class NaviSearchHelper {

    public static int getScreenLevel(Display display){
        Point size = new Point();
        if (Build.VERSION.SDK_INT >=13) {
            display.getSize(size);
        }else {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        int screenLevel;
        // Thresholds are 409,920 and 1,024,000 pixels. For example, a 1280 by 720 display has
        // 921,600 pixels and gets level 2.
        if (size.x * size.y <= 854 * 480) {
            screenLevel = 1;
        } else if (size.x * size.y <= 1000 * 1024) {
            screenLevel = 2;
        } else {
            screenLevel = 3;
        }
        return screenLevel;
    }

    public static void setSearchTargetFromResult(PoiData poiData) {
        // Null data or a null result is ignored. The name joins name1 and name2, and roadid_and_se
        // is passed as the segment index.
        if (poiData != null && poiData.result != null) {
            NDB_RESULT result = poiData.result;
            String name = result.name1 + result.name2;
            setSearchPos(result.x, result.y, name, result.roadid_and_se);
        }
    }

    public static void setSearchPosFromWgs(KwPosition p, String name, int seIdx) {
        // WGS84 longitude and latitude are converted to engine map coordinates first.
        Point point = EvvovoApi.convertWgs84LonLatToMap(p);
        setSearchPos(point.x, point.y, name, seIdx);
    }

    public static void setSearchPos(int x, int y, String name, int seIdx) {
        setSearchPosAndZoom(x, y, name, "", seIdx);
    }

    private static void setSearchPosAndZoom(int x, int y, String name, String addr, int seIdx) {
        EngineApi.SYS_SetSearchPos(x, y, seIdx, name, addr);
        EngineApi.UI_SetMapMoveMode((byte) 2, true, true);
        EngineApi.SYS_PauseMoveCenter();
        // The zoom comes last, after the map movement is paused.
        EngineApi.MVR_SetZoom(x, y);
    }
}
