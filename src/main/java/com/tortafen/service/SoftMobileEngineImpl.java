/*
 * Implements the engine binder by forwarding each call to EngineHelper with the service's
 * application context, to static EngineTimer state, or to the owning EngineService. init starts
 * the engine before setting up the timer. The state, map-type and color-mode queries return fixed
 * values. isInitialized reports whether EngineService is running, not whether init was called on
 * this object.
 */
package com.tortafen.service;

import android.location.Location;
import android.os.Process;

import com.tortafen.NaviKing;
import com.tortafen.utility.DebugLog;

import kr.co.evvovo.engine.wrap.WrapString;

final class SoftMobileEngineImpl extends SoftMobileEngineAidlStub
{
    final EngineService service;

    SoftMobileEngineImpl(EngineService engineService)
    {
        service = engineService;
    }

    /**
     * routeType from the binder call becomes the route option inside EngineHelper, and errMsg is
     * filled when the authorization status is invalid.
     */
    public boolean navigateByCar(String targetPointName, float longitude,
            float latitude, int routeType, boolean foregroundReq,
            WrapString errMsg, RoutePlanCallBack callback)
    {
        DebugLog.log(NaviKing.TAG, "naviToByCar");
        return EngineHelper.navigateByCarChecked(service
                .getApplicationContext(), targetPointName, longitude, latitude,
                routeType, foregroundReq, errMsg, callback);
    }

    public boolean navigateTo(String targetPointName, float longitude,
            float latitude, int routeType, WrapString errMsg,
            RoutePlanCallBack callback)
    {
        return EngineHelper.navigateToChecked(service.getApplicationContext(),
                targetPointName, longitude, latitude, routeType, errMsg,
                callback);
    }

    public String getRemainingTime()
    {
        DebugLog.log(NaviKing.TAG, "getRemainingTime");
        return EngineHelper.getRemainingTime(service.getApplicationContext());
    }

    public String getRemainingDistance()
    {
        DebugLog.log(NaviKing.TAG, "getRemainingDistance");
        return EngineHelper
                .getRemainingDistance(service.getApplicationContext());
    }

    public String getRemainingInfo()
    {
        return EngineHelper.getRemainingInfo(service.getApplicationContext());
    }

    public String getAccumulatedMeter()
    {
        DebugLog.log(NaviKing.TAG, "getAccumulatedMeter");
        return EngineHelper.getAccumulatedMeter(service.getApplicationContext());
    }

    /**
     * true starts the drive-distance counter and false stops it, whatever the parameter name
     * suggests.
     */
    public boolean setDriveDistanceCounting(boolean reset)
    {
        DebugLog.log(NaviKing.TAG, "setCalculatorDriveDistance");
        return EngineHelper.setDriveDistanceCounting(service
                .getApplicationContext(), reset);
    }

    public boolean resetDriveDistance()
    {
        return EngineHelper.resetDriveDistance(service.getApplicationContext());
    }

    public boolean isInitialized()
    {
        DebugLog.log(NaviKing.TAG, (new StringBuilder()).append("hasInit:")
                .append(EngineService.isRunning()).toString());
        return EngineService.isRunning();
    }

    public void release()
    {
    }

    /**
     * Only clears EngineTimer's busy flag; no timer is created or started here.
     */
    public void resetTimer()
    {
        EngineTimer.setBusy(false);
    }

    /**
     * getCurrentState, getMaxState, getMapType and getColorMode return the constants 0, 1, 4 and
     * 5, so binder callers always see these values.
     */
    public int getCurrentState()
    {
        return 0;
    }

    public int getMaxState()
    {
        return 1;
    }

    public int getMapType()
    {
        return 4;
    }

    public int getColorMode()
    {
        return 5;
    }

    /**
     * Logs the close request and has the service refresh the engine.
     */
    public void closeCallback()
    {
        DebugLog.log(NaviKing.TAG, "sendSoftMobileCallback(close)");
        service.refreshEngine();
    }

    public void setLocation(Location location)
    {
        DebugLog.log(NaviKing.TAG, "GPS_Android_SetInfo");
        // A null location is dropped without reaching the service.
        if (location != null)
            service.pushLocation(location);
    }

    public void killEngineProcess()
    {
        // The state value is passed to killProcess as a process id whenever it is not -1, and the
        // stored state is reset afterwards.
        int state = service.getEngineState();
        if (service.getEngineState() != -1)
        {
            Process.killProcess(state);
            service.resetEngineState();
        }
    }

    /**
     * Clears only the EngineTimer callback.
     */
    public void clearHandler()
    {
        DebugLog.log(NaviKing.TAG, "clearHandler");
        EngineTimer.clearCallback();
    }

    public void init(int width, int height, int resolution, float pixelPerCm,
            EngineTimerCallback callback)
    {
        DebugLog.log(
                NaviKing.TAG,
                (new StringBuilder())
                        .append("SoftApp init setTimerHandler,w=")
                        .append(width).append(",").append(height)
                        .append(",resolutionIndex:").append(resolution)
                        .toString());
        // The engine starts first. The callback is then stored before the timer task is created
        // and started, so the callback is in place before the timer runs.
        service.startEngine(width, height, resolution, pixelPerCm);
        EngineTimer.setCallback(callback);
        EngineTimer.createTimerTask();
        EngineTimer.startTimer();
    }
}
