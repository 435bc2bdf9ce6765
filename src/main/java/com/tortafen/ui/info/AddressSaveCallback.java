package com.tortafen.ui.info;

import android.content.Context;

import com.tortafen.utility.MemberHelper;

/**
 * Saves a favorite under the chosen name and updates the page on success.
 */
class AddressSaveCallback extends com.tortafen.utility.AsyncCallback {
    final UIInfoAddressInfo owner;
    final Context context;

    AddressSaveCallback(UIInfoAddressInfo owner, Context applicationContext) {
        this.owner = owner;
        context = applicationContext;
    }

    @Override
    public void onSave(String name) {
        // The favorite type is computed before the save and is stored on the owner only when the
        // save succeeds.
        int type = owner.favoriteManager.getFavTypeWithCn(owner.hasPoiResult(), owner.hasWgs84Position(), owner.hasBizInfo(), owner.hasPosition(), owner.poiData, owner.ndbResult, owner.position, null);
        if (owner.favoriteManager.addFavFromSource(context, name, name, owner.couponInfoPoi, owner.position, owner.poiData, owner.ndbResult, type, owner.icon, owner.targetKey, owner.callingActivity)) {
            owner.setFavoriteType(type);
            owner.updateFavoriteButton(owner.favoriteButton);
            owner.onFavoriteSaved();
            // Member state is refreshed only after a successful add.
            MemberHelper.refreshMemberState(context, false);
        } else {
            owner.onFavoriteSaveFailed();
        }
    }

    @Override
    public void onCancel() {
    }
    
}
