/*
 * Callback for license verification: both result and error objects are cast to NoOpResult and
 * routed to their handler. A result code of 1 shows a success toast, saves the VR purchase flag,
 * starts the voice intent when it names a component and finishes the activity. Any other code
 * shows a failure toast, and an error shows a no-connection toast.
 */
package com.tortafen.vr;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tortafen.api.task.ApiCallback;
import com.tortafen.hami.std.R;
import com.tortafen.model.NoOpResult;
import com.tortafen.utility.NaviSettings;

final class VerifyVoiceCallback implements ApiCallback {

    final Activity activity;
    
    VerifyVoiceCallback(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Object result) {
        onVerifyError((NoOpResult) result);
    }

    @Override
    public void onResult(Object result) {
        onVerifyResult((NoOpResult) result);
    }

    //驗證成功
    public void onVerifyResult(NoOpResult result) {
        
        if (result.getResultCode() == 1) {
            
            Toast.makeText(activity, activity.getString(R.string.verify_vr_success),
                    Toast.LENGTH_SHORT).show();
            // The flag is saved before getVoiceIntent, so needsRestore already sees the item as
            // bought when the next screen is chosen.
            NaviSettings.setPurchaseVrBought(activity, true);
            
            Intent intent = VoiceMode.getVoiceIntent(activity, 1);
            // createVoiceIntent can return an Intent with no component, for example when the
            // download screen is needed but there is no network, so only a targeted intent is
            // started.
            if (intent.getComponent() != null)
                activity.startActivity(intent);
            activity.finish();
        }
        else {
            Toast.makeText(activity, activity.getString(R.string.verify_vr_fail),
                    Toast.LENGTH_SHORT).show();
            
        }
    }
    
    //驗證失敗
    public void onVerifyError(NoOpResult result) {
        Toast.makeText(activity, activity.getString(R.string.not_connect_internet),
                Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onCancel(){
        
    }
}
