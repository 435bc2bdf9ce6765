package com.tortafen.ui.info;

import android.view.View;

import com.tortafen.utility.DebugLog;
import com.tortafen.utility.FavoriteSyncState;
import com.tortafen.utility.MemberHelper;

class FavoriteClickListener implements View.OnClickListener {
    final UIInfoBase owner;

    FavoriteClickListener(UIInfoBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Calls checkFavorite, which adds through addFavorite. A false result is read as a new
        // add.
        DebugLog.debug(UIInfoBase.TAG, "update favorite data last changed local time");
        FavoriteSyncState.hasPendingChanges();
        MemberHelper.promptLoginIfNeeded(owner, 5, false);
        boolean isFavoriteAdded = !owner.checkFavorite();
        // The over-limit dialog shows only when an add hit the limit; all other clicks just
        // refresh the button.
        boolean shouldShowDialog = isFavoriteAdded && owner.favoriteManager.isFavLimitReached();
        if (shouldShowDialog) {
            owner.showFavoriteDialog();
        } else {
            owner.refreshFavorite();
        }
    }
}
