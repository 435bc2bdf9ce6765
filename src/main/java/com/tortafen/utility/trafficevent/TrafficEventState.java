/*
 * Answers two questions for the map: the TMC setting decides whether events are off, and the guide
 * info of the current part decides highway or not.
 */
package com.tortafen.utility.trafficevent;

import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.navi.PathManager;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.NaviSettings;

import java.util.ArrayList;

/**
 * Whether traffic events are shown (they go with the TMC view setting) and whether the car is on
 * a highway, which is a guide part with kwt_kind above 2.
 */
public class TrafficEventState {

	public static boolean isDisabled() {
		return !NaviSettings.isShowTmcView();
	}

	public static boolean isOnHighway() {
		ArrayList<EX_RG_GUIDE_INFO> guideInfos = PathManager.getGuideInfos();
		int currentPart = EngineApi.RG_GetCurrentPart();
		// Locks the shared guide-info list while walking it. The first info matching the current
		// part decides, and no match means not on a highway.
		synchronized (guideInfos) {
			for (EX_RG_GUIDE_INFO info : guideInfos) {
				if (info.gradeLevel == currentPart) {
					return info.kwt_kind > 2;
				}
			}
		}
		return false;
	}
}
