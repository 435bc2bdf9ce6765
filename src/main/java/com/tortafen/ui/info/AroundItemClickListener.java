/*
 * Sends a tap in the nearby-places list either to loading more results or to opening the tapped
 * entry.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

class AroundItemClickListener implements AdapterView.OnItemClickListener {
    final UIInfoAroundQuick owner;

    AroundItemClickListener(UIInfoAroundQuick owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the last loaded item are the load-more row: with 10 items, position 10
        // gives 11 > 10.
        boolean loadMore = position + 1 > UIInfoAroundQuick.resultData.getItems().size();
        if (loadMore) {
            owner.loadMore();
            return;
        }
        owner.openItem(position);
    }
}
