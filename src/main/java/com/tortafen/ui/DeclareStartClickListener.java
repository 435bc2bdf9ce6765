/*
 * Button on UIDeclareActivity that saves the declare-screen flag in NaviSettings and then starts
 * the root package's activity class in a new task.
 */
package com.tortafen.ui;

import android.content.Intent;
import android.view.View;

import com.tortafen.NaviKing;
import com.tortafen.utility.NaviSettings;

class DeclareStartClickListener implements View.OnClickListener{
    final UIDeclareActivity activity;
    DeclareStartClickListener(UIDeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Saved before startActivity, so the setting is already stored when the new activity
        // starts.
        NaviSettings.setDeclareScreen(activity, true);

        Intent intent = new Intent(activity, NaviKing.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
