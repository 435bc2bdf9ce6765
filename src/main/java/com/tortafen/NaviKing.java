package com.tortafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.service.EngineConnection;
import com.tortafen.service.EngineService;
import com.tortafen.ui.UIHome;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.N3DatabaseDeleter;

/**
 * The main activity, opened after the declaration. It checks for the map data once the window is
 * up: with map data it goes on to the home screen, without it to the map-data download.
 */
public class NaviKing extends Activity {

    public static final String TAG = "NaviKing";

    public static final boolean DEBUG = DebugLog.isDebug;

    NaviKingHandler handler = new NaviKingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The engine service is started, so it outlives this screen, then bound: the binding hands
        // its binder to EngineApi and starts the engine.
        startService(new Intent(this, EngineService.class));
        EngineConnection.bind(this, null);

        // Posted, so the check runs after onCreate has returned.
        handler.sendEmptyMessage(0);
    }

    void onHandlerMessage() {
        DebugLog.log(DEBUG, TAG, "checkN3Database");
        N3DatabaseDeleter.checkN3Database(this, new NaviKingListener(this));
    }

    void handleConfirm() {
        // UIHome.getNextActivityClass picks the home screen, or the version-update screen when
        // updates are pending.
        Intent intent = new Intent(this, UIHome.getNextActivityClass(this));
        startActivity(intent);
        finish();
    }
}
