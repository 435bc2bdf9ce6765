/*
 * Dismisses the dialog on click; the over-limit dialog uses it for its cancel button.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
