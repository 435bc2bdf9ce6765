/*
 * Shows a reminder dialog at most once per remaining-days band, then runs an auth check through
 * AuthHelper either from the dialog or at once.
 */
package com.tortafen.utility.auther;

import android.content.Context;

import com.tortafen.hami.std.R;
import com.tortafen.utility.RemainDayPrefs;

public class RemainDayNotifier {

    /**
     * Picks a RemainDayPrefs flag by band: 21-30, 11-20 or 1-10 days. For 25 it reads the 30-day
     * flag and for 5 the 10-day flag; 0, negative values and anything over 30 give false.
     */
    public static boolean hasRemainDays(Context context, int randDay) {
        if (randDay > 20 && randDay <= 30) {
            return RemainDayPrefs.isRemainDayLessThan30Day(context);
        } else if (randDay > 10 && randDay <= 20) {
            return RemainDayPrefs.isRemainDayLessThan20Day(context);
        } else if (randDay > 0 && randDay<= 10) {
            return RemainDayPrefs.isRemainDayLessThan10Day(context);
        }

        return false;
    }

    /**
     * Clears the same band's flag, so that band's dialog stays hidden until something sets the
     * flag again.
     */
    public static void resetRemainDayFlag(Context context, int randDay) {
        if (randDay > 20 && randDay <= 30) {
            RemainDayPrefs.setRemainDayLessThan30Day(context, false);
        } else if (randDay > 10 && randDay <= 20) {
            RemainDayPrefs.setRemainDayLessThan20Day(context, false);
        } else if (randDay > 0 && randDay<= 10) {
            RemainDayPrefs.setRemainDayLessThan10Day(context, false);
        }
    }

    public static void notifyRemainDays(Context context, int remainDay, boolean checkGPS,
                                        int ActivityResult) {
        if (hasRemainDays(context, remainDay)) {
            resetRemainDayFlag(context, remainDay);

            // Both buttons run the auth check, so it happens whichever the user picks. The message
            // always uses the 30-day text filled with remainDay.
            com.tortafen.utility.Dialogs.showConfirmDialog(context,
                    context.getString(R.string.dlg_title_thanks_for_use),
                    context.getString(R.string.dlg_msg_hami_one_year_remain_less_than_30day,
                            remainDay),
                    AuthHelper.createAuthCheckRunnable(context, checkGPS, ActivityResult),
                    AuthHelper.createAuthCheckRunnable(context, checkGPS, ActivityResult));
        } else {
            // With no pending flag, the check runs at once on the calling thread.
            AuthHelper.createAuthCheckRunnable(context, checkGPS, ActivityResult).run();
        }
    }
}
