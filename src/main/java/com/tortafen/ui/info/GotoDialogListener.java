/*
 * Passes the chosen row of the goto menu to the page. This menu shows while the route has only a
 * destination: row 0 pushes a destination, 1 replaces it, 2 sets a pass point, and any other row
 * dismisses the dialog.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

class GotoDialogListener implements DialogInterface.OnClickListener {
    final UIInfoBase owner;

    GotoDialogListener(UIInfoBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onGotoExpandSelected(dialog, which);
    }
}
