/*
 * Shows the mid-point layout and hides the exchange layout on the simulation screen;
 * InsertMidPointClickListener switches them back.
 */
package com.tortafen.ui.navi;

import android.view.View;

class ShowMapPanelClickListener implements View.OnClickListener {

    final UISetSimulate simulate;

    ShowMapPanelClickListener(UISetSimulate simulate) {
        this.simulate = simulate;
    }

    @Override
    public void onClick(View view) {
        simulate.layoutSetMid.setVisibility(View.VISIBLE);
        simulate.layoutExchange.setVisibility(View.INVISIBLE);
    }
}
