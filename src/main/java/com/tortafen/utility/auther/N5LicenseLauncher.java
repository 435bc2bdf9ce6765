/*
 * Opens the license-check screens for N5 devices; LicenseChecker2.routeN5Check picks each one by
 * version id. Two methods start check activities directly. The others first test authorization,
 * then either open a screen or show the library's dialog, which needs an Activity context.
 */
package com.tortafen.utility.auther;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tortafen.OpeningActivity;
import com.tortafen.api.model.LicenseModel;
import com.tortafen.api.model.ProductCheck;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.utility.GoogleStdN5hamiPassAuthStatus;
import com.tortafen.utility.HamiPassAuth;

public class N5LicenseLauncher {
    static void launchCheckLicenseN5(Context context) {
        Intent it = new Intent();
        it.setClass(context, CheckLicenseN5.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    static void launchMarketCheckN5(Context context) {
        Intent it = new Intent();
        it.setClass(context, MarketLicenseCheckN5.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    static void checkN5Trial(Context context) {
        boolean isOnline = ApiHelper.isNetworkAvailable(context);
        boolean isDataOpen = HamiPassAuth.isMobileDataConnected(context);
        // Pass authentication needs both a network and an active mobile data connection. If either
        // is missing, the default entry screen opens instead.
        if (!isOnline || !isDataOpen) {
            LicenseChecker2.openDefaultEntry(context);
            return;
        }

        // Clearing the stored pass success first means that only a success from this run counts
        // afterwards; DeclareFlowListener.onSuccess records it.
        GoogleStdN5hamiPassAuthStatus.clearGoogleStdN5hamiPassAuthSuccess(context);
        HamiPassAuth.executeRegisterTask(context, new DeclareFlowListener(context));
    }

    static void openDeclare(Context context) {
        if (ProductCheck.isAuthorized(context, null)) {
            Intent intent = UIDeclareActivity.createIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ProductCheck.createDialog((Activity) context).show();
        }
    }

    static void openOpening(Context context) {
        if (LicenseModel.isAuthorized(context)) {
            // The shared flag is set directly so the opening screen starts as licensed.
            LicenseChecker2.licensed = true;
            Intent it = new Intent();
            it.setClass(context, OpeningActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } else {
            LicenseModel.createDialog((Activity) context).show();
        }
    }
}
