package com.tortafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.utility.DebugLog;
import com.tortafen.utility.N3DatabaseDeleter;

/**
 * The main activity, opened after the declaration. It checks for the map data once the window is
 * up: with map data it goes on to the home screen, without it to the map-data download.
 */
public class NaviKing extends Activity {

    public static final String TAG = "NaviKing";

    public static final boolean DEBUG = DebugLog.isDebug;

    /**
     * The home screen, named by class name until it joins the build; UIHome.getNextActivityClass
     * then picks between it and the version-update screen.
     */
    static final String HOME_ACTIVITY = "com.tortafen.ui.UIHome";

    NaviKingHandler handler = new NaviKingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Posted, so the check runs after onCreate has returned.
        handler.sendEmptyMessage(0);
    }

    void onHandlerMessage() {
        DebugLog.log(DEBUG, TAG, "checkN3Database");
        N3DatabaseDeleter.checkN3Database(this, new NaviKingListener(this));
    }

    void handleConfirm() {
        Intent intent = new Intent().setClassName(this, HOME_ACTIVITY);
        startActivity(intent);
        finish();
    }
}
