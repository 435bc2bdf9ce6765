/*
 * Handles the exchange button on the simulation screen. It works on the destination target list
 * and sets the start and destination button labels to the swapped names.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.NaviEngine;
import com.tortafen.utility.LocationService;

class RefreshPointsClickListener implements View.OnClickListener {

    final UISetSimulate simulate;

    RefreshPointsClickListener(UISetSimulate simulate) {
        this.simulate = simulate;
    }

    // Swaps the two target points, using the current position when the first one is missing
    @Override
    public void onClick(View view) {
        TargetPoint start = NaviEngine.getDestTargets().getStartPoint();
        TargetPoint dest = NaviEngine.getDestTargets().getDestPoint();
        if (dest != null) {
            simulate.btnSetStart.setText(dest.getName());
        } else {
            // A missing destination leaves the start button blank, and null becomes the new start
            // point.
            simulate.btnSetStart.setText("");
        }
        if (start == null) {
            KwPosition currentPos = LocationService.getCurrentPosition(this.simulate);
            // A position with longitude or latitude exactly 0.0 counts as no position; the
            // destination button is then blanked and the new destination stays null.
            if (currentPos == null || currentPos.getLongitude() == 0.0d || currentPos.getLatitude() == 0.0d) {
                simulate.btnSetDest.setText("");
            } else {
                // The current position is wrapped as a named target so that it can become the
                // destination.
                start = new TargetPoint(currentPos, simulate.getString(R.string.ui_set_simulate_current_pos));
                simulate.btnSetDest.setText(start.getName());
            }
        } else {
            simulate.btnSetDest.setText(start.getName());
        }
        // Both setters run even when a point is null, so null values are written through as well.
        NaviEngine.getDestTargets().setStartPoint(dest);
        NaviEngine.getDestTargets().setDestPoint(start);
    }
}
