/*
 * Runs one pass check on a background thread and saves the verified result; it is started from
 * HamiPassAuth.checkHamiPassOnStart.
 */
package com.tortafen.utility;

import android.content.Context;
import android.util.Log;

import com.tortafen.model.ServiceResponse;

final class HamiPassCheckTask implements Runnable {
    final Context context;

    HamiPassCheckTask(Context context) {
        this.context = context;
    }

    /**
     * Any failure, including network errors and the exceptions verifyAuthResult throws for missing
     * fields, is printed and swallowed, leaving the stored state unchanged.
     */
    @Override
    public void run() {
        Log.i("Cht4GPassAgent", "checkCht4gPassIfGooglePlayLite() start");
        try {
            String hamiPassResult = HamiPassAuth.fetchHamiPassResult();
            Log.i("Cht4GPassAgent", "Cht4GPassAgent Resul:" + hamiPassResult);
            // The state is written only after a reply has been fetched and verified, so a failed
            // fetch never overwrites an earlier result.
            if (hamiPassResult != null) {
                ServiceResponse authResult = ServiceResponse.parseResponse(hamiPassResult);
                boolean isVerified = HamiPassAuth.verifyAuthResult(authResult);
                HamiPassAuth.saveRegisterState(context, isVerified);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
