/*
 * Adds the page's place to the trip plan being edited or created, opens the trip attractions
 * screen and closes the page. Name, address, region and kind come from POI data, else the page's
 * position, else the last search keyword. The coordinates come from the page's position, or from
 * its target point when the position is null.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.model.UploadPlanData;
import com.tortafen.navi.PoiSearch;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.trip.UITripAttractions;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.TripPreferences;

import kr.co.evvovo.engine.struct.NDB_RESULT;

class TripClickListener implements View.OnClickListener {
    final UIInfoBase owner;
    /**
     * Filled per click and never reset, so a branch that sets nothing keeps the previous click's
     * values.
     */
    String poiName;
    String poiAddress;
    String poiRegion;
    String poiDetail;

    TripClickListener(UIInfoBase owner) {
        this.owner = owner;
        poiName = "";
        poiAddress = "";
        poiRegion = "";
        poiDetail = "";
    }

    @Override
    public void onClick(View view) {
        DebugLog.debug(UIInfoBase.TAG, "getTripOnClickListener()");
        UploadPlanData data = buildUploadPlan();
        openTripAttractions(data);
    }

    UploadPlanData buildUploadPlan() {
        PoiData p = owner.getPoiData();

        if (BaseActivity.isValid(p)) {
            fillFromPoi(p);
            // For a page in mode 2, the name comes from the page, and both address and region
            // become the POI address.
            if (owner.hasWgs84Position()) {
                poiName = owner.getTargetName();
                poiAddress = p.address;
                poiRegion = p.address;
            }
        } else if (owner.position.getLongitude() != 0 || owner.position.getLatitude() != 0) {
            // Any non-zero coordinate counts as a position.
            fillFromPosition(owner.position);
        } else if (owner.position.getLongitude() != 0 && owner.position.getLatitude() != 0 ||
                owner.favoriteManager.getLastKeyword() == null) {
        } else if (!fillFromAddress(owner.favoriteManager.getLastKeyword())) {
            // Both coordinates are zero by this point, so the empty branch above runs only without
            // a last keyword and keeps the current values. An unknown keyword shows a toast and
            // returns null.
            Toast.makeText(owner, R.string.toast_msg_invalid_address, Toast.LENGTH_SHORT).show();
            return null;
        }

        if (owner.position == null) {
            // A page with no position takes its target point's position, since the plan needs
            // coordinates.
            owner.position = owner.getTargetPoint().getPosition();
        }

        String poiDetailFinal = poiDetail == null ? "" : poiDetail;
        String addressFinal = poiAddress == null ? "" : poiAddress;
        // Coordinates are degrees times one million, truncated to int: longitude 121.5654321 gives
        // 121565432. A null address or detail becomes an empty string.
        return new UploadPlanData(
                poiName,
                (int) (owner.position.getLongitude() * 1E6),
                (int) (owner.position.getLatitude() * 1E6),
                addressFinal,
                poiRegion, 1, 1, "", poiDetailFinal);
    }

    void fillFromPoi(PoiData p) {
        poiName = p.name;
        poiAddress = p.address;
        poiDetail = p.kindName;
        // The region is the address only for an empty kind name; a null or non-empty kind name
        // leaves it empty.
        if (p.kindName != null && p.kindName.isEmpty()) {
            poiRegion = p.address;
        } else {
            poiRegion = "";
        }
    }

    void fillFromPosition(KwPosition position) {
        // Only name and region are set; address and detail keep their earlier values.
        poiName = owner.getTargetPoint().getName();
        poiRegion = "";

    }

    boolean fillFromAddress(String addr) {
        NDB_RESULT ndbResult = PoiSearch.getFirstByName(addr);
        if (ndbResult != null) {
            this.poiName = owner.getTargetPoint().getName();
            // The keyword becomes the region, and the address is left as it was.
            poiRegion = addr;
            return true;
        }
        return false;
    }

    void openTripAttractions(UploadPlanData data) {
        // Null data, from an unknown keyword, does nothing.
        if (data != null) {
            Intent intent = new Intent(owner, UITripAttractions.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DebugLog.debug(UIInfoBase.TAG, "data.address:" + data.address);
            intent.putExtra("bundle_from", 2);
            intent.putExtra("bundle_get_pos_from_tab", true);

            String planID = TripPreferences.getCurrentEditOrCreatePlanId(owner);

            // The place is added to the current plan before the attractions screen opens, and the
            // page then finishes.
            PlanSyncUtils.addPoiToPlan(owner, planID, data);

            intent.putExtra("trip_uploadPlanData", data);
            owner.startActivity(intent);
            owner.finish();
        }
    }
}
