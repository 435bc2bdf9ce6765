/*
 * Sets the simulation screen's targetType to 2 before opening UIInfoMain; the sibling listeners
 * set 1 and 3.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.info.UIInfoMain;

class SimulateEndClickListener implements View.OnClickListener {

    final UISetSimulate simulate;

    SimulateEndClickListener(UISetSimulate simulate) {
        this.simulate = simulate;
    }

    @Override
    public void onClick(View view) {
        simulate.targetType = 2;
        Intent destIntent = new Intent(simulate, UIInfoMain.class);
        simulate.startActivity(destIntent);
    }
}
