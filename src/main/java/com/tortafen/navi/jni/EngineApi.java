/*
 * Holds one static engine stub reference and exposes the engine's map view, touch, routing,
 * guidance, GPS, sound and timer calls as static methods. setEngine stores the reference,
 * clearEngine drops it, and getEngine returns it or throws RemoteException when it is null. That
 * means each wrapper reaching getEngine fails the same way whether the engine was never set or the
 * call itself broke. A few wrappers check hasEngineCreated first and skip the call, avoiding a
 * printed trace, and several also catch NullPointerException. SYS_SetCarPos is the one wrapper
 * that lets RemoteException reach its caller.
 */
package com.tortafen.navi.jni;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.RemoteException;
import android.view.Surface;

import com.tortafen.NaviKing;
import com.tortafen.service.EngineTimerCallback;
import com.tortafen.service.EngineAidlStub;
import com.tortafen.service.EngineRoutingHandlerCallBack;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.AppUtils;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.MAP_MATCH_RESULT_INFO;
import kr.co.evvovo.engine.struct.MAP_PICK_INFO;
import kr.co.evvovo.engine.struct.MM_IPC_CAND_INFO;
import kr.co.evvovo.engine.struct.POI_INFO;
import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;
import kr.co.evvovo.engine.struct.RG_REMAIN_INFO;
import kr.co.evvovo.engine.struct.SIGNPOST_GUIDEINFO;
import kr.co.evvovo.engine.struct.TMC_ROUTE_INFO;
import kr.co.evvovo.engine.wrap.WrapInt;
import kr.co.evvovo.engine.wrap.WrapString;

/**
 * Static facade over a remote EngineAidlStub binder. Every wrapper swallows RemoteException,
 * prints the stack trace, and returns a fixed fallback value, so callers cannot tell a real engine
 * result from a failed call.
 */
public class EngineApi {

    //General Function
    static EngineAidlStub mEngineAidl;

    /**
     * Only tests the stored reference for null. It does not check whether calls on that stub will
     * succeed.
     */
    public static boolean hasEngineCreated() {
        return mEngineAidl != null;
    }

    /**
     * Replaces any earlier reference without calling anything on it. Later getEngine calls, from
     * here or from the Search and Setting classes, return this object.
     */
    public static void setEngine(EngineAidlStub engine) {
        mEngineAidl = engine;
    }

    /**
     * After this, hasEngineCreated returns false, and each wrapper that reaches getEngine takes
     * its fallback path with a printed trace until setEngine is called again.
     */
    public static void clearEngine() {
        mEngineAidl = null;
    }

    /**
     * Throwing RemoteException for a null reference lets each wrapper use one catch for both the
     * missing and the failing case. Code calling getEngine directly must handle it too, which
     * SYS_SetCarPos does by passing it on to its caller.
     */
    public static EngineAidlStub getEngine() throws RemoteException {
        if (mEngineAidl == null) {
            throw new RemoteException();
        } else
            return mEngineAidl;
    }

    /**
     * The hasEngineCreated guard skips the call when no engine is set, so no trace is printed.
     * defaultValue is only forwarded to the engine: on the skipped path or a failed call the
     * result stays 0, so ApiProxy_getInteger(5, 30) with no engine returns 0, not 30.
     */
    public static int ApiProxy_getInteger(int which, int defaultValue) {
        int result = 0;
        if (EngineApi.hasEngineCreated()) {
            try {
                result = EngineApi.getEngine().ApiProxy_getInteger(which, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Guarded like ApiProxy_getInteger, so with no engine the value is dropped without even a
     * stack trace.
     */
    public static void ApiProxy_setFloat(int which, float value) {
        if (EngineApi.hasEngineCreated()) {
            try {
                EngineApi.getEngine().ApiProxy_setFloat(which, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guarded by hasEngineCreated; returns 0 both when the call is skipped and when it fails.
     */
    public static int RG_GetCurrentPart() {
        int result = 0;
        if (EngineApi.hasEngineCreated()) {
            try {
                result = EngineApi.getEngine().RG_GetCurrentPart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * This class records no view mode. It only forwards the request, so a failure shows up only as
     * a printed trace, and the engine alone knows which mode is active.
     */
    public static void MV3D_SetStandardViewForZoom() {
        try {
            EngineApi.getEngine().MV3D_SetStandardViewForZoom();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetStandardView() {
        try {
            EngineApi.getEngine().MV3D_SetStandardView();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetNorthup() {
        try {
            EngineApi.getEngine().MV3D_SetNorthup();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetHeadingup() {
        try {
            EngineApi.getEngine().MV3D_SetHeadingup();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetDriveViewForZoom() {
        try {
            EngineApi.getEngine().MV3D_SetDriveViewForZoom();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetMixViewForZoom() {
        try {
            EngineApi.getEngine().MV3D_SetMixViewForZoom();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The floats go to the engine unchanged, with no range check against the screen size.
     */
    public static void MV3D_SetScreenCenter(float x, float y) {
        try {
            EngineApi.getEngine().MV3D_SetScreenCenter(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetDriveView() {
        try {
            EngineApi.getEngine().MV3D_SetDriveView();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetMixView() {
        try {
            EngineApi.getEngine().MV3D_SetMixView();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the callback with the current stub only. If no engine is set yet, the registration
     * is lost rather than queued, so it has to be repeated after setEngine.
     */
    public static void setEngineHandlerCallback(EngineRoutingHandlerCallBack callBack) {
        try {
            EngineApi.getEngine().setEngineHandlerCallback(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean SYS_IsUseVoiceGuide() {
        boolean result = false;
        try {
            result = EngineApi.getEngine().SYS_IsUseVoiceGuide();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * context and window are forwarded as the engine's first two ints, and getCityName passes the
     * car's x and y in those slots. name is the output holder and is left untouched when no engine
     * is set.
     */
    public static void ADMIN_GetName(int context, int window, WrapString name) {
        try {
            EngineApi.getEngine().ADMIN_GetName(context, window, name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetPixelPerCentimeter(float pixelPerCm) {
        try {
            EngineApi.getEngine().MV3D_SetPixelPerCentimeter(pixelPerCm);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void SYS_SetResolution(int size_80) {
        try {
            EngineApi.getEngine().SYS_SetResolution(size_80);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetPanning(boolean isPanning) {
        try {
            EngineApi.getEngine().MV3D_SetPanning(isPanning);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The debug log line runs before getEngine, so it is written even when no engine is set and
     * the call then fails.
     */
    public static void MV3D_BeginRotate(int x, int y) {
        DebugLog.log(NaviKing.TAG, "MV3D_BeginRotate");
        try {
            EngineApi.getEngine().MV3D_BeginRotate(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing here pairs this with MV3D_BeginRotate; a call without a prior begin reaches the
     * engine unchanged.
     */
    public static void MV3D_EndRotate() {
        try {
            EngineApi.getEngine().MV3D_EndRotate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV_OnScale(float scaleX, float scaleY) {
        try {
            EngineApi.getEngine().MV_OnScale(scaleX, scaleY);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_ClearSearchMark() {
        try {
            EngineApi.getEngine().MV3D_ClearSearchMark();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two overloads share this name. (int, int) forwards to the engine's UI_OnRotate, while (int,
     * double) forwards to UI_OnRotateAngle. UI_OnRotate(100, 200) picks this one, and
     * UI_OnRotate(0, 90.0) picks the angle overload because of the double literal.
     */
    public static void UI_OnRotate(int cx, int cy) {
        try {
            EngineApi.getEngine().UI_OnRotate(cx, cy);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only when the second argument has type double or float. An int such as 90 selects
     * the (int, int) overload above instead, because it is the more specific match.
     */
    public static void UI_OnRotate(int layer, double deg) {
        try {
            EngineApi.getEngine().UI_OnRotateAngle(layer, deg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_SetTrans(double trans) {
        try {
            EngineApi.getEngine().MV3D_SetTrans(trans);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int MM_GetCurrentRoadSpeed() {
        int result = 0;
        try {
            result = EngineApi.getEngine().MM_GetCurrentRoadSpeed();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * mode is a byte, and method calls do not narrow int constants, so a literal needs a cast, as
     * in UI_SetMapMoveMode((byte) 1, true, false).
     */
    public static void UI_SetMapMoveMode(byte mode, boolean isMoving, boolean isRedraw) {
        try {
            EngineApi.getEngine().UI_SetMapMoveMode(mode, isMoving, isRedraw);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike ApiProxy_getInteger, this has no hasEngineCreated guard, so a missing engine prints a
     * trace. Either way the fallback is 0, not defaultValue.
     */
    public static float ApiProxy_getFloat(int which, float defaultValue) {
        float result = 0;
        try {
            result = EngineApi.getEngine().ApiProxy_getFloat(which, defaultValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unguarded as well: with no engine, the request is dropped after a printed trace.
     */
    public static void ApiProxy_execute(int which) {
        try {
            EngineApi.getEngine().ApiProxy_execute(which);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to an empty string, neither null nor defaultValue, when the call does not reach
     * the engine. A null the engine itself returns is still passed on.
     */
    public static String ApiProxy_getString(int which, String defaultValue) {
        String result = "";
        try {
            result = EngineApi.getEngine().ApiProxy_getString(which, defaultValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    //
    // Custom Methods
    //

    public static String getCityName() {
        // SYS_GetCarPos returns null when the engine is missing or the call fails. ADMIN_GetName
        // is then skipped.
        IPOINT carPos = EngineApi.SYS_GetCarPos();
        // The holder is created before the check so it exists even when the lookup is skipped; the
        // method then returns whatever value a fresh WrapString carries.
        WrapString name = new WrapString();
        if (carPos != null) {
            EngineApi.ADMIN_GetName(carPos.x, carPos.y, name);
        }

        return name.value;
    }

    /**
     * The flag lives in the engine, not in this class. This getter returns false when no engine is
     * set or the call fails.
     */
    public static boolean getIsNowTimeProc() {
        boolean result = false;
        try {
            result = EngineApi.getEngine().getIsNowTimeProc();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setIsNowTimeProc(boolean value) {
        try {
            EngineApi.getEngine().setIsNowTimeProc(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarded as is. getIsTimerLock below reads it back, returning false on failure.
     */
    public static void setTimerLock(boolean value) {
        try {
            EngineApi.getEngine().setTimerLock(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean getIsTimerLock() {
        boolean result = false;
        try {
            result = EngineApi.getEngine().getIsTimerLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double MV_Scr2MapWidth(int screenWidth) {
        double result = 0;
        try {
            result = EngineApi.getEngine().MV_Scr2MapWidth(screenWidth);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * index is passed unchecked, and 0 is returned on failure.
     */
    public static int getTtsError(int index) {
        int result = 0;
        try {
            result = EngineApi.getEngine().getTtsError(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void SYS_SetUseVoiceGuide(boolean isUse) {
        try {
            EngineApi.getEngine().SYS_SetUseVoiceGuide(isUse);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the same engine UI_OnTouch as the UI_OnTouch wrapper further down, with
     * identical arguments and handling.
     */
    public static void onUiTouch(int event, int cx, int cy, int direction) {
        try {
            EngineApi.getEngine().UI_OnTouch(event, cx, cy, direction);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * No limit check is made here. MV3D_IsCanZoomIn is a separate call a caller can make first,
     * and it returns false on failure.
     */
    public static void UI_ZoomIn() {
        try {
            EngineApi.getEngine().UI_ZoomIn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void UI_ZoomOut() {
        try {
            EngineApi.getEngine().UI_ZoomOut();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to 1000 rather than 0, so a caller using the result as a period never gets a zero
     * interval from the failure path.
     */
    public static int SYS_GetMainTimerInterval() {
        try {
            return EngineApi.getEngine().SYS_GetMainTimerInterval();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 1000;
    }

    /**
     * Like setEngineHandlerCallback, the handler is not kept here, so it is lost if no engine is
     * set at the time of the call.
     */
    public static void setTimerHandler(EngineTimerCallback engineApi) {
        try {
            EngineApi.getEngine().setTimerHandler(engineApi);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void clearHandler() {
        try {
            EngineApi.getEngine().clearHandler();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean RG_IsAble() {
        try {
            return EngineApi.getEngine().RG_IsAble();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int RG_GetSequenceNo() {
        try {
            return EngineApi.getEngine().RG_GetSequenceNo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The fallback is true, unlike the false returned by most boolean wrappers here, so a failed
     * call reports the positive answer.
     */
    public static boolean SYS_IsCarToCenter() {
        try {
            return EngineApi.getEngine().SYS_IsCarToCenter();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean MV3D_IsCanZoomIn() {
        try {
            return EngineApi.getEngine().MV3D_IsCanZoomIn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean MV3D_IsCanZoomOut() {
        try {
            return EngineApi.getEngine().MV3D_IsCanZoomOut();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the engine's int, or 0 on failure.
     */
    public static int RG_GetPastDist() {
        try {
            return EngineApi.getEngine().RG_GetPastDist();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void MV3D_SetDisplayCarMode(boolean flag) {
        try {
            EngineApi.getEngine().MV3D_SetDisplayCarMode(flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Void, with two holders. With no engine set both keep their prior values, so preloading them
     * with something like -1 lets a caller spot that case.
     */
    public static void MV_GetExtViewSize(WrapInt w, WrapInt h) {
        try {
            EngineApi.getEngine().MV_GetExtViewSize(w, h);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int GUIDE_Underpass_IsOkay() {
        try {
            return EngineApi.getEngine().GUIDE_Underpass_IsOkay();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns raw image bytes, with width, height and size reported through the holders. On a null
     * return, the holders should not be read as describing an image.
     */
    public static byte[] GUIDE_Underpass_GetNextImage(int index, WrapInt width, WrapInt height, WrapInt size) {
        try {
            return EngineApi.getEngine().GUIDE_Underpass_GetNextImage(index, width, height, size);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void RG_DemoScroll(int speed, int iDestSec) {
        try {
            EngineApi.getEngine().RG_DemoScroll(speed, iDestSec);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public static void LANE_Reset() {
        try {
            EngineApi.getEngine().LANE_Reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void CPF_Reset() {
        try {
            EngineApi.getEngine().CPF_Reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the engine's int even though it is a setter, and 0 on failure.
     */
    public static int SYS_SetExtMode(int category_id) {
        try {
            return EngineApi.getEngine().SYS_SetExtMode(category_id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean UI_GoCurrent() {
        try {
            return EngineApi.getEngine().UI_GoCurrent();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * pause_ms is forwarded unchanged; no clamping is done here.
     */
    public static void SYS_PauseAutoLevel(int pause_ms) {
        try {
            EngineApi.getEngine().SYS_PauseAutoLevel(pause_ms);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean IPC_HasNearRoad() {
        try {
            return EngineApi.getEngine().IPC_HasNearRoad();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int IPC_FindNearRoad() {
        try {
            return EngineApi.getEngine().IPC_FindNearRoad();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * candidates is a caller-allocated array and maxCount is passed separately. Nothing here
     * compares maxCount with candidates.length, so the caller keeps them in step, for example new
     * MM_IPC_CAND_INFO[5] with maxCount 5. On failure the count is 0.
     */
    public static int IPC_GetCandidates(MM_IPC_CAND_INFO[] candidates, int maxCount) {
        try {
            return EngineApi.getEngine().IPC_GetCandidates(candidates, maxCount);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * index is passed unchecked against any earlier candidate count.
     */
    public static void IPC_ChangeRoad(int index) {
        try {
            EngineApi.getEngine().IPC_ChangeRoad(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static float SYS_SearchRoadMileageNumber_CurrentPos() {
        try {
            return EngineApi.getEngine().SYS_SearchRoadMileageNumber_CurrentPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Void; mapMatchInfo is left as passed when no engine is set.
     */
    public static void MM_GetResult(MAP_MATCH_RESULT_INFO mapMatchInfo) {
        try {
            EngineApi.getEngine().MM_GetResult(mapMatchInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to an empty string, matching SYS_GetRoadName, rather than null.
     */
    public static String getCurrentRoadName() {
        try {
            return EngineApi.getEngine().getCurrentRoadName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void IPC_Clear() {
        try {
            EngineApi.getEngine().IPC_Clear();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int UI_GetJunctionViewDistance() {
        try {
            return EngineApi.getEngine().UI_GetJunctionViewDistance();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int UI_GetJunctionDrawDistance() {
        try {
            return EngineApi.getEngine().UI_GetJunctionDrawDistance();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int GUIDE_GetEntryRemainDist() {
        try {
            return EngineApi.getEngine().GUIDE_GetEntryRemainDist();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int MV3D_GetZf() {
        try {
            return EngineApi.getEngine().MV3D_GetZf();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean RG_IsEndTouchDown() {
        try {
            return EngineApi.getEngine().RG_IsEndTouchDown();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A failed count gives 0, so a loop fetching entries with GUIDE_GetCurrSignpostInfoAt runs
     * zero times. That getter takes only an index, not this type.
     */
    public static int GUIDE_GetCurrSignpostInfoCount(int type) {
        try {
            return EngineApi.getEngine().GUIDE_GetCurrSignpostInfoCount(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Void: guideInfo is the only output and is left as passed when no engine is set.
     */
    public static void GUIDE_GetCurrSignpostInfoAt(int index, SIGNPOST_GUIDEINFO guideInfo) {
        try {
            EngineApi.getEngine().GUIDE_GetCurrSignpostInfoAt(index, guideInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same remote call and false fallback as EngineApi$Setting.SYS_GetUsingRoadSign.
     */
    public static boolean SYS_GetUsingRoadSign() {
        try {
            return EngineApi.getEngine().SYS_GetUsingRoadSign();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * remainInfo is handed to the engine, and the boolean reply is returned, with false on
     * failure.
     */
    public static boolean RG_GetRemainInfo(RG_REMAIN_INFO remainInfo) {
        try {
            return EngineApi.getEngine().RG_GetRemainInfo(remainInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int UI_GetDisplayCPF_Dist() {
        try {
            return EngineApi.getEngine().UI_GetDisplayCPF_Dist();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int UI_GetDisplayCPF_Type() {
        try {
            return EngineApi.getEngine().UI_GetDisplayCPF_Type();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int UI_GetDisplayCPF_Limit() {
        try {
            return EngineApi.getEngine().UI_GetDisplayCPF_Limit();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * part is an int, but the length comes back as a double, with 0 on failure.
     */
    public static double RG_GetPartLength(int part) {
        try {
            return EngineApi.getEngine().RG_GetPartLength(part);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Unlike most position calls here, x and y are doubles. routeInfo is left as passed when no
     * engine is set.
     */
    public static boolean TMC_FindInRouteByRoadId(int roadId, double x, double y, TMC_ROUTE_INFO routeInfo) {
        try {
            return EngineApi.getEngine().TMC_FindInRouteByRoadId(roadId, x, y, routeInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int RG_GetPartNum(int index) {
        try {
            return EngineApi.getEngine().RG_GetPartNum(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean SYS_IsStartPos() {
        try {
            return EngineApi.getEngine().SYS_IsStartPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The surface calls are forwarded one to one. If no engine is set when a surface event
     * arrives, that event is lost and is not replayed when setEngine is called later.
     */
    public static void MV3D_OnSurfaceChanged(Surface surface, int width, int height) {
        try {
            EngineApi.getEngine().MV3D_OnSurfaceChanged(surface, width, height);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_OnSurfaceCreated(Surface surface) {
        try {
            EngineApi.getEngine().MV3D_OnSurfaceCreated(surface);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_OnSurfaceDestroyed(Surface surface) {
        try {
            EngineApi.getEngine().MV3D_OnSurfaceDestroyed(surface);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three holders are filled by one call. With no engine, all three keep the caller's values.
     */
    public static void MV_GetZoomInfo(WrapInt zoom, WrapInt minZoom, WrapInt maxZoom) {
        try {
            EngineApi.getEngine().MV_GetZoomInfo(zoom, minZoom, maxZoom);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_OnMouseDown(int x, int y) {
        try {
            EngineApi.getEngine().MV3D_OnMouseDown(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_OnMouseMove(int x, int y) {
        try {
            EngineApi.getEngine().MV3D_OnMouseMove(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same remote call as onUiTouch above; the two are interchangeable.
     */
    public static void UI_OnTouch(int event, int cx, int cy, int direction) {
        try {
            EngineApi.getEngine().UI_OnTouch(event, cx, cy, direction);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * All six values are ints, passed in the order index, prn, elevation, azimuth, snr, used. No
     * range checks are made here.
     */
    public static void GPS_Android_setSatellite(int index, int prn, int elevation, int azimuth, int snr, int used) {
        try {
            EngineApi.getEngine().GPS_Android_setSatellite(index, prn, elevation, azimuth, snr, used);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static String SYS_GetRoadName(int roadId, int carX, int carY) {
        try {
            return EngineApi.getEngine().SYS_GetRoadName(roadId, carX, carY);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the engine's int, with 0 as the fallback, and SYS_GetRoadName takes the resulting
     * roadId together with the same car position.
     */
    public static int SYS_GetRoadId(int carX, int carY, int searchRange) {
        try {
            return EngineApi.getEngine().SYS_GetRoadId(carX, carY, searchRange);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null on failure. Callers such as getCityName check for it before use.
     */
    public static IPOINT SYS_GetCarPos() {
        try {
            return EngineApi.getEngine().SYS_GetCarPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null on failure, not an empty array, so callers check before reading length.
     */
    public static int[] GUIDE_GetCurrentLaneInfo() {
        try {
            return EngineApi.getEngine().GUIDE_GetCurrentLaneInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void SYS_ReloadSNDData(String filePath) {
        try {
            EngineApi.getEngine().SYS_ReloadSNDData(filePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The engine's byte reply is converted to shorts by AppUtils.bytesToShorts before returning.
     * The extra NullPointerException catch means such an exception raised along the way also ends
     * in the null return instead of propagating.
     */
    public static short[] SND_GetTTSBuffer(String ttsText) {
        short[] snd_data;
        try {
            byte[] bytesFromEngine = EngineApi.getEngine().SND_GetTTSBuffer(ttsText);
            snd_data = AppUtils.bytesToShorts(bytesFromEngine);

            return snd_data;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void SYS_PauseMoveCenter() {
        try {
            EngineApi.getEngine().SYS_PauseMoveCenter();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int MV3D_GetSearchResultOnPick(int x, int y) {
        try {
            return EngineApi.getEngine().MV3D_GetSearchResultOnPick(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void MV3D_ZoomAllSearchMark() {
        try {
            EngineApi.getEngine().MV3D_ZoomAllSearchMark();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same argument shape as MV3D_AddSearchMark (x, y, index, isSelected). Parking marks are
     * cleared and fitted by their own calls, MV3D_ClearParkingLotMark and
     * MV3D_ZoomAllParkingLotMark.
     */
    public static void MV3D_AddParkingLotMark(int x, int y, int index, boolean isSelected) {
        try {
            EngineApi.getEngine().MV3D_AddParkingLotMark(x, y, index, isSelected);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_ClearParkingLotMark() {
        try {
            EngineApi.getEngine().MV3D_ClearParkingLotMark();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_ZoomAllParkingLotMark() {
        try {
            EngineApi.getEngine().MV3D_ZoomAllParkingLotMark();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the engine's int for the picked screen point, or 0 on failure.
     */
    public static int MV3D_GetParkingLotResultOnPick(int x, int y) {
        try {
            return EngineApi.getEngine().MV3D_GetParkingLotResultOnPick(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void MV3D_AddSearchMark(int x, int y, int index, boolean isSelected) {
        try {
            EngineApi.getEngine().MV3D_AddSearchMark(x, y, index, isSelected);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int MV3D_GetVehicleMark(int type) {
        try {
            return EngineApi.getEngine().MV3D_GetVehicleMark(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * type and mark are both ints passed positionally. MV3D_GetVehicleMark(type) returns 0 on
     * failure.
     */
    public static void MV3D_SetVehicleMark(int type, int mark) {
        try {
            EngineApi.getEngine().MV3D_SetVehicleMark(type, mark);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int CAMERA_IsSound(int type) {
        try {
            return EngineApi.getEngine().CAMERA_IsSound(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Guarded by hasEngineCreated, unlike CAMERA_IsSound. With no engine, a set is silently
     * skipped, while a get prints a trace and returns 0.
     */
    public static void CAMERA_SetSound(int type, int isSound) {
        if (EngineApi.hasEngineCreated()) {
            try {
                EngineApi.getEngine().CAMERA_SetSound(type, isSound);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * name and address are forwarded as given, alongside the int position and deep_zoom.
     */
    public static void SYS_SetSearchPos(int x, int y, int deep_zoom, String name, String address) {
        try {
            EngineApi.getEngine().SYS_SetSearchPos(x, y, deep_zoom, name, address);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean MV_GetPickOnMap(int x, int y, int range, MAP_PICK_INFO pickInfo) {
        try {
            return EngineApi.getEngine().MV_GetPickOnMap(x, y, range, pickInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int SYS_CalcDistance(int x1, int y1, int x2, int y2) {
        int result = 0;
        try {
            result = EngineApi.getEngine().SYS_CalcDistance(x1, y1, x2, y2);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes double coordinates but returns an int distance, with 0 on failure, as SYS_CalcDistance
     * does for int coordinates.
     */
    public static int SYS_CalcDistanceWithWGS84(double x1, double y1, double x2, double y2) {
        int result = 0;
        try {
            result = EngineApi.getEngine().SYS_CalcDistanceWithWGS84(x1, y1, x2, y2);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null on failure, so callers null-check before reading the point.
     */
    public static IPOINT NET_FindLinkPosWithRoadId(int roadId, int x, int y) {
        try {
            return EngineApi.getEngine().NET_FindLinkPosWithRoadId(roadId, x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Declares RemoteException instead of catching it, so callers must handle it, including the
     * one thrown when no engine is set. x and y are widened to double, so SYS_SetCarPos(1200, 340)
     * sends 1200.0 and 340.0.
     */
    public static void SYS_SetCarPos(int x, int y) throws RemoteException {
        EngineApi.getEngine().SYS_SetCarPos((double) x, (double) y);
    }

    /**
     * Same widening to double as SYS_SetCarPos, but the exception is caught here rather than
     * thrown.
     */
    public static void SYS_SetCarPos_ForSearch(int x, int y) {
        try {
            EngineApi.getEngine().SYS_SetCarPos_ForSearch((double) x, (double) y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * MVR_SetScreenSize and MVS_SetScreenSize forward to separate engine methods with the same
     * (width, height) shape.
     */
    public static void MVR_SetScreenSize(int width, int height) {
        try {
            EngineApi.getEngine().MVR_SetScreenSize(width, height);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MVR_SetZoom(int preCarZoom, int preZf) {
        try {
            EngineApi.getEngine().MVR_SetZoom(preCarZoom, preZf);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on failure. The three holders keep the caller's values when no engine is set.
     */
    public static byte[] getJunctionViewBitmap(WrapInt w, WrapInt h, WrapString filename) {
        byte[] imageBytes = null;
        try {
            imageBytes = EngineApi.getEngine().getJunctionViewBitmap(w, h, filename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return imageBytes;
    }

    public static void RG_GuideRemoveAll() {
        try {
            EngineApi.getEngine().RG_GuideRemoveAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean UI_RouteCancel(boolean checkCancel) {
        try {
            return EngineApi.getEngine().UI_RouteCancel(checkCancel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Guarded by hasEngineCreated; returns false both when skipped and on a failed call.
     */
    public static boolean SYS_ResetRPPos(int which, boolean isPopup) {
        boolean result = false;
        if (EngineApi.hasEngineCreated()) {
            try {
                result = EngineApi.getEngine().SYS_ResetRPPos(which, isPopup);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void MVS_SetZoom(int zoom, int zf) {
        try {
            EngineApi.getEngine().MVS_SetZoom(zoom, zf);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean SYS_GetSearchPos(POI_INFO poiInfo) {
        try {
            return EngineApi.getEngine().SYS_GetSearchPos(poiInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int UI_CheckStartPos() {
        try {
            return EngineApi.getEngine().UI_CheckStartPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int UI_CheckMidPos() {
        try {
            return EngineApi.getEngine().UI_CheckMidPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int UI_CheckEndPos() {
        try {
            return EngineApi.getEngine().UI_CheckEndPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Both flags are booleans in fixed order, so a swap compiles. UI_SetMidPos adds a leading
     * usePass, making three booleans there.
     */
    public static void UI_SetStartPos(boolean isCar, boolean useDistrictInfo) {
        try {
            EngineApi.getEngine().UI_SetStartPos(isCar, useDistrictInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void UI_SetMidPos(boolean usePass, boolean isCar, boolean useDistrictInfo) {
        try {
            EngineApi.getEngine().UI_SetMidPos(usePass, isCar, useDistrictInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void UI_SetEndPos(boolean isCar, boolean useDistrictInfo) {
        try {
            EngineApi.getEngine().UI_SetEndPos(isCar, useDistrictInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void UI_SetRpIdx(int roadIndex){
        try {
            EngineApi.getEngine().UI_SetRpIdx(roadIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int getPid() {
        int pid = 0;
        try {
            pid = EngineApi.getEngine().getPid();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return pid;
    }

    /**
     * The four boolean flags are positional, and any reordering compiles. cost is a holder passed
     * to the engine: with no engine set it keeps the caller's value and the method returns false.
     */
    public static boolean UI_RoutePlan(boolean isSave, boolean isSimul , boolean isRouteChangeAndConfirm, int car_speed, WrapInt cost, boolean isShowAlert) {
        boolean result = false;
        try {
            result = EngineApi.getEngine().UI_RoutePlan(isSave, isSimul, isRouteChangeAndConfirm, car_speed, cost, isShowAlert);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void UI_MapBackup() {
        try {
            EngineApi.getEngine().UI_MapBackup();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean UI_showRouteInfo(int index) {
        try {
            return EngineApi.getEngine().UI_showRouteInfo(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void UI_Invalidate(int deepRedraw) {
        try {
            EngineApi.getEngine().UI_Invalidate(deepRedraw);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three ints followed by two booleans, forwarded in this order without checks.
     */
    public static void UI_SetRoutePlanOption(int carType, int carWeight, int fuel, boolean isTraffic, boolean isFerry) {
        try {
            EngineApi.getEngine().UI_SetRoutePlanOption(carType, carWeight, fuel, isTraffic, isFerry);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void RG_SetIndex(int index) {
        try {
            EngineApi.getEngine().RG_SetIndex(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_DrawRouteAll() {
        try {
            EngineApi.getEngine().MV3D_DrawRouteAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV3D_DrawRouteSelected() {
        try {
            EngineApi.getEngine().MV3D_DrawRouteSelected();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a route index, while RG_GetTotalTime and RG_GetTotalFare below take none. All three
     * return 0 on failure.
     */
    public static int RG_GetTotalDist(int index) {
        try {
            return EngineApi.getEngine().RG_GetTotalDist(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int RG_GetTotalTime() {
        try {
            return EngineApi.getEngine().RG_GetTotalTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int RG_GetTotalFare() {
        try {
            return EngineApi.getEngine().RG_GetTotalFare();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void MVR_SetZoomRouteAll() {
        try {
            EngineApi.getEngine().MVR_SetZoomRouteAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * MV3D_GetZf above reads this value back, returning 0 on failure.
     */
    public static void MV3D_SetZf(int zf) {
        try {
            EngineApi.getEngine().MV3D_SetZf(zf);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MVS_SetScreenSize(int width, int height) {
        try {
            EngineApi.getEngine().MVS_SetScreenSize(width, height);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void MV_SetCameraNormal() {
        try {
            EngineApi.getEngine().MV_SetCameraNormal();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The counter lives in the engine. A get followed by a set from here is two separate remote
     * calls, while addTimerCount asks for the increment in one call.
     */
    public static int getTimerCount() {
        int result = 0;
        try {
            result = EngineApi.getEngine().getTimerCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setTimerCount(int value) {
        try {
            EngineApi.getEngine().setTimerCount(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void addTimerCount() {
        try {
            EngineApi.getEngine().addTimerCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value lives in the engine. setIsActive writes it, countDownIsActive returns the engine's
     * int from its own call, and all three fall back to 0 or do nothing on failure.
     */
    public static int getIsActive() {
        int result = 0;
        try {
            result = EngineApi.getEngine().getIsActive();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setIsActive(int value) {
        try {
            EngineApi.getEngine().setIsActive(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int countDownIsActive() {
        int result = 0;
        try {
            result = EngineApi.getEngine().countDownIsActive();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean SYS_SetRPPos(int x, int y, int type, int charging_state, String address, boolean is_startPos) {
        try {
            return EngineApi.getEngine().SYS_SetRPPos(x, y, type, charging_state, address, is_startPos);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void RG_GuideRemove(int index) {
        try {
            EngineApi.getEngine().RG_GuideRemove(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guarded by hasEngineCreated, so with no engine it returns 0 without printing a trace.
     */
    public static int UI_IsInitOK() {
        int result = 0;
        if (EngineApi.hasEngineCreated()) {
            try {
                result = EngineApi.getEngine().UI_IsInitOK();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * These RP_AddAvoidance methods return the engine's int, while the avoid_add methods further
     * down are void. Each forwards to its own engine method.
     */
    public static int RP_AddAvoidanceWithNodePosition(int x, int y) {
        int result = 0;
        try {
            result = EngineApi.getEngine().RP_AddAvoidanceWithNodePosition(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int RP_AddAvoidanceWithArea(int x1, int y1, int x2, int y2) {
        int result = 0;
        try {
            result = EngineApi.getEngine().RP_AddAvoidanceWithArea(x1, y1, x2, y2);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int RP_AddAvoidanceWithRoadId(int roadId) {
        int result = 0;
        try {
            result = EngineApi.getEngine().RP_AddAvoidanceWithRoadId(roadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int RG_GetIndex() {
        try {
            return EngineApi.getEngine().RG_GetIndex();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean UI_GuideDemo() {
        try {
            return EngineApi.getEngine().UI_GuideDemo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String SYS_GetEngineVersion() {
        try {
            return EngineApi.getEngine().SYS_GetEngineVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String SYS_GetEngineDate() {
        try {
            return EngineApi.getEngine().SYS_GetEngineDate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Void: nothing here confirms the reset, and the later avoid_add calls are forwarded
     * regardless.
     */
    public static void avoid_reset() {
        try {
            EngineApi.getEngine().avoid_reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void avoid_add_road_id(int roadId){
        try {
            EngineApi.getEngine().avoid_add_road_id(roadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void avoid_add_position(int x, int y){
        try {
            EngineApi.getEngine().avoid_add_position(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void avoid_add_area(int x1, int y1, int x2, int y2) {
        try {
            EngineApi.getEngine().avoid_add_area(x1, y1, x2, y2);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on failure. guideInfo is left as passed when no engine is set.
     */
    public static boolean RG_GetGuideInfo(int index, RG_GUIDE_INFO guideInfo, boolean isCurrent, boolean isDetail) {
        boolean result = false;
        try {
            result = EngineApi.getEngine().RG_GetGuideInfo(index, guideInfo, isCurrent, isDetail);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void MV3D_WaitRendering(boolean wait) {
        try {
            EngineApi.getEngine().MV3D_WaitRendering(wait);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Distinct from hasEngineCreated, which only checks the local reference. This asks the engine,
     * and returns false when no engine is set or the call fails.
     */
    public static boolean hasInit() {
        try {
            return EngineApi.getEngine().hasInit();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setToForeground() {
        try {
            EngineApi.getEngine().setToForeground();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * An instance method, unlike setToForeground, so it needs an EngineApi object. The class's
     * only field is static, so any instance reaches the same engine.
     */
    public void stopServiceForeground() {
        try {
            EngineApi.getEngine().stopServiceForeground();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static byte[] getEntryBitmap() {
        try {
            return EngineApi.getEngine().getEntryBitmap();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does not clear the stored reference, so hasEngineCreated keeps returning true after this
     * until clearEngine is called.
     */
    public static void stopEngineService() {
        try {
            EngineApi.getEngine().stopEngineService();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * fromBitmap is handed to the engine as is. The result is null on failure.
     */
    public static Bitmap getBitmapCopy(Bitmap fromBitmap) {

        try {
            return EngineApi.getEngine().getBitmapCopy(fromBitmap);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

	public static void GPS_Android_SetInfo(Location location) {
		  try {
			  EngineApi.getEngine().GPS_Android_SetInfo(location);
		    } catch (RemoteException e) {
		      e.printStackTrace();
		    }
	}

    /**
     * Also catches NullPointerException, so one thrown along the call path ends as false as well.
     */
    public static boolean hasSoftMobileEngine() {
        try {
            return EngineApi.getEngine().hasSoftMobileEngine();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return false;
    }

	/**
	 * capkey is forwarded as is. Both RemoteException and NullPointerException are caught.
	 */
	public static void SND_SetCapkey(String capkey) {;
		  try {
			  EngineApi.getEngine().SND_SetCapkey(capkey);
		    } catch (RemoteException e) {
		      e.printStackTrace();
		    }
	    catch (NullPointerException e) {
	      e.printStackTrace();
	    }
	}

    /**
     * Nothing here tracks whether logging is active, so starting twice, or calling GPS_LogEnd
     * without a start, is left to the engine.
     */
    public static void GPS_LogStart(String filePath) {;
          try {
              EngineApi.getEngine().GPS_LogStart(filePath);
            } catch (RemoteException e) {
              e.printStackTrace();
            }
        catch (NullPointerException e) {
          e.printStackTrace();
        }
    }

    public static void GPS_LogEnd() {;
          try {
              EngineApi.getEngine().GPS_LogEnd();
            } catch (RemoteException e) {
              e.printStackTrace();
            }
        catch (NullPointerException e) {
          e.printStackTrace();
        }
    }


    /**
     * The three holders keep the caller's values when no engine is set. false is returned on
     * either caught exception.
     */
    public static boolean SYS_GetMidPos(int index, WrapInt x, WrapInt y, WrapString name) {
        try {
            return EngineApi.getEngine().SYS_GetMidPos(index, x, y, name);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns false on failure. NET_CloseExtendCamera below has no record of whether a load
     * succeeded.
     */
    public static boolean NET_LoadExtendCamera(String filePath) {
        try {
            return EngineApi.getEngine().NET_LoadExtendCamera(filePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void NET_CloseExtendCamera() {
        try {
            EngineApi.getEngine().NET_CloseExtendCamera();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int angle is forwarded without a range check. NullPointerException is caught along with
     * RemoteException.
     */
    public static void MV3D_SetCameraAngle(int angle) {
        try {
            EngineApi.getEngine().MV3D_SetCameraAngle(angle);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the next five getters share one shape: a direct return, both RemoteException and
     * NullPointerException caught, and 0 as the fallback.
     */
    public static int MV3D_GetZFValue3D() {
        try {
            return EngineApi.getEngine().MV3D_GetZFValue3D();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int MV3D_GetZFValueDrive() {
        try {
            return EngineApi.getEngine().MV3D_GetZFValueDrive();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int MV3D_GetZFValue3DPinch() {
        try {
            return EngineApi.getEngine().MV3D_GetZFValue3DPinch();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int MV3D_GetZFValueDrivePinch() {
        try {
            return EngineApi.getEngine().MV3D_GetZFValueDrivePinch();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * A 0 from the fallback makes a loop over drive zoom steps run zero times; MV3D_Get3DZoomCount
     * below behaves the same way.
     */
    public static int MV3D_GetDriveZoomCount() {
        try {
            return EngineApi.getEngine().MV3D_GetDriveZoomCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int MV3D_Get3DZoomCount() {
        try {
            return EngineApi.getEngine().MV3D_Get3DZoomCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
