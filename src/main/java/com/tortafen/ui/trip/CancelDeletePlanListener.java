/*
 * Cancel-button handler for the delete-plan confirmation dialog. It only cancels the dialog and
 * leaves both the list and the stored plan untouched.
 */
package com.tortafen.ui.trip;

import android.content.DialogInterface;

class CancelDeletePlanListener implements DialogInterface.OnClickListener {
    final DeletePlanClickListener deleteHandler;

    CancelDeletePlanListener(DeletePlanClickListener deleteHandler) {
        this.deleteHandler = deleteHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
