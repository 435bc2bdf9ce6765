package com.tortafen.ui.navi;

import android.content.Context;

import com.tortafen.utility.AsyncCallback;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.MemberHelper;

class RouteResultListener extends AsyncCallback {

    final MapViewActivity activity;
    final Context context;

    RouteResultListener(MapViewActivity a, Context context) {
        super();
        this.activity = a;
        this.context = context;
    }

    @Override
    public void onSave(String s) {
        // The favourite type is worked out first from the activity's current data and then passed
        // into the add.
        int i = FavoriteManager.getInstance(context).getFavTypeWithCn(
                activity.hasPoiResult(), activity.hasWgs84Position(), activity.hasBizInfo(), activity.hasPosition(),
                activity.poiData, activity.ndbResult, activity.position, activity.poiBarHolder);

        // The same string is passed for two parameters.
        boolean flag = FavoriteManager.getInstance(context).addFavFromSource(
                context, s, s, activity.couponInfoPoi, activity.position, activity.poiData,
                activity.ndbResult, i, activity.icon, activity.targetKey, activity.callingActivity);

        // On success the favourite button, the page and the member state are refreshed; on failure
        // only the failure is shown.
        if (flag) {
            activity.updateFavoriteButton(activity.favoriteButton);
            activity.showResultPanel();
            MemberHelper.refreshMemberState(context, false);
        } else {
            activity.showEmptyPanel();
        }
    }

    @Override
    public void onCancel() {
        // intentionally empty
    }
}
