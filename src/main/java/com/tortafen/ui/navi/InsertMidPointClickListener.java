/*
 * Cancels a pending mid point on the simulation screen. It hides the mid-point layout, shows the
 * exchange layout, clears the pass point from the destination targets and resets the button label.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.navi.NaviEngine;

class InsertMidPointClickListener implements View.OnClickListener {

    final UISetSimulate simulate;

    InsertMidPointClickListener(UISetSimulate simulate) {
        this.simulate = simulate;
    }

    @Override
    public void onClick(View view) {
        simulate.layoutSetMid.setVisibility(View.INVISIBLE);
        simulate.layoutExchange.setVisibility(View.VISIBLE);
        NaviEngine.getDestTargets().clearPassPoint();
        simulate.btnSetMid.setText(simulate.getString(R.string.simulate_press_for_insert_mid_point));
    }
}
