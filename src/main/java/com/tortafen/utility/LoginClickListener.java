/*
 * Handles the login button of the sync-login dialog: it builds the login intent for the given
 * origin code, starts it, then optionally finishes the current activity. The context must be an
 * Activity because it is cast both for the intent and for finish.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.ui.login.UILoginMain;

final class LoginClickListener implements DialogInterface.OnClickListener
{
    final Context context;
    final int comeFrom;
    final boolean closeWhenActivity;

    LoginClickListener(Context ctx, int comeFrom, boolean closeWhenActivity) {
        this.context = ctx;
        this.comeFrom = comeFrom;
        this.closeWhenActivity = closeWhenActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent intent;
        intent = UILoginMain.createLoginIntent((Activity) context, comeFrom);
        context.startActivity(intent);

        // Also finish current activity after starting login.
        if(closeWhenActivity) {
            ((Activity)context).finish();
        }
    }
}
