/*
 * Sets the simulation screen's targetType to 1 before opening UIInfoMain; the sibling listeners
 * set 2 and 3.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.info.UIInfoMain;

class SimulateStartClickListener implements View.OnClickListener {

    final UISetSimulate simulate;

    SimulateStartClickListener(UISetSimulate simulate) {
        this.simulate = simulate;
    }

    @Override
    public void onClick(View view) {
        simulate.targetType = 1;
        Intent destIntent = new Intent(simulate, UIInfoMain.class);
        simulate.startActivity(destIntent);
    }
}
