/*
 * Mirrors the not-show-again checkbox of the login dialog into a stored flag: checked writes true
 * and unchecked writes false. shouldShowLoginPrompt suppresses the prompt while the flag is true.
 */
package com.tortafen.utility;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * See: {@link MemberHelper#showSyncLoginDialog}.
 */
final class NotShowAgainListener implements CompoundButton.OnCheckedChangeListener
{
    final Context context;

    NotShowAgainListener(Context ctx) { this.context = ctx; }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        if(isChecked) {
            NaviSettings.setSelectedCheckboxRegister(context, true);
        } else {
            NaviSettings.setSelectedCheckboxRegister(context, false);
        }
    }
}
