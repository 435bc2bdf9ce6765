/*
 * Handles the skip button of the sync-login dialog. For origins 11 and 12 it sends the UIHome
 * context to a place via returnToHome, then finishes the Activity when asked. Other origins do
 * nothing unless closing is requested.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class SkipClickListener implements DialogInterface.OnClickListener
{
    final int comeFrom;
    final Context context;
    final boolean closeWhenActivity;

    SkipClickListener(int comeFrom, Context ctx, boolean closeWhenActivity) {
        this.comeFrom = comeFrom;
        context = ctx;
        this.closeWhenActivity = closeWhenActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (comeFrom == 11 ||
            comeFrom == 12) {
            MemberHelper.returnToHome(context, comeFrom);
        }

        // Also finish current activity when requested.
        if(closeWhenActivity) {
            ((Activity)context).finish();
        }
    }
}
