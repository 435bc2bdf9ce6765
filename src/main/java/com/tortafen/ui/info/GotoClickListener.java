/*
 * Sends a goto-button tap to the page's goto handling, depending on the type the page gave the
 * button.
 */
package com.tortafen.ui.info;

import android.view.View;

class GotoClickListener implements View.OnClickListener {
    final UIInfoBase owner;

    GotoClickListener(UIInfoBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Types 0, 1 and 3 all go to onGotoClick, which itself checks simulate mode and route
        // state. Any other type, such as 2, does nothing here.
        switch (owner.gotoButton.getType()) {
            case 3:
                owner.onGotoClick();
                break;
            case 1:
                owner.onGotoClick();
                break;
            case 0:
                owner.onGotoClick();
                break;
        }
    }
}
