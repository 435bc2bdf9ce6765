/*
 * Stores the owning place page's current place as a favourite once the user confirms a name in the
 * add-favourite dialog. All place data is read from the page's fields at save time, not when the
 * dialog opened.
 */
package com.tortafen.ui.info;

import android.content.Context;

import com.tortafen.utility.MemberHelper;

/**
 * Saves a place page's place as a favorite under the chosen name and updates the page on success.
 */
class AddressSaveCallback extends com.tortafen.utility.AsyncCallback {
    /**
     * Read when the save runs, so the favourite reflects the page's place at that moment.
     */
    final UIInfoBase owner;
    final Context context;

    AddressSaveCallback(UIInfoBase owner, Context applicationContext) {
        this.owner = owner;
        context = applicationContext;
    }

    @Override
    public void onSave(String name) {
        // The favourite type is worked out from which kind of data the page holds (POI result,
        // position, WGS84 position, business info) together with that data itself.
        int type = owner.favoriteManager.getFavTypeWithCn(owner.hasPoiResult(), owner.hasWgs84Position(), owner.hasBizInfo(), owner.hasPosition(), owner.poiData, owner.ndbResult, owner.position, null);
        // The confirmed name is passed twice. On success the favourite button, a toast and the
        // member state are refreshed; on failure only the failure toast shows.
        if (owner.favoriteManager.addFavFromSource(context, name, name, owner.couponInfoPoi, owner.position, owner.poiData, owner.ndbResult, type, owner.icon, owner.targetKey, owner.callingActivity)) {
            owner.updateFavoriteButton(owner.favoriteButton);
            owner.showFavUpdated();
            MemberHelper.refreshMemberState(context, false);
        } else {
            owner.showFavFailed();
        }
    }

    @Override
    public void onCancel() {
    }
    
}
