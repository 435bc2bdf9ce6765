/*
 * Wraps a route-planning error code from the engine. isSuccess treats 0 and 1012 as success.
 * getFailMessage appends the code in parentheses to a localized string resource, and
 * getDetailMessage returns a fixed sentence for some codes and an empty string for all others.
 */
package com.tortafen.navi;

import android.content.Context;

import com.tortafen.hami.std.R;

import kr.co.evvovo.engine.wrap.WrapInt;

public class RoutePlanResult {

    int errorCode=0;

    public RoutePlanResult(int errorCode) {
        this.errorCode=errorCode;
    }

    /**
     * The int is copied at construction, so later changes to the wrapper are not seen.
     */
    public RoutePlanResult(WrapInt error) {
        this(error.value);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Example: code 1009 gives the route_plan_fail text followed by "(1009)".
     */
    public String getFailMessage(Context context) {
        return context.getString(R.string.route_plan_fail) + "("+errorCode+")";
    }

    public String getDetailMessage(Context context) {
        String s="";
        // The first group returns the same empty string as the default branch; only 25 and 1003 to
        // 1010 produce a sentence.
        switch (errorCode) {
            case 1011:
            case 1006:
            case 1002:
            case 1001:
            case 1000:
            case 14:
            case 21:
            case 22:
            case 23:
            case 24:
            {
                s= "";
                break;
            }

            case 25:
            {
                s=  "因迴避路段造成規劃失敗。";
                break;
            }

            case 1003:
            {
                s=  "出發地與目的地太過接近。";
                break;
            }

            case 1004:
            {
                s=  "出發地與中途點太過接近。";
                break;
            }

            case 1005:
            {
                s=  "中途點與目的地太過接近。";
                break;
            }

            case 1007:
            {
                s=  "請檢查出發地附近，是否有路可通行。";
                break;
            }

            case 1008:
            {
                s=  "請檢查目的地附近，是否有路可通行。";
                break;
            }

            case 1009:
            {
                s=  "請檢查出發地與目的地之間，是否有路可通行。";
                break;
            }

            case 1010:
            {
                s="請檢查中途點與目的地之間，是否有路可通行。";
                break;
            }

            default:
                s= "";
                break;
        }

        return s;
    }

    public boolean isSuccess() {
        // 1012 counts as success; getDetailMessage gives an empty string for it.
        return (errorCode==0 || errorCode==1012);
    }
}
