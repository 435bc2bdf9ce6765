/*
 * Creates the app's alert dialogs. The build* methods return an AlertDialog.Builder that the
 * caller may extend and must show, while the show* methods build and display in one call.
 * Package-private helpers set the title and message from resource ids or strings. The public
 * methods then attach buttons wired either to the small listener classes of this package or to
 * listeners the caller passes in. createDbDownloadIntent is shared with DbDownloadClickListener
 * and DownloadOrFailListener, so every path into the database download screen uses the same
 * task-clearing flags.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.hami.std.R;
import com.tortafen.ui.UIDBDownloadActivity;

/**
 * Holds only static methods and no fields, and each call makes a new builder, so dialogs share no
 * state through this class.
 */
public class Dialogs {

    /**
     * 建立續期提醒對話框
     */
    public static AlertDialog.Builder buildRenewHintDialog(final Context context,
            final DialogInterface.OnClickListener renewListener,
            final DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder bd = new AlertDialog.Builder(context);
        bd.setTitle(context.getString(R.string.scratch_card_renew_hint_title));
        bd.setMessage(context.getString(R.string.scratch_card_renew_hint_desc));
        // Positive runs renewListener and negative runs cancelListener; a null listener still
        // leaves a button that simply closes the dialog.
        bd.setPositiveButton(context.getString(R.string.scratch_card_renew_hint_renew_button),
                                renewListener);
        bd.setNegativeButton(context.getString(R.string.close), cancelListener);

        return bd;
    }

    /**
     * 輸入刮刮卡成功提示
     */
    public static AlertDialog.Builder buildSuccessDialog(final Context context,
            final DialogInterface.OnClickListener listener) {

        AlertDialog.Builder bd = new AlertDialog.Builder(context);
        bd.setTitle(context.getString(R.string.scratch_card_succss_dialog_title));
        bd.setMessage(context.getString(R.string.scratch_card_succss_dialog_descption));
        bd.setPositiveButton(context.getString(R.string.confirm),  listener);

        return bd;
    }

    /**
     * 建立QP過期對話框
     */
    public static AlertDialog.Builder buildQpExpiredDialog(final Context context) {

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(context.getString(R.string.google_qp_expired_title));
        b.setMessage(context.getString(R.string.google_qp_expired));
        // Dismiss rather than cancel, so pressing confirm does not fire an OnCancelListener the
        // caller may add to the returned builder.
        b.setPositiveButton(context.getString(R.string.confirm), createDismissListener());

        return b;
    }

    /**
     * 建立QP無法使用對話框
     */
    public static AlertDialog.Builder buildQpNotAvailableDialog(final Context context) {

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(context.getString(R.string.google_qp_not_avaliable_title));
        b.setMessage(context.getString(R.string.google_qp_not_avaliable));
        b.setPositiveButton(context.getString(R.string.confirm), createDismissListener());
        // Not cancelable, so the back key and outside taps do nothing and the confirm button is
        // the only way to close it.
        b.setCancelable(false);

        return b;
    }


    /**
     * 建立QP版本歡迎對話框
     */
    public static AlertDialog.Builder buildWelcomeQpVersionDialog(final Context context,
            DialogInterface.OnClickListener listener) {

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(context.getString(R.string.welcome));
        b.setMessage(context.getString(R.string.google_std_qp_version_title));
        b.setPositiveButton(context.getString(R.string.confirm), listener);
        // The caller's listener on confirm is the only way out, because cancelling is disabled
        // here.
        b.setCancelable(false);

        return b;
    }

    /**
     * 建立Hami Pass版本歡迎對話框
     */
    public static AlertDialog.Builder buildWelcomeHamiPassDialog(final Context context,
            DialogInterface.OnClickListener listener) {

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(context.getString(R.string.welcome));
        b.setMessage(context.getString(R.string.google_std_hami_pass_version_title));
        b.setPositiveButton(context.getString(R.string.confirm), listener);
        // Same non-cancelable pattern as the QP welcome dialog, differing only in the message
        // resource.
        b.setCancelable(false);

        return b;
    }

    /**
     * 規劃路徑失敗
     */
    public static AlertDialog.Builder buildRoutePlanFailDialog(final Context context) {

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(context.getString(R.string.route_plan_fail));
        b.setMessage(context.getString(R.string.routing_fail_system_navigation_message));
        // The close button dismisses without firing any cancel listener.
        b.setPositiveButton(context.getString(R.string.close), createDismissListener());

        return b;
    }

    /**
     * 建立無法連接網路對話框Alert
     */
    public static AlertDialog.Builder buildNoNetworkDialog(Context context) {

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(context.getString(R.string.no_network_title));
        b.setMessage(context.getString(R.string.no_network_content));

        // Opens the system settings screen and then cancels the dialog.
        b.setPositiveButton(context.getString(R.string.confirm),
                new SettingsClickListener(context));

        // Cancel rather than dismiss, so a caller's OnCancelListener also runs on this neutral
        // button.
        b.setNeutralButton(context.getString(R.string.cancel), new CancelButtonListener());
        return b;
    }

    public static AlertDialog.Builder buildOutOfTryCountDialog(final Context context,
            final DialogInterface.OnClickListener listener) {

        // Passing -1 makes buildResourceTitleMessageDialog skip the title, so only the message is
        // shown.
        AlertDialog.Builder b = buildResourceTitleMessageDialog(context, -1,
                R.string.dialog_register_out_of_try_count);

        b.setPositiveButton(R.string.leave, listener);
        b.setCancelable(false);

        return b;
    }

    public static AlertDialog.Builder buildInputRetryDialog(final Context context,
            final String message,
            final DialogInterface.OnClickListener leaveListener,
            final DialogInterface.OnClickListener reinputListener) {

        // The message argument goes into the title slot and the body stays empty, so the text
        // appears as the dialog title.
        AlertDialog.Builder b = buildStringDialog(context, message, null);

        b.setNegativeButton(R.string.leave, leaveListener);
        // With a null reinputListener the dialog has only the leave button.
        if (reinputListener != null) {
            b.setPositiveButton(R.string.reinput, reinputListener);
        }

        return b;
    }

    public static AlertDialog.Builder buildDbDownloadFinishDialog(final Context context,
            final DialogInterface.OnClickListener neutralListener,
            final DialogInterface.OnClickListener positiveListener) {

        // The title and message given to the helper are replaced by the setTitle and setMessage
        // calls below, because the builder keeps only the last value set.
        AlertDialog.Builder b = buildResourceTitleMessageDialog(context,
                R.string.ui_db_cancel_download, R.string.ui_ask_for_remind_db_temp_file);

        b.setTitle(R.string.dialog_download_db_finish_title);
        b.setMessage(R.string.dialog_download_db_finish_msg);

        b.setPositiveButton(R.string.dialog_download_db_finish_btn_restart, positiveListener);
        // The negative button receives the parameter named neutralListener.
        b.setNegativeButton(R.string.dialog_download_db_finish_btn_next_time, neutralListener);

        b.setCancelable(false);

        return b;
    }

    public static AlertDialog.Builder buildLeaveDownloadDialog(final Context context,
            final DialogInterface.OnClickListener neutralListener,
            final DialogInterface.OnClickListener positiveListener) {

        // As in buildDbDownloadFinishDialog, the helper's title and message are overwritten by the
        // two calls that follow.
        AlertDialog.Builder b = buildResourceTitleMessageDialog(context,
                R.string.ui_db_cancel_download, R.string.ui_ask_for_remind_db_temp_file);
        b.setTitle(R.string.dialog_leave_ui_download_title);
        b.setMessage(R.string.dialog_leave_ui_download_msg);

        b.setPositiveButton(R.string.dialog_leave_ui_download_btn_background_download, positiveListener);
        b.setNegativeButton(R.string.dialog_leave_ui_download_btn_stop_download, neutralListener);

        b.setCancelable(false);

        return b;
    }

    public static AlertDialog.Builder buildCancelDownloadDialog(final Context context,
            final DialogInterface.OnClickListener neutralListener,
            final DialogInterface.OnClickListener positiveListener) {

        // The helper already sets this same title and message; the calls below set them again to
        // identical resources.
        AlertDialog.Builder b = buildResourceTitleMessageDialog(context,
                R.string.ui_db_cancel_download, R.string.ui_ask_for_remind_db_temp_file);
        b.setTitle(R.string.ui_db_cancel_download);
        b.setMessage(R.string.ui_ask_for_remind_db_temp_file);

        b.setPositiveButton(R.string.keep, positiveListener);
        b.setNegativeButton(R.string.delete, neutralListener);

        b.setCancelable(false);

        return b;
    }

    public static AlertDialog.Builder buildStopDownloadDialog(final Context context,
            final DialogInterface.OnClickListener listener) {

        // Title only, with no message body.
        AlertDialog.Builder b = buildTitleDialog(context, R.string.download_apk_to_stop_title);
        b.setPositiveButton(R.string.db_download_stop, listener);
        // Continue only dismisses; the caller's listener runs on the stop button.
        b.setNegativeButton(R.string.contiue, new ContinueDismissListener());

        return b;
    }

    /**
     * 資料庫未下載的對話框：使用者可選擇離開或立即下載
     */
    public static AlertDialog.Builder buildDbNotDownloadedDialog(Activity activity) {

        // Takes an Activity because both button listeners finish it or start the download screen
        // from it.
        AlertDialog.Builder b = buildResourceTitleMessageDialog(activity,
                R.string.ui_db_has_not_download, R.string.you_have_to_download_first);
        b.setCancelable(false);
        b.setNegativeButton(R.string.leave_app, new FinishClickListener(activity));
        // With a network this opens the download screen in a cleared task; without one it shows an
        // error and finishes the activity.
        b.setPositiveButton(R.string.immedialy_download, new DownloadOrFailListener(activity));

        return b;
    }

    public static AlertDialog.Builder buildMissingFileDialog(Activity activity) {

        AlertDialog.Builder b = buildResourceTitleMessageDialog(activity,
                R.string.dialog_check_missing_file_title, R.string.dialog_check_missing_file_content);
        b.setCancelable(false);
        b.setNegativeButton(R.string.leave_app, new ExitClickListener(activity));
        // Unlike buildDbNotDownloadedDialog, download does not check the network first, but it
        // deletes the navigation engine path before starting.
        b.setPositiveButton(R.string.immedialy_download, new DbDownloadClickListener(activity));

        return b;
    }

    public static AlertDialog.Builder buildMessageDialog(Activity activity, String title,
            String message, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder b = buildStringDialog(activity, title, message);
        b.setCancelable(false);
        // A null listener falls back to a plain dismiss, so the close button always works.
        b.setNegativeButton(R.string.close,
                (listener == null) ? new DismissClickListener() : listener);

        return b;
    }

    /**
     * The two integer arguments are passed through to UIDBDownloadActivity.createIntent unchanged.
     */
    public static Intent createDbDownloadIntent(Context context) {

        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        Intent i = UIDBDownloadActivity.createIntent((Activity)context, 2, 1);
        // setFlags replaces any flags createIntent already set. NEW_TASK together with CLEAR_TASK
        // removes the existing activities in the task, so the download screen becomes its root.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return i;
    }

    /**
     * titleRes of -1 means no title; messageRes is always applied, so it must be a valid string
     * id.
     */
    static AlertDialog.Builder buildResourceTitleMessageDialog(Context c, int titleRes, int messageRes) {

        AlertDialog.Builder b = new AlertDialog.Builder(c);
        if (titleRes != -1) {
            b.setTitle(titleRes);
        }
        b.setMessage(messageRes);

        return b;
    }

    static AlertDialog.Builder buildTitleDialog(Context c, int titleRes) {

        AlertDialog.Builder b = new AlertDialog.Builder(c);
        b.setTitle(titleRes);

        return b;
    }

    /**
     * Either string may be null, and a null value leaves that part unset.
     */
    static AlertDialog.Builder buildStringDialog(Context c, String title, String message) {

        AlertDialog.Builder b = new AlertDialog.Builder(c);
        if (null != title) {
            b.setTitle(title);
        }
        if (null != message) {
            b.setMessage(message);
        }

        return b;
    }

    public static AlertDialog.Builder buildNoPermissionDialog(Context context) {

        AlertDialog.Builder b = buildResourceTitleMessageDialog(context, R.string.app_name,
                R.string.dlg_msg_no_permission);
        b.setCancelable(false);

        // Close calls ApiHelper.exitToHome() instead of just closing, and cancelling is disabled,
        // so the user cannot stay in the app from this dialog.
        b.setNegativeButton(R.string.close, new ExitDialogClickListener());
        return b;
    }

    public static AlertDialog.Builder buildOverLimitDialog(Context c,
            DialogInterface.OnClickListener listener) {

        AlertDialog.Builder b = buildResourceTitleMessageDialog(c,
                R.string.dialog_favorite_over_limit_count_title,
                R.string.dialog_favorite_over_limit_count_desc);

        // The negative button only dismisses; the caller's listener runs on continue.
        b.setNegativeButton(R.string.cancle, new LaterClickListener());
        b.setPositiveButton(R.string.contiue, listener);

        return b;
    }

    /**
     * Resolves both resource ids to strings and delegates to showConfirmDialog.
     */
    public static void showResourceConfirmDialog(final Context context, final int titleRes,
            final int message, final Runnable confirmRunnable, final Runnable cancelRunnable) {

        showConfirmDialog(context, context.getString(titleRes), context.getString(message),
                confirmRunnable, cancelRunnable);
    }

    /**
     * Shows immediately and returns nothing, so the caller cannot change the dialog afterwards.
     */
    public static void showConfirmDialog(final Context context, final String title,
            final String message, final Runnable confirmRunnable,
            final Runnable cancelRunnable) {

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        // With cancelable false, the back key and outside taps do not cancel, so cancelRunnable
        // runs only if cancel() is called on the dialog.
        b.setCancelable(false);
        b.setMessage(message);
        b.setTitle(title);

        // Only a positive button is added; a null confirmRunnable leaves a button that just closes
        // the dialog.
        b.setPositiveButton(R.string.dlg_btn_confirm, new RunnableClickListener(confirmRunnable));
        b.setOnCancelListener(new RunnableCancelListener(cancelRunnable));

        b.show();
    }

    /**
     * 建立不支援版本的警示窗
     */
    public static void showVersionNotSupportedDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.dialog_title_version_not_support_localkingfun));
        builder.setMessage(activity.getResources().getString(R.string.dialog_message_version_not_support_localkingfun));
        String confirmStr = activity.getResources().getString(R.string.confirm);
        // The confirm button cancels rather than dismisses.
        builder.setPositiveButton(confirmStr, new CancelClickListener());
        builder.show();
    }

    /**
     * 建立未安裝狀況的警示窗
     */
    public static void showNotInstalledDialog(Activity activity, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.dialog_title_not_install_localkingfun));
        builder.setMessage(activity.getResources().getString(R.string.dialog_message_not_install_localkingfun));
        builder.setPositiveButton(activity.getResources().getString(R.string.download), listener);
        // The neutral button cancels; the caller's listener handles download.
        builder.setNeutralButton(activity.getResources().getString(R.string.cancel), new CancelNeutralListener());
        builder.show();
    }

    /**
     * 建立排序查詢的警示窗
     * @param activity          Context
     * @param sortTypeListener  單選列表Listener
     * @param confirmListener   確定按鈕Listener
     * @param cancelListener    取消按鈕Listener
     */
    public static void showSortDialog(Activity activity, int srotType, DialogInterface.OnClickListener sortTypeListener, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.dilog_srot_title));
        // The item order fixes the indices: 0 is time, 1 is distance, 2 is frequency. srotType
        // must use the same numbering.
        CharSequence[] item = new String[] {
                activity.getResources().getString(R.string.dilog_sort_item_time),
                activity.getResources().getString(R.string.dilog_sort_item_dist),
                activity.getResources().getString(R.string.dilog_sort_item_frequency)
        };
        // srotType is the initially checked index, and -1 checks nothing. The list listener fires
        // on each selection, separate from the confirm and cancel buttons.
        builder.setSingleChoiceItems(item, srotType, sortTypeListener);
        builder.setPositiveButton(activity.getResources().getString(R.string.dilog_btn_confirm), confirmListener);
        builder.setNegativeButton(activity.getResources().getString(R.string.dilog_btn_cancel), cancelListener);
        builder.show();
    }

    /**
     * Returns a new instance on each call.
     */
    public static DialogInterface.OnClickListener createDismissListener() {
        return new DismissOnClickListener();
    }

    /**
     * 展現選擇儲存地點警示窗
     * @param activity          Context
     * @param pathListener      單選列表Listener
     * @param confirmListener   確定按鈕Listener
     * @param cancelListener    取消按鈕Listener
     */
    public static void showDbPathDialog(Activity activity, DialogInterface.OnClickListener pathListener, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {

        // Both sizes are in bytes.
        long inner = DataDirectoryHelper2.getInternalSdcardSize(activity);
        long outer = DataDirectoryHelper2.getExternalSdcardSize(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Dividing by 1024 three times gives gibibytes as a float for the format string; for
        // example, 8589934592 bytes becomes 8.0.
        String innerStr = activity.getResources().getString(R.string.selecte_internal_db, (float) inner / 1024 / 1024 / 1024);
        String outerStr = activity.getResources().getString(R.string.selecte_external_db, (float) outer / 1024 / 1024 / 1024);

        builder.setTitle(activity.getResources().getString(R.string.selecte_db_download_path));

        // Index 0 is internal storage and index 1 is external, matching the two sizes above.
        CharSequence[] item = new String[] {innerStr, outerStr};

        // 未設定時，依內部與外部儲存空間大小決定預設選項
        int option = DownloadPrefs.getSelectedDownloadSdcard(activity);
        // For example, with nothing saved, 32 GiB internal and 16 GiB external, inner > outer
        // holds and sdcardNone becomes the checked option; with equal sizes sdcardFirst is chosen.
        if (option == DownloadPrefs.sdcardUnset) {
            option = inner > outer ? DownloadPrefs.sdcardNone : DownloadPrefs.sdcardFirst;
        }

        builder.setSingleChoiceItems(item, option, pathListener);

        builder.setPositiveButton(activity.getString(R.string.dilog_btn_confirm), confirmListener);
        builder.setNegativeButton(activity.getString(R.string.dilog_btn_cancel), cancelListener);

        builder.show();
    }

    /**
     * 展現選擇下載方式警示窗
     * @param activity          Context
     * @param typeListener      單選列表Listener
     * @param confirmListener   確定按鈕Listener
     * @param cancelListener    取消按鈕Listener
     */
    public static void showDbResDownloadDialog(Activity activity, DialogInterface.OnClickListener typeListener, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.selecte_db_res_download_title));

        CharSequence[] item = new String[] {
                activity.getResources().getString(R.string.selecte_normal_downlad),
                activity.getResources().getString(R.string.selecte_high_speed_downlad)
        };
        // -1 means no saved choice.
        int option = DownloadPrefs.getSelectedDownloadType(activity);
        // default is high speed downloading
        if (option == -1) {
            // Index 1 is the second item, the high-speed entry.
            option = 1;
        }

        builder.setSingleChoiceItems(item, option, typeListener);

        builder.setPositiveButton(activity.getString(R.string.dilog_btn_confirm), confirmListener);
        builder.setNegativeButton(activity.getString(R.string.dilog_btn_cancel), cancelListener);

        builder.show();
    }

    /**
     * 展現檔案衝突警示窗
     * @param context           Context
     * @param confirmListener   確定按鈕Listener
     */
    public static void showDbConflictDialog(Context context, DialogInterface.OnClickListener confirmListener) {

        AlertDialog.Builder b = buildResourceTitleMessageDialog(context,
                R.string.selecte_downlad_db_conflict_title, R.string.selecte_downlad_db_conflict_msg);

        // Cancel only dismisses; continuing is left to confirmListener.
        b.setNegativeButton(R.string.cancle, new ConflictDismissListener());
        b.setPositiveButton(R.string.contiue, confirmListener);

        b.show();
    }

    public static AlertDialog.Builder buildTutorialDialog(Context context) {

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(context.getString(R.string.nkcoupon_tutorial_title));
        b.setMessage(context.getString(R.string.nkcoupon_tutorial_content));

        // A single confirm button that dismisses without firing any cancel listener.
        b.setPositiveButton(context.getString(R.string.confirm), createDismissListener());

        return b;
    }
}
