/*
 * API request that builds a VerifyRequest from the stored auth number as cooperator id, the serial
 * number as license and the device IMEI as user id. It sends that request to
 * CouponContentApi.verifyLicense and returns the NoOpResult.
 */
package com.tortafen.vr;

import android.app.Activity;

import com.tortafen.api.task.ApiRequest;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.model.NoOpResult;
import com.tortafen.model.request.VerifyRequest;
import com.tortafen.utility.RegistrationPrefs;
import com.tortafen.api.CouponContentApi;

final class VerifyVoiceTask implements ApiRequest {

    final String licenseKey;
    final Activity activity;
    
    VerifyVoiceTask(String serialNumber, Activity activity){
        this.licenseKey = serialNumber;
        this.activity = activity;
    }

    @Override
    public Object request() {
        return buildVerifyRequest();
    }
    
    //驗證使用
    public NoOpResult buildVerifyRequest() {
        String licenseNo = licenseKey;
        String userID = ApiHelper.getImei(activity);
        String cooperatorID = RegistrationPrefs.getAuthNumber(activity);
        VerifyRequest verifyReq = 
                new VerifyRequest(cooperatorID, licenseNo, userID);

        // VerifyVoiceCallback treats result code 1 of this result as success.
        NoOpResult result = CouponContentApi.verifyLicense(activity, verifyReq);
        
        return result;
    }
}
