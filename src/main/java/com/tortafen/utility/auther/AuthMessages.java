/*
 * Maps the app's version type from AppVersionInfo to a string resource id for each registration
 * dialog: success, overdue, fewer than 30 days left and connection failure. Types 1013 and 1002
 * get their own resources, and every other value falls back to a default. Callers get an id to
 * resolve with the context, not the text itself.
 */
package com.tortafen.utility.auther;

import android.content.Context;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppVersionInfo;

public class AuthMessages {

    public static int getRegisterSuccessMessage(Context context) {
        switch (AppVersionInfo.getVersionType(context)) {
            case 1013:
                return R.string.n5_dlg_msg_xiao_mi_one_year_register_success;
            // Unlike the other three methods, type 1002 here maps to a resource without the n5_
            // prefix.
            case 1002:
                return R.string.n5_dlg_msg_hami_one_year_register_success;
            default:
                return R.string.dlg_msg_hami_one_year_register_success;
        }
    }

    public static int getOverdueMessage(Context context) {
        switch (AppVersionInfo.getVersionType(context)) {
            case 1013:
                return R.string.n5_dlg_msg_xiao_mi_one_year_overdue;
            case 1002:
                return R.string.n5_dlg_msg_hami_one_year_overdue;
            default:
                return R.string.dlg_msg_hami_one_year_overdue;
        }
    }

    public static int getRemainLessThan30DayMessage(Context context) {
        switch (AppVersionInfo.getVersionType(context)) {
            case 1013:
                return R.string.n5_dlg_msg_xiao_mi_one_year_remain_less_than_30day;
            case 1002:
                return R.string.n5_dlg_msg_hami_one_year_remain_less_than_30day;
            default:
                return R.string.dlg_msg_hami_one_year_remain_less_than_30day;
        }
    }

    public static int getConnectFailMessage(Context context) {
        switch (AppVersionInfo.getVersionType(context)) {
            case 1013:
            // Both special types share one connection-failure message.
            case 1002:
                return R.string.dlg_msg_n5_connect_fail;
            default:
                return R.string.dlg_msg_connect_fail;
        }
    }
}
