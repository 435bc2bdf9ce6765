/*
 * Starts and binds the engine service, then posts a message to its handler so the map-data check
 * comes later. LostFileChecker.checkDataBase answers through the DataBaseCheckListener callbacks
 * of this class. onReady opens the next screen and closes this one. onMissingFiles and
 * onNoDatabase both lead to the N3 check, and handleConfirm shows the N3 delete dialog.
 */
package com.tortafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.service.EngineConnection;
import com.tortafen.service.EngineService;
import com.tortafen.ui.UIHome;
import com.tortafen.utility.DataBaseCheckListener;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.LostFileChecker;
import com.tortafen.utility.N3DatabaseDeleter;

/**
 * The main activity, opened after the declaration. It checks the engine's map data once the window
 * is up: with it complete it goes on to the home screen. Without it, older N3 map data is offered
 * for deletion before the map-data download opens; with none, the download is offered.
 */
public class NaviKing extends Activity implements DataBaseCheckListener {

    public static final String TAG = "NaviKing";

    public static final boolean DEBUG = DebugLog.isDebug;

    /**
     * Handler built with this activity; the message posted in onCreate goes to it.
     */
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
        DebugLog.log(DEBUG, TAG, "checkDataBase");
        // This activity is both the context and the listener, so the outcome lands in onReady,
        // onMissingFiles or onNoDatabase.
        LostFileChecker.checkDataBase(this, this);
    }

    @Override
    public void onReady() {
        // UIHome.getNextActivityClass picks the home screen, or the version-update screen when
        // updates are pending.
        Intent intent = new Intent(this, UIHome.getNextActivityClass(this));
        startActivity(intent);
        // Finishing takes this screen off the back stack, so back from the home screen does not
        // reopen it and repeat the check.
        finish();
    }

    @Override
    public void onMissingFiles() {
        // Missing files take the same path as absent map data.
        onNoDatabase();
    }

    @Override
    public void onNoDatabase() {
        DebugLog.log(DEBUG, TAG, "checkN3Database");
        N3DatabaseDeleter.checkN3Database(this, new NaviKingListener(this));
    }

    /** Older N3 map data is there: it is offered for deletion, then the download opens. */
    void handleConfirm() {
        N3DatabaseDeleter.buildDeleteDialog(this, new NaviKingNavigationListener(this)).show();
    }
}
