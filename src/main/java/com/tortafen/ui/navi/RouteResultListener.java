package com.tortafen.ui.navi;

import android.content.Context;

import com.tortafen.utility.AsyncCallback;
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
        // The mode is worked out first from the activity's current data and then passed into
        // planning.
        int i = activity.routePlanner.resolveMode(
                activity.hasPoiResult(), activity.hasWgs84Position(), activity.hasBizInfo(), activity.hasPosition(),
                activity.poiData, activity.ndbResult, activity.position, activity.extraFlags);

        // The same string is passed for two parameters.
        boolean flag = activity.routePlanner.planRoute(
                context, s, s, activity.couponInfoPoi, activity.position, activity.poiData,
                activity.ndbResult, i, activity.icon, activity.targetKey, activity.extraData);

        // On success, the mode is applied before the favourite button, the panel and the member
        // state are refreshed. On failure, only the empty panel is shown.
        if (flag) {
            activity.applyMode(i);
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
