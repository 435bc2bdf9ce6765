/*
 * Ends the app by replacing its whole task with an activity that finishes itself at once.
 */
package com.tortafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Closes the app: started on a cleared task, it is the only activity left and finishes at once.
 */
public class CloseActivity extends Activity {

    public static Intent createExitIntent(Context context) {
        Intent intent = new Intent(context, CloseActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair removes every other
        // activity of the task before this one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
