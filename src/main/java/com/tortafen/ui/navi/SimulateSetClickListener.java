/*
 * Sets the simulation screen's targetType to 3 before opening UIInfoMain; the sibling listeners
 * set 1 and 2.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.info.UIInfoMain;

class SimulateSetClickListener implements View.OnClickListener {

    final UISetSimulate simulate;

    SimulateSetClickListener(UISetSimulate simulate) {
        this.simulate = simulate;
    }

    @Override
    public void onClick(View view) {
        simulate.targetType = 3;
        Intent destIntent = new Intent(simulate, UIInfoMain.class);
        simulate.startActivity(destIntent);
    }
}
