/*
 * Starts the navigation engine for an activity and wires it up. It passes the screen width and
 * height in pixels, a screen level and a density scale to startEngine, then registers this process
 * id and the command callback, in that order. A RemoteException from any of these calls is logged,
 * and the calls after it are skipped.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.NaviSearchHelper;
import com.tortafen.service.EngineCommandCallbackStub;
import com.tortafen.service.EngineAidlStub;

public class NavigationHelper {
	
	/**
	 * util for get necessary param to start navi engine.
	 */
	public static void setupNavigation(EngineAidlStub engine, final Activity activity, EngineCommandCallbackStub callback) {
	
		try {
			DisplayMetrics dm = ApiHelper.getDisplayMetrics(activity);
			Display dfDisplay = activity.getWindowManager().getDefaultDisplay();

			engine.startEngine(
						dm.widthPixels, 
						dm.heightPixels, 
						NaviSearchHelper.getScreenLevel(dfDisplay),
						NaviEngine.getDensityScale(activity));
			
			engine.setEngineState(android.os.Process.myPid());
			engine.setCommandCallback(callback);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the platform audio service obtained from any Context.
	 */
	public static AudioManager getAudioManager(Context activity) {
		return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

}
