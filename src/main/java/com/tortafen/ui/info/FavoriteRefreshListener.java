/*
 * Button listener for the favourites-limit dialog. Whatever button id arrives, the page re-checks
 * its favourite state and redraws its favourite button.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

class FavoriteRefreshListener implements DialogInterface.OnClickListener {
    final UIInfoBase owner;

    FavoriteRefreshListener(UIInfoBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.refreshFavorite();
    }
}
