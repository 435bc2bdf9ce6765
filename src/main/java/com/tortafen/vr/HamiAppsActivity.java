/*
 * Activity that starts a store purchase for the product package of the item set earlier through
 * setPurchaseCallback, then handles the store's reply. On an OK result with data for request code
 * 28835, it parses the transaction from the extras and marks the purchase in UiVoiceRestore. It
 * also stores that transaction in UiVoiceRestore, then finishes.
 */
package com.tortafen.vr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tortafen.n5.StoreBilling;
import com.tortafen.n5.ui.voice.UiVoiceRestore;

import net.renvifen.hamiapps.sdk.store.Transaction;

public class HamiAppsActivity extends Activity {
    private Activity hostActivity;
    /**
     * Static, so setPurchaseCallback must run before this activity starts; with no item set,
     * getProductPackage yields "" as the package.
     */
    private static PurchaseItem purchaseCallback = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
            hostActivity = this;
 
            String packageName = PurchaseHelper.getProductPackage(this, purchaseCallback);
            StoreBilling.startPurchase(this, packageName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    public static void setPurchaseCallback(PurchaseItem item) {
        purchaseCallback = item;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code only show a failure toast and leave the activity
        // open.
        if (requestCode == 28835) {
            if (data != null && resultCode == RESULT_OK) {
                Transaction transaction = 
                    net.renvifen.hamiapps.sdk.StoreServiceConnection.parseTransaction(this, 
                                data.getExtras());
                UiVoiceRestore.markPurchased();
                UiVoiceRestore.setTransaction(transaction);
            }
            
            // The activity finishes for code 28835 even when the result was not OK or carried no
            // data.
            hostActivity.finish();
        }
        else {
            Toast.makeText(this, "購買失敗", Toast.LENGTH_SHORT).show();
        }        
    }
}
