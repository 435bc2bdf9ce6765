/*
 * Prepares the account, the shared system helper and the ASR helper in that order, then sends a
 * recorded audio file for cloud free-talk recognition. Each init step returns early on failure, so
 * later helpers stay unset or uninitialized. Every public entry point catches both Exception and
 * Error, so failures are only printed or logged. release frees the ASR helper before the system
 * helper.
 */
package com.velvalia.asr;

import android.content.Context;
import android.util.Log;

import com.tortafen.utility.DebugLog;
import com.velvalia.sys.AccountInfo;
import com.velvalia.sys.HciCloudSysHelper;

public class HciCloudAsrApi {
    
    private AccountInfo mAccountInfo;
    private HciCloudSysHelper mHciCloudSysHelper;
    private HciCloudAsrHelper mHciCloudAsrHelper;
    /**
     * Read once per instance; log writes through Log.i only when this is true.
     */
    private boolean DEBUG = DebugLog.isDebug();
    private static final String TAG = "HciCloudAsrActivity";

    public HciCloudAsrApi(Context context) {
        init(context);
    }
    
    /**
     * 初始化API
     */
    public void init(Context context) {
        try {
            mAccountInfo = AccountInfo.getInstance();
            boolean isLoadAccountOk = mAccountInfo.loadAccountInfo(context);
            if (!isLoadAccountOk) {
                log("Account load fail");
                return;
            }else{
                log("Account load success");
            }

            mHciCloudSysHelper = HciCloudSysHelper.getInstance();
            mHciCloudAsrHelper = HciCloudAsrHelper.getInstance();
            
            // The system helper must initialize with code 0 before the ASR helper is initialized.
            // Any non-zero code ends setup.
            int hciHelperInitResult = mHciCloudSysHelper.init(context);
            if (hciHelperInitResult != 0) {
                String errorMessage = "hci init error, error code = "
                        + hciHelperInitResult;
                log(errorMessage);
                return;
            }else{
                log("hci init success");
            }
            
            int asrHelperInitResult = mHciCloudAsrHelper.init(context);
            if (asrHelperInitResult != 0) {
                String errorMessage = "nasr init error " + asrHelperInitResult;
                log(errorMessage);
                return;
            }else{
                log("asr init success");
            }
            
        } catch (Exception e) {
            e.printStackTrace();

        } catch (Error e) {
            e.printStackTrace();

        }
    }
    
    /**
     * 云端识别音频文件
     */
    public void startUploadFileToHci(Context context,String fileName) {
        try {
            // Only capkeys containing "cloud" are sent for recognition; any other capkey makes
            // this method do nothing.
            String capKey = mAccountInfo.getCapKey();
            if (capKey.contains("cloud")) {
                mHciCloudAsrHelper.cloudRecogFreeTalkEncode(context,
                        fileName);
                // Logged whenever the recognition call returns without throwing; its outcome is
                // not inspected here.
                log("FreeTalk success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("FreeTalk Exception");
        } catch (Error e) {
            e.printStackTrace();
            log("FreeTalk Erorr");
        }
    }
    

    
    /**
     * DEBUG模式下输出日志
     */
    private void log(String message) {
        if (DEBUG) {
            Log.i(TAG, message);
        }
    }
    
    /**
     * Releases the ASR helper before the system helper. If the first call throws, the second is
     * skipped, because both share one try block.
     */
    protected void release()
    {
        try
        {
            mHciCloudAsrHelper.release();
            mHciCloudSysHelper.release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (Error e)
        {
            e.printStackTrace();
        }
    }
}
