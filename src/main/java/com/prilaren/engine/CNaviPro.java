/*
 * Declares native bindings loaded from a library at class initialization, plus the int codes they
 * use: CVOC_SUCCESS is 0, every CVOC_ERR_ value is negative, and the CVOC_RES_KIND_ values run
 * 0–5. Unlike CBSDKTool, the natives are instance methods, so a CNaviPro object is needed to call
 * them even though it holds no Java fields. Most of them take an int first argument supplied by
 * the caller.
 */
package com.prilaren.engine;

import com.tortafen.n5.LibraryPathResolver;

public class CNaviPro {
    /**
     * Error codes fall in three gapless bands, -1000 to -1015, -1050 to -1053 and -1099 to -1101,
     * so a test of result < 0 catches each of them.
     */
    public static final int CVOC_ERR_BuildNewWord = -1013;
    public static final int CVOC_ERR_CheckFileFailed = -1012;
    public static final int CVOC_ERR_DecodeINIFailed = -1008;
    public static final int CVOC_ERR_Expired = -1100;
    public static final int CVOC_ERR_FeaBufEmpty = -1053;
    public static final int CVOC_ERR_IllegalHandle = -1001;
    public static final int CVOC_ERR_IllegalParam = -1002;
    public static final int CVOC_ERR_InitializeFailed = -1004;
    public static final int CVOC_ERR_LeaveNoMemory = -1003;
    public static final int CVOC_ERR_LoadDLLFailed = -1005;
    public static final int CVOC_ERR_LoadFuncFailed = -1007;
    public static final int CVOC_ERR_LoadModelFailed = -1006;
    public static final int CVOC_ERR_NeedMoreSample = -1052;
    public static final int CVOC_ERR_NewWordNumExceedMax = -1015;
    public static final int CVOC_ERR_NoResult = -1051;
    public static final int CVOC_ERR_NoUttrStart = -1050;
    public static final int CVOC_ERR_OpenFileFailed = -1011;
    public static final int CVOC_ERR_OpenRecognizer = -1014;
    public static final int CVOC_ERR_ParseEINFailed = -1010;
    public static final int CVOC_ERR_SDKError = -1000;
    public static final int CVOC_ERR_SetNoParam = -1009;
    public static final int CVOC_ERR_Timeout = -1101;
    public static final int CVOC_ERR_UnknownError = -1099;
    public static final int CVOC_RES_KIND_ADDRESS = 2;
    /**
     * CVOC_RES_KIND_CMD shares 0 with CVOC_SUCCESS, so a bare 0 has meaning only in the context of
     * the call that produced it.
     */
    public static final int CVOC_RES_KIND_CMD = 0;
    public static final int CVOC_RES_KIND_CROSSROAD = 5;
    public static final int CVOC_RES_KIND_KEYWORD = 1;
    public static final int CVOC_RES_KIND_POI = 3;
    public static final int CVOC_RES_KIND_ROAD = 4;
    public static final int CVOC_SUCCESS = 0;

    static {
        // Runs before any native method here can be called. If the load fails, the class cannot be
        // initialized and later uses of it fail too.
        System.load(LibraryPathResolver.resolve("CNaviPro"));
    }

    public CNaviPro() {
    }

    public native int CVOCAddSample(final int p0, final short[] p1, final int p2);

    public native int CVOCGetMaxNumNewWord();

    /**
     * The arrays are written by native code and must be allocated by the caller, because native
     * code cannot resize a Java array.
     */
    public native int CVOCGetMixtureNBest(final int p0, final int[] p1, final char[] p2, final int[] p3, final int[] p4, final int[] p5, final int[] p6);

    public native int CVOCGetNewWordNum(final int p0);

    /**
     * The int[] gives native code a way to hand a value back, since an int argument is passed by
     * value.
     */
    public native int CVOCInit(final String p0, final int[] p1);

    public native int CVOCInitEx(final String p0, final String p1, final int[] p2, final int p3, final int[] p4);

    public native int CVOCRecogEnd(final int p0);

    public native int CVOCRecogStart(final int p0);

    public native int CVOCRelease(final int p0);

    public native int CVOCSetLibDir(final String p0, final String p1);

    public native int CVOCSetTimeout(final int p0, final int p1, final int p2);
}
