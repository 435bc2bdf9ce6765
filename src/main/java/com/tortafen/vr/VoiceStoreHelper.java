/*
 * Entry points for unlocking the voice feature. License checks run VerifyVoiceTask in an ApiTask,
 * and VerifyVoiceCallback handles the outcome. Billing flows store their listener or callback on
 * MarketBilling before starting it, and store purchases go through StoreBilling using the item's
 * product package. Restore asks StoreBilling to restore the saved transaction, but only when a
 * network is available.
 */
package com.tortafen.vr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tortafen.api.task.ApiTask;
import com.tortafen.hami.std.R;
import com.tortafen.model.NoOpResult;
import com.tortafen.n5.MarketBilling;
import com.tortafen.n5.StoreBilling;
import com.tortafen.n5.MarketBillingCallback;
import com.tortafen.n5.MarketBillingListener;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.NaviSettings;

public class VoiceStoreHelper {
    
    public final static boolean debugMode = DebugLogger.enabled;
    
    //驗證用
    public static void verifyVoiceLicense(Context ctrl, String licenseNo){
        // ctrl must be an Activity, or the cast throws ClassCastException.
        final Activity activity = (Activity) ctrl;
        verifyVoiceLicenseAsync(activity, licenseNo);
    }
    
    public static void verifyVoiceLicenseAsync(Activity activity,
            String licenseNo) {
        ApiTask<NoOpResult> task = new ApiTask<>(activity,
                new VerifyVoiceTask(licenseNo, activity));
        // setCallback returns the task, so execute is chained straight onto it.
        task.setCallback(new VerifyVoiceCallback(activity))
                .execute();
    }
    
    public static void startBillingActivity(Context ctrl, MarketBillingListener listener) {
    
    	// The listener is stored on MarketBilling before startActivity, so it is already set when
    	// that activity is launched.
    	MarketBilling.setBillingListener(listener);
    	
		Intent intent = new Intent();
		intent.setClass(ctrl, MarketBilling.class);
		ctrl.startActivity(intent);
    	
    }
    
    public static void startVoiceBilling(Context ctrl, MarketBillingCallback callback){    	
    	MarketBilling.setBillingCallback(callback);    	
    	MarketBilling.startBilling(ctrl);
    }
    
    
    public static PurchaseItem getVoiceItem(Context ctrl) {
        PurchaseItem item = null;
        
        try {
            // Looks up key 0, the id of the single item PurchaseHelper builds; a
            // NullPointerException leaves the result null.
            item = PurchaseHelper.getPurchaseItems(ctrl)
                    .get(0);
        } catch (NullPointerException exception) {
            exception.toString();
        }

        return item;
    }
    
    public static void purchaseVoiceItem(Context ctrl, PurchaseItem item,
            net.renvifen.hamiapps.sdk.store.ProductBatchListener listener) {

        // The product array holds one package; when the lookup finds nothing, that entry is "" or
        // null.
        StoreBilling.purchaseProducts(ctrl,
                "NAVIKING_PURCHASE",
                new String[] {PurchaseHelper.getProductPackage(ctrl, item)},
                listener);
    }
    
    public static void buyVoiceItem(Context ctrl) {
        // RefreshVoiceRunnable, which calls restoreVoiceContent, and VrReceiptCheckFailRunnable
        // are handed to StoreBilling with the request tag.
        StoreBilling.buyItem(ctrl,
                "NAVIKING_VR_BUY",
                new RefreshVoiceRunnable(ctrl),
                new VrReceiptCheckFailRunnable(ctrl));
    }
    
    public static void restoreVoiceContent(Context ctrl) {
        Runnable restartRunnable = new VrRestartRunnable(ctrl);
        Runnable refundRunnable = new VrRefundFailRunnable(ctrl);
        Runnable installErrorRunnable = new VrInstallErrorRunnable(ctrl);
        
        ConnectivityManager cm = (ConnectivityManager) 
                ctrl.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline,
        // and then nothing is done.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isNetworkConnect = 
                (networkInfo != null && networkInfo.isAvailable());
        
        if (isNetworkConnect) {
            String purchaseId = NaviSettings.getPurchaseVrTransactionId(ctrl);
            String receiptId = NaviSettings.getPurchaseVrTransactionReceipt(ctrl);
            // The saved transaction id and receipt go to StoreBilling with the restart,
            // refund-failure and install-error runnables; ctrl must be an Activity for the cast.
            StoreBilling.restorePurchase((Activity)ctrl, true, purchaseId, receiptId,
                    restartRunnable, refundRunnable, installErrorRunnable);
        }
    }
    
    public static void showInstallError(Context ctrl, String errorCode, String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctrl);
        
        builder.setTitle(ctrl.getResources().getString(R.string.vr_install_error_title));
        builder.setMessage(ctrl.getResources().getString(R.string.vr_install_error_msg));
        // The title and message come from resources, and VrDialogCancelListener handles the
        // confirm click.
        builder.setPositiveButton(R.string.confirm,
                new VrDialogCancelListener()).show();
    }
    
}
