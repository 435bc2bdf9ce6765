/*
 * When a delete operation completes, opens the database download screen built by Dialogs, starting
 * it from the NaviKing activity passed to the constructor.
 */
package com.tortafen;

import android.content.Intent;

import com.tortafen.utility.DeleteCallback;
import com.tortafen.utility.Dialogs;

class NaviKingNavigationListener implements DeleteCallback {
    final NaviKing naviKing;

    NaviKingNavigationListener(NaviKing naviKing) {
        this.naviKing = naviKing;
    }

    @Override
    public void onComplete() {
        startNavigationActivity();
    }

    void startNavigationActivity() {
        Intent intent = Dialogs.createDbDownloadIntent(naviKing);
        naviKing.startActivity(intent);
    }
}
