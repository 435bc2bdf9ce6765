package com.tortafen.ui.info;

import android.content.DialogInterface;

class ReplaceDialogListener implements DialogInterface.OnClickListener {
    final UIInfoBase owner;

    ReplaceDialogListener(UIInfoBase owner) {
        this.owner = owner;
    }

    /**
     * Passes the clicked replace-menu index straight to the owner.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onReplaceSelected(dialog, which);
    }
}
