/*
 * Passes the over-limit dialog's button click on to the owning AddFavoriteClickListener, whatever
 * button index was clicked.
 */
package com.tortafen.ui.navi;

import android.content.DialogInterface;

class AddFavoriteDialogListener implements DialogInterface.OnClickListener {

    final AddFavoriteClickListener owner;

    AddFavoriteDialogListener(AddFavoriteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.onFavoriteConfirmed();
    }
}
