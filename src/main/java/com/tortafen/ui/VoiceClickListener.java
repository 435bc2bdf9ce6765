/*
 * Home-screen voice button: it sends sendGaEvent with the page's category and the voice-click
 * action, then opens the voice screen through startVrActivity.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;

class VoiceClickListener implements View.OnClickListener {
    final UIHome activity;
    VoiceClickListener(UIHome activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.sendGaEvent(activity.getGaCategory(),
                R.string.ga07_action_ui_home_click_voice);
        activity.startVrActivity();
    }
}
