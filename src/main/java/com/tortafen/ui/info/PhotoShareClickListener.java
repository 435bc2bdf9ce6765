/*
 * On save, it makes sure the info screen's activityHelper exists before insertFavorite reads it,
 * then builds the favourite with the entered name. Success shows a notice, refreshes the member
 * state and updates the favourite button; failure shows the failure notice. Cancel does nothing.
 */
package com.tortafen.ui.info;

import com.tortafen.model.FavItemN3;
import com.tortafen.utility.AsyncCallback;
import com.tortafen.utility.FavoriteDbHelper;
import com.tortafen.utility.MemberHelper;

/**
 * Answer of the name dialog for a location or GPS photo: saves the place as a favourite under the
 * name entered.
 */
class PhotoShareClickListener extends AsyncCallback {
	final UIInfoLocationOrGPSPhotoInfo info;

	PhotoShareClickListener(UIInfoLocationOrGPSPhotoInfo info) {
		this.info = info;
	}

	@Override
	public void onSave(String name) {
		info.ensureActivityHelper();
		FavItemN3 item = info.buildFavItem();
		item.setName(name);
		if (FavoriteDbHelper.insertFavorite(info.activityHelper, item)) {
			info.showFavUpdated();
			MemberHelper.refreshMemberState(info, true);
			info.updateFavoriteButton(info.favoriteButton);
		} else {
			info.showFavFailed();
		}
	}

	@Override
	public void onCancel() {
	}
}
