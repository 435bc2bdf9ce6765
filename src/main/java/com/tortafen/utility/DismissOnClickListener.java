/*
 * Dismisses the dialog on click; createDismissListener returns a new one each call.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
