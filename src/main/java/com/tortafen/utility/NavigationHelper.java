package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;

import com.tortafen.api.utility.DisplayUtil;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.NaviSearchHelper;
import com.tortafen.service.EngineCommandCallbackStub;
import com.tortafen.service.EngineInterface;

public class NavigationHelper {
	
	/**
	 * util for get necessary param to start navi engine.
	 */
	public static void setupNavigation(EngineInterface engine, final Activity activity, EngineCommandCallbackStub callback) {
	
		try {
			DisplayMetrics dm = DisplayUtil.getDisplayMetrics(activity);
			Display dfDisplay = activity.getWindowManager().getDefaultDisplay();

			engine.setScreenInfo(
						dm.widthPixels, 
						dm.heightPixels, 
						NaviSearchHelper.getScreenLevel(dfDisplay),
						NaviEngine.getDensityScale(activity));
			
			engine.setProcessId(android.os.Process.myPid());
			engine.registerCallback(callback);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static AudioManager getAudioManager(Context activity) {
		return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

}
