/*
 * Toggles engine voice guidance from the navigation menu, saves the matching mute setting and
 * recolours the mute button to show the new state.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.NaviSettings;

class VoiceGuideToggleListener implements View.OnClickListener {

    final UINaviMenu menu;

    VoiceGuideToggleListener(UINaviMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        boolean isNaviSoundMute = !EngineApi.SYS_IsUseVoiceGuide();
        // Example: with guidance on, isNaviSoundMute is false, so true is stored; guidance is then
        // switched off and the highlight background is shown.
        NaviSettings.setNaviSoundMute(menu, !isNaviSoundMute);
        EngineApi.SYS_SetUseVoiceGuide(!EngineApi.SYS_IsUseVoiceGuide());
        if (EngineApi.SYS_IsUseVoiceGuide()) {
            this.menu.muteButton.setBackgroundResource(R.drawable.button_selector_blue);
        } else {
            this.menu.muteButton.setBackgroundResource(R.drawable.button_selector_highlight_2);
        }
    }
}
