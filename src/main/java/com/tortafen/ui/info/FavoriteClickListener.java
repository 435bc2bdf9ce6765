/*
 * Forwards a tap on the page's favourite button to the page's add-favourite handling.
 */
package com.tortafen.ui.info;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final UIInfoBase owner;

    FavoriteClickListener(UIInfoBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onAddFavClick();
    }
}
