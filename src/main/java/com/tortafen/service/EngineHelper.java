package com.tortafen.service;

import android.content.Context;

import com.tortafen.model.TargetPoint;
import com.tortafen.model.navi.GuideRemainItem;
import com.tortafen.utility.auther.SoftMobileHelper;
import com.tortafen.utility.distance.DriveDistanceCounter;

import kr.co.evvovo.engine.evvovo_api;
import kr.co.evvovo.engine.struct.RG_REMAIN_INFO;
import kr.co.evvovo.engine.wrap.WrapString;

public class EngineHelper
{
    private static SoftMobileEngineAidlStub stub;

    protected static SoftMobileEngineAidlStub getStub(EngineService service)
    {
        if (stub != null)
        {
            return stub;
        } else
        {
            stub = new SoftMobileEngineImpl(service);
            return stub;
        }
    }

    protected static boolean isStubReady()
    {
        return stub != null;
    }

    public static int getAuthState(Context paramContext)
    {
        return SoftMobileHelper.getSoftMobileStatus(paramContext);
    }

    protected static void startNavi(Context paramContext,
            String targetPointName, float longitude, float latitude,
            int routeType, int routeOption, boolean foregroundReq,
            RoutePlanCallBack callback)
    {
        TargetPoint targetPoint = new TargetPoint(latitude, longitude,
                targetPointName);
        if (foregroundReq)
        {
            routeOption = 0;
        }
        new Thread(new NaviTask(paramContext, targetPoint, targetPointName,
                routeType, routeOption, foregroundReq, callback)).start();

    }

    protected static boolean navigateByCarChecked(Context context,
            String targetPointName, float longitude, float latitude,
            int routeType, boolean foregroundReq, WrapString errMsg,
            RoutePlanCallBack callback)
    {
        boolean result = false;
        int authState = getAuthState(context);
        if (!SoftMobileHelper.isStatusValid(authState))
        {
            errMsg.value = SoftMobileHelper
                    .getStatusMessage(context, authState);
        } else if (SoftMobileHelper.isSoftMobileInstalled(context)
                || SoftMobileHelper.isSoftMobileTestInstalled(context))
        {
            startNavi(context, targetPointName, longitude, latitude, 0,
                    routeType, foregroundReq, callback);
            result = true;
        }
        return result;
    }

    protected static boolean navigateToChecked(Context context,
            String targetPointName, float longitude, float latitude,
            int routeType, WrapString errMsg, RoutePlanCallBack callback)
    {
        boolean result = false;
        int authState = getAuthState(context);
        if (!SoftMobileHelper.isStatusValid(authState))
        {
            errMsg.value = SoftMobileHelper
                    .getStatusMessage(context, authState);
        } else if (SoftMobileHelper.isSoftMobileInstalled(context)
                || SoftMobileHelper.isSoftMobileTestInstalled(context))
        {
            startNavi(context, targetPointName, longitude, latitude, 2,
                    routeType, false, callback);

            result = true;
        }
        return result;
    }

    protected static String getRemainingTime(Context context)
    {
        String remainTime;
        try
        {
            RG_REMAIN_INFO rg_REMAIN_INFO = new RG_REMAIN_INFO();
            evvovo_api.RG_GetRemainInfo(rg_REMAIN_INFO);
            remainTime = GuideRemainItem.formatRemainTime(rg_REMAIN_INFO);
        } catch (NullPointerException localNullPointerException)
        {
            localNullPointerException.printStackTrace();
            remainTime = "Error";
        }
        return remainTime;
    }

    protected static String getRemainingDistance(Context context)
    {
        String remainDistance;
        try
        {
            RG_REMAIN_INFO rg_REMAIN_INFO = new RG_REMAIN_INFO();
            evvovo_api.RG_GetRemainInfo(rg_REMAIN_INFO);
            remainDistance = GuideRemainItem.formatDistance(rg_REMAIN_INFO);
        } catch (NullPointerException localNullPointerException)
        {
            localNullPointerException.printStackTrace();
            remainDistance = "Error";
        }
        return remainDistance;
    }

    protected static String getRemainingInfo(Context context)
    {
        String remainInfo;
        try
        {
            RG_REMAIN_INFO rg_REMAIN_INFO = new RG_REMAIN_INFO();
            evvovo_api.RG_GetRemainInfo(rg_REMAIN_INFO);
            remainInfo = GuideRemainItem.formatEta(rg_REMAIN_INFO);
        } catch (NullPointerException localNullPointerException)
        {
            localNullPointerException.printStackTrace();
            remainInfo = "Error";
        }
        return remainInfo;
    }

    protected static String getAccumulatedMeter(Context context)
    {
        return DriveDistanceCounter.getAccumulatedMeter();
    }

    protected static boolean setDriveDistanceCounting(Context context,
            boolean active)
    {
        if (active)
        {
            DriveDistanceCounter.start();
        } else
        {
            DriveDistanceCounter.stop();
        }
        return true;
    }

    protected static boolean resetDriveDistance(Context context)
    {
        DriveDistanceCounter.reset();
        return true;
    }
}
