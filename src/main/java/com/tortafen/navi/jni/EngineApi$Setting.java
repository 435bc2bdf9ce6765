/*
 * Gets and sets engine-held options, mostly in get/set pairs, by forwarding each call once to the
 * object from EngineApi.getEngine(). The getters start from 0 or false and keep that value unless
 * the remote call returns, so any RemoteException leaves the default, including the one
 * getEngine() throws when no engine is set. The setters drop the change after printing the trace.
 * Nothing is cached here, so every getter is a fresh engine call.
 */
package com.tortafen.navi.jni;

import android.os.RemoteException;

/**
 * All methods are static and the class has no fields, so it is used without creating an instance.
 */
public class EngineApi$Setting {

	/**
	 * Returns straight from the try rather than through a local variable, but the fallback is the
	 * same 0 as the other int getters.
	 */
	public static int SYS_GetMapColorMode() {
		try {
			return EngineApi.getEngine().SYS_GetMapColorMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void SYS_SetMapColorMode(int type) {
		try {
			EngineApi.getEngine().SYS_SetMapColorMode(type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static int SYS_GetArriveInfoType() {
		int result = 0;
		try {
			result = EngineApi.getEngine().SYS_GetArriveInfoType();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Forwards to the engine's SYS_SetArriveInfoType, the remote method that SYS_GetArriveInfoType
	 * above reads, even though this wrapper's name differs.
	 */
	public static void SYS_SetArriveInfoTpe(int arrive_time) {
		try {
			EngineApi.getEngine().SYS_SetArriveInfoType(arrive_time);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean SYS_GetShowMiddleStationFirst() {
		boolean result = false;
		try {
			result = EngineApi.getEngine().SYS_GetShowMiddleStationFirst();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void SYS_SetShowMiddleStationFirst(boolean isShowFirst) {
		try {
			EngineApi.getEngine().SYS_SetShowMiddleStationFirst(isShowFirst);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overloaded with SYS_SetExtInfo(int, int, boolean) further down, which reaches a different
	 * engine method, SYS_SetExtInfoUse. Java picks by the third argument's type, so
	 * SYS_SetExtInfo(1, 2, 0) lands here and SYS_SetExtInfo(1, 2, false) lands there.
	 */
	public static void SYS_SetExtInfo(int category_id, int type,
			int is_disable) {
		try {
			EngineApi.getEngine().SYS_SetExtInfo(category_id, type, is_disable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static int SYS_GetShowRoadLimitRuleRingType() {
		int result = 0;
		try {
			result = EngineApi.getEngine().SYS_GetShowRoadLimitRuleRingType();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void SYS_SetShowRoadLimitRuleRingType(int roadLimitRulRing) {
		try {
			EngineApi.getEngine().SYS_SetShowRoadLimitRuleRingType(roadLimitRulRing);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean SYS_GetRemindWarningWithCamera() {
		boolean result = false;
		try {
			result = EngineApi.getEngine().SYS_GetRemindWarningWithCamera();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void SYS_SetRemindWarningWithCamera(boolean isRemind) {
		try {
			EngineApi.getEngine().SYS_SetRemindWarningWithCamera(isRemind);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The value is forwarded as is. Both this class and EngineApi offer SYS_GetUsingRoadSign to
	 * read it back.
	 */
	public static void SYS_SetUsingRoadSign(boolean isUse) {
		try {
			EngineApi.getEngine().SYS_SetUsingRoadSign(isUse);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean SYS_IsShowLaneInfo() {
		boolean result = false;
		try {
			result = EngineApi.getEngine().SYS_IsShowLaneInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void SYS_SetShowLaneInfo(boolean isShow) {
		try {
			EngineApi.getEngine().SYS_SetShowLaneInfo(isShow);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean SYS_IsHighwaySplit() {
		boolean result = false;
		try {
			result = EngineApi.getEngine().SYS_IsHighwaySplit();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void SYS_SetHighwayMode(boolean isHighwaySplit) {
		try {
			EngineApi.getEngine().SYS_SetHighwayMode(isHighwaySplit);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean MV3D_IsShowBuilding() {
		boolean result = false;
		try {
			result = EngineApi.getEngine().MV3D_IsShowBuilding();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void MV3D_ShowBuilding(boolean isShow) {
		try {
			EngineApi.getEngine().MV3D_ShowBuilding(isShow);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean MV3D_IsShowLandmark() {
		boolean result = false;
		try {
			result = EngineApi.getEngine().MV3D_IsShowLandmark();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void MV3D_ShowLandmark(boolean isShow) {
		try {
			EngineApi.getEngine().MV3D_ShowLandmark(isShow);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * No range check: the int reaches the engine as given. SND_TTS_GetVolumn below returns 0 when
	 * no engine is set, whatever was stored.
	 */
	public static void SND_TTS_SetVolumn(int volumn) {
		try {
			EngineApi.getEngine().SND_TTS_SetVolumn(volumn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void MM_SetPlayReRoutingVoice(boolean isPlay) {
		try {
			EngineApi.getEngine().MM_SetPlayReRoutingVoice(isPlay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static int SND_TTS_GetVolumn() {
		int result = 0;
		try {
			result = EngineApi.getEngine().SND_TTS_GetVolumn();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean MM_IsPlayReRoutingVoice() {
		boolean result = false;
		try {
			result = EngineApi.getEngine().MM_IsPlayReRoutingVoice();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void SYS_SetVoiceLanguageType(int index) {
		try {
			EngineApi.getEngine().SYS_SetVoiceLanguageType(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads an int with a 0 fallback. The matching setter in this class is named
	 * SYS_SetDrawGuideLine.
	 */
	public static int SYS_GetGuideLine() {
		int result = 0;
		try {
			result = EngineApi.getEngine().SYS_GetGuideLine();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void SYS_SetDrawGuideLine(int type) {
		try {
			EngineApi.getEngine().SYS_SetDrawGuideLine(type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * EngineApi has its own SYS_GetUsingRoadSign making the same remote call with the same false
	 * fallback.
	 */
	public static boolean SYS_GetUsingRoadSign() {
		boolean result = false;
		try {
			result = EngineApi.getEngine().SYS_GetUsingRoadSign();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int SYS_GetVoiceLanguageType() {
		int type = 0;
		try {
			type = EngineApi.getEngine().SYS_GetVoiceLanguageType();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Despite sharing its name with the three-int overload, this forwards to SYS_SetExtInfoUse.
	 * SYS_GetExtInfo and SYS_GetExtInfo2 below take the same (nModel, nID) pair, returning a
	 * boolean and an int respectively.
	 */
	public static void SYS_SetExtInfo(int nModel, int nID, boolean bUse) {
		try {
			EngineApi.getEngine().SYS_SetExtInfoUse(nModel, nID, bUse);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean SYS_GetExtInfo(int nModel, int nID) {
		boolean result = false;
		try {
			result = EngineApi.getEngine().SYS_GetExtInfo(nModel, nID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same key pair as SYS_GetExtInfo but returns the engine's int, with 0 as the fallback.
	 */
	public static int SYS_GetExtInfo2(int nModel, int nID) {
		int result = 0;
		try {
			result = EngineApi.getEngine().SYS_GetExtInfo2(nModel, nID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void MV3D_ShowPoiCategory(int category, boolean visible) {
		try {
			EngineApi.getEngine().MV3D_ShowPoiCategory(category, visible);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * category is passed as is. A failed call returns false, the same value as a negative engine
	 * answer.
	 */
	public static boolean MV3D_IsShowPoiCategory(int category) {
		boolean result = false;
		try {
			result = EngineApi.getEngine().MV3D_IsShowPoiCategory(category);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
}
