/*
 * Saves the page's place as the home or office location, then returns to the home or settings
 * screen. It gathers name, address, region, map coordinates, road id and match type from POI data,
 * else from the page's position, else from the last search keyword. Those values are handed to
 * showPoiActions.
 */
package com.tortafen.ui.info;

import android.graphics.Point;
import android.view.View;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.BaseActivity;

import kr.co.evvovo.engine.struct.NDB_RESULT;

class RouteTargetClickListener implements View.OnClickListener {
    final UIInfoBase owner;
    /**
     * Filled per click and never reset in onClick. A branch that sets nothing saves the previous
     * click's values, or the constructor defaults on the first click.
     */
    int matchType;
    int roadId;
    int mapX;
    int mapY;
    String poiName;
    String poiAddress;
    String poiRegion;

    RouteTargetClickListener(UIInfoBase owner) {
        this.owner = owner;
        matchType = 0;
        roadId = 0;
        mapX = 0;
        mapY = 0;
        poiName = "";
        poiAddress = "";
        poiRegion = "";
    }

    @Override
    public void onClick(View view) {
        PoiData p = owner.getPoiData();

        if (BaseActivity.isValid(p)) {
            fillFromPoi(p);
            if (owner.hasWgs84Position()) {
                poiName = owner.getTargetName();
            }
        } else if (owner.position.getLongitude() != 0 || owner.position.getLatitude() != 0) {
            // Reached only with no valid POI data; any non-zero coordinate counts as a position.
            fillFromPosition(owner.position);
        } else if (owner.position.getLongitude() != 0 && owner.position.getLatitude() != 0 ||
                owner.favoriteManager.getLastKeyword() == null) {
        } else if (!fillFromAddress(owner.favoriteManager.getLastKeyword())) {
            // Both coordinates are zero by this point, so the empty branch above is taken only
            // when there is no last keyword, and the fields are saved as they are. A keyword that
            // finds no place aborts with a toast and saves nothing.
            Toast.makeText(owner, R.string.toast_msg_invalid_address, Toast.LENGTH_SHORT).show();
            return;
        }

        // entryType 1 or 2 saves home; any other value saves office.
        owner.showPoiActions(poiName, poiAddress, poiRegion, mapX, mapY, roadId, matchType);
        owner.openHomeSetting();
    }

    void fillFromPoi(PoiData p) {
        // The region is copied only when both name and region are valid, and the road id only with
        // a valid engine result.
        if (BaseActivity.isValid(p.name) && BaseActivity.isValid(p.region)) {
            poiRegion = p.region;
        }
        if (BaseActivity.isValid(p.result)) {
            roadId = p.result.roadid_and_se;
        }
        // A valid but empty kind name sets match type 1 and uses the address as the region.
        if (BaseActivity.isValid(p.kindName) && p.kindName.length() == 0) {
            matchType = 1;
            poiRegion = p.address;
        }
        poiName = p.name;
        // The base page's getTargetRegion returns null, so the address falls back to the POI's own
        // address unless a page overrides it.
        poiAddress = owner.getTargetRegion();
        mapX = p.result.x;
        mapY = p.result.y;
        if (poiAddress == null) poiAddress = p.address;
    }

    void fillFromPosition(KwPosition position) {
        // WGS84 longitude and latitude are converted to engine map coordinates, and the address
        // starts as the coordinate text.
        Point xy = EvvovoApi.convertWgs84LonLatToMap(position);
        poiName = owner.getTargetPoint().getName();
        poiAddress = owner.position.getCoordinateText();
        poiRegion = AddressUtils.getAdminNameAt(position);
        mapX = xy.x;
        mapY = xy.y;
        matchType = 1;
        // A non-empty last keyword that the name search finds replaces the address.
        if (owner.favoriteManager.getLastKeyword() != null && owner.favoriteManager.getLastKeyword().length() > 0) {
            String addr = owner.favoriteManager.getLastKeyword();
            if (PoiSearch.getFirstByName(addr) != null) {
                poiAddress = addr;
                poiName = owner.getTargetPoint().getName();
            }
        }
    }

    boolean fillFromAddress(String addr) {
        // Returns false when the name search finds nothing, leaving the fields untouched.
        NDB_RESULT ndbResult = PoiSearch.getFirstByName(addr);
        if (ndbResult != null) {
            poiName = owner.getTargetPoint().getName();
            poiAddress = addr;
            poiRegion = EvvovoApi.ADMIN_GetName(ndbResult.x, ndbResult.y);
            mapX = ndbResult.x;
            mapY = ndbResult.y;
            matchType = 1;
            return true;
        }
        return false;
    }
}
