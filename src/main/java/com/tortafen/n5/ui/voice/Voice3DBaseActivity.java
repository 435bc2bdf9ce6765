/*
 * Base activity that holds the HciCloudAsrSdk instance for the 3D voice screens. initRecognizer
 * creates it on the given handler and also publishes it as voiceSdk. stopRecognition stops
 * recognition when the state is 303 or 304, then stops and releases playback and drops the
 * instance. onPause goes through updateBluetoothTip to run this and reset expectedState to 301.
 */
package com.tortafen.n5.ui.voice;

import android.os.Bundle;
import android.os.Handler;

import com.tortafen.utility.DebugLog;
import com.velvalia.asr.HciCloudAsrSdk;

public abstract class Voice3DBaseActivity extends BaseVoiceActivity {
	
	public static String TAG = "BaseVoiceControl3DActivity";
	public HciCloudAsrSdk hciSdk;

    @Override
	protected void onCreate(Bundle savedinstancestate) {
		super.onCreate(savedinstancestate);
	}
    
    public void stopRecognition(int speakingConfirmButton)
    {
		DebugLog.log(TAG, "stopRecog()");
    	if(speakingConfirmButton==304
    		|| speakingConfirmButton==303)
    	{
    		if(hciSdk!=null)
    		{
    			hciSdk.stopRecog();
    		}
    	}
		if(hciSdk != null) {
			try {
				hciSdk.stopPlay();
				hciSdk.ReleasePlay();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} finally {
				// Nulled in finally, so the reference is dropped even when stopping playback
				// throws.
				hciSdk = null;
			}
		}
    }
	
	void initRecognizer(Handler handler) {
    	hciSdk = new HciCloudAsrSdk(this, handler);
    	voiceSdk = hciSdk;
	}
	
	void updateBluetoothTip()
	{
		stopRecognition(expectedState);
		
		expectedState = 301;
	}
	
	@Override
	protected void onPause() {		
		super.onPause();

		updateBluetoothTip();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
