/*
 * Binder interface of the engine service. It covers lifecycle calls, remaining-route and
 * drive-distance queries, state values, location input and the two navigation requests.
 * SoftMobileEngineAidlStub maps transaction codes onto these methods, and SoftMobileEngineImpl
 * forwards them to EngineHelper, EngineTimer and EngineService.
 */
package com.tortafen.service;

import android.location.Location;
import android.os.IInterface;

import kr.co.evvovo.engine.wrap.WrapString;

public interface SoftMobileEngineAidl extends IInterface
{
    void init(int width, int height, int resolutionIndex,
            float resolutionFator, EngineTimerCallback hl);

    void clearHandler();

    boolean isInitialized();

    void release();

    void resetTimer();

    String getRemainingTime();

    String getRemainingDistance();

    String getRemainingInfo();

    String getAccumulatedMeter();

    int getCurrentState();

    int getMaxState();

    int getMapType();

    int getColorMode();

    void closeCallback();

    void setLocation(Location location);

    void killEngineProcess();

    /**
     * errMsg may be filled with a status message when the request is refused, and callback
     * receives the planning result later from another thread.
     */
    boolean navigateTo(String destinationName, float destinationLongitude,
            float destinationLatitude, int schemeIndex, WrapString errMsg,
            RoutePlanCallBack callback);

    boolean navigateByCar(String destinationName, float destinationLongitude,
            float destinationLatitude, int schemeIndex, boolean foregroundReq,
            WrapString errMsg, RoutePlanCallBack callback);

    /**
     * SoftMobileEngineImpl treats true as start counting and false as stop, despite the parameter
     * name.
     */
    boolean setDriveDistanceCounting(boolean reset);

    boolean resetDriveDistance();
}
