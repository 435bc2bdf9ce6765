/*
 * Base activity for voice screens that use VrSdk and the shared static CNPRecog. initSdk builds a
 * VrSdk on the given handler, sets its language, library and resource directories and engine, and
 * publishes it as voiceSdk. stopRecognition stops cnpRecog for state 304 or VrSdk recognition for
 * 303, then, if vrSdk exists, stops playback, destroys the recognizer, releases playback and drops
 * the instance. onPause goes through updateBluetoothTip to run this and reset expectedState to
 * 301.
 */
package com.tortafen.n5.ui.voice;

import android.os.Bundle;
import android.os.Handler;

import com.prilaren.utility.CNPRecog;
import com.prilaren.utility.VrSdk;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.utility.DebugLog;

public abstract class VrSdkBaseActivity extends BaseVoiceActivity {
	
	public static String TAG = "BaseVoiceControlActivity";
	public VrSdk vrSdk;
	/**
	 * Static, so it is shared by all instances and outlives any single activity; releaseCnpRecog
	 * releases and clears it.
	 */
	public static CNPRecog cnpRecog;

    @Override
	protected void onCreate(Bundle savedinstancestate) {
		super.onCreate(savedinstancestate);
	}
    
    public void stopRecognition(int speakingConfirmButton)
    {
    	if(speakingConfirmButton==304)
    	{
    		DebugLog.log(TAG, "mCnpRecog.Stop()");
    		
    		if(cnpRecog!=null)
    		{
    			cnpRecog.Stop();
    		}
    	}
    	else if (speakingConfirmButton==303) {
    		DebugLog.log(TAG, "mVrSdk.stopRecog()");
    		if (vrSdk != null) {
    			vrSdk.stopRecog();
    		}
    	}
		if(vrSdk != null) {
			try {
				vrSdk.stopPlay();
				vrSdk.destroyRecognizer();
				vrSdk.ReleasePlay();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} finally {
				// Nulled in finally, so the reference is dropped even when teardown throws.
				vrSdk = null;
			}
		}
    }
	
	void initSdk(Handler handler) {
		vrSdk = new VrSdk(this, handler);
		vrSdk.specifyLanguage((byte) 4, (byte) 1);
		vrSdk.setLibResDir(LibraryPathResolver.getLibDir(this),
				LibraryPathResolver.getResDir(this));
		vrSdk.setEngine();
    	voiceSdk = vrSdk;
	}
	
	void updateBluetoothTip()
	{
		stopRecognition(expectedState);
		
		expectedState = 301;
	}
	
	public static void releaseCnpRecog() {	
		
        try {
        	if (cnpRecog != null) {
	        	cnpRecog.Release();
	        	
	        	// Cleared only after Release returns; if Release throws, the exception is printed
	        	// and the field keeps the old instance.
	        	cnpRecog = null;
        	}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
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
