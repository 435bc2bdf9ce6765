/*
 * Toggles the check box of the tapped row and enables the action button only while
 * listView.noneChecked is false.
 */
package com.tortafen.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.tortafen.hami.std.R;

class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final UIDBDownloadActivity activity;
    ItemClickListener2(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Activate check box
        CheckBox cb = view.findViewById(R.id.checkBox);
        // The row layout must contain R.id.checkBox; otherwise cb is null and toggle throws.
        cb.toggle();

        if (activity.listView.noneChecked()) {
            activity.actionButton.setEnabled(false);
        } else {
            activity.actionButton.setEnabled(true);
        }

    }


}
