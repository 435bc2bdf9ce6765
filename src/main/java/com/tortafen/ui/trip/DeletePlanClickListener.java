/*
 * Delete-button handler for the rows of UploadPlanAdapter. On a click it reads the row position
 * from the button's tag, looks up that plan's name and shows a confirmation dialog. The dialog's
 * buttons get ConfirmDeletePlanListener and CancelDeletePlanListener, which read back this
 * object's position, context, adapter and listener.
 */
package com.tortafen.ui.trip;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.tortafen.hami.std.R;

class DeletePlanClickListener implements View.OnClickListener {
    final UploadPlanAdapter adapter;
    String planName;
    int position;

    AlertDialog.Builder dialogBuilder;
    Context context;
    OnPlanChangedListener listener;

    public DeletePlanClickListener(UploadPlanAdapter adapter, Context context, OnPlanChangedListener listener) {
        this.adapter = adapter;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer set when the row was bound. The position is kept in a field
        // so the confirm handler later deletes that same row.
        position = (Integer) view.getTag();
        planName = adapter.plans.get(position).name;
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        dialogBuilder = new AlertDialog.Builder(adapter.context);
        // The plan name fills the format placeholder in the message string.
        dialogBuilder.setMessage(String.format(adapter.context.getString(R.string.trip_remove_data), planName));
        // With cancelable set to false, the dialog closes only through its buttons and not the
        // back key.
        dialogBuilder.setCancelable(false);
        setConfirmButton();
        setCancelButton();
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    private void setConfirmButton() {
        dialogBuilder.setPositiveButton(context.getString(R.string.confirm), new ConfirmDeletePlanListener(this));
    }

    private void setCancelButton() {
        // Cancel goes in the neutral button slot rather than the negative one.
        dialogBuilder.setNeutralButton(context.getString(R.string.cancel), new CancelDeletePlanListener(this));
    }
}
