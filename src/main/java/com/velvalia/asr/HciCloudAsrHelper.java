/*
 * Recognizes a recorded PCM file in one pass through a native speech-recognition library, shared
 * through one lazily created instance. init must run first to load the capability named by the
 * account's cap key, and release undoes it. cloudRecogFreeTalkEncode reads the whole file and
 * opens a session. It then feeds the audio through voice check in 3200-byte chunks to trim it,
 * recognizes the trimmed audio, confirms the first result on the session and stops the session.
 * Outcomes only reach the log, which prints only when DebugLog reports debug mode.
 */
package com.velvalia.asr;

import android.content.Context;
import android.util.Log;

import com.tortafen.utility.DebugLog;
import com.velvalia.hcicloudsdk.api.asr.HciCloudAsr;
import com.velvalia.hcicloudsdk.common.Session;
import com.velvalia.hcicloudsdk.common.asr.AsrInitParam;
import com.velvalia.hcicloudsdk.common.asr.AsrRecogResult;
import com.velvalia.hcicloudsdk.common.asr.VoiceCheckResult;
import com.velvalia.sys.AccountInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class HciCloudAsrHelper {

    private static final String TAG = "HciCloudAsrHelper";

    /**
     * Created on the first getInstance call and then reused by every later call.
     */
    private static HciCloudAsrHelper mInstance;

    /**
     * Reloaded from AccountInfo in init and again for each recognition, so the next session config
     * picks up a changed key.
     */
    private String mCapKey;

    /**
     * Read once when the instance is built; log() prints only while this is true.
     */
    private boolean DEBUG = DebugLog.isDebug();

    private HciCloudAsrHelper() {
    }

    public static HciCloudAsrHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HciCloudAsrHelper();
        }
        return mInstance;
    }

    /**
     * Returns the library's init code, 0 on success; any other value is logged as an error and
     * returned unchanged.
     */
    public int init(Context context) {
        // 根据能力配置，拼写能力的初始化参数
        // 开发者可以选择capkey来进行初始化
        mCapKey = AccountInfo.getInstance().getCapKey();

        AsrInitParam asrInitParam = new AsrInitParam();

        String dataPath = context.getFilesDir().getAbsolutePath();

        // String.replace swaps every occurrence, so a path such as /data/data/app/files becomes
        // /data/data/app/lib.
        dataPath = dataPath.replace("files", "lib");
        asrInitParam.addParam("dataPath", dataPath);

        String fileFlag = "android_so";
        asrInitParam.addParam("fileFlag", fileFlag);
        asrInitParam.addParam("initCapKeys", mCapKey);

        // The config string built from the three params is the only input, and the same cap key
        // must later head each session config.
        int initResult = HciCloudAsr.hciAsrInit(asrInitParam.getStringConfig());
        if (initResult == 0) {
            log("Asr init success");

        } else {
            Log.e(TAG, "Asr init failed: " + initResult);
        }

        return initResult;
    }

    /**
     * The release code is only logged, not returned.
     */
    public void release() {
        int result = HciCloudAsr.hciAsrRelease();
        log("Asr release, result = " + result);
    }

    /**
     * Returns nothing to the caller; each outcome, success or failure, ends only in log lines.
     */
    public void cloudRecogFreeTalkEncode(Context context, String filePath){
        log("CloudRecogFreeTalkEncode");
        // 获取输入的语音
        byte[] audioData = null;
        try {
        	audioData = getLocalFileData(context, filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An IOException while reading leaves audioData null, so an unreadable file stops here
        // before any session is opened.
        if (audioData == null) {
            log("Open input voice file" + filePath + " error!");
            return;
        }

        // 获得授权后，使用正确的授权capkey拼写能力参数
        // 拼写能力的config参数
        mCapKey = AccountInfo.getInstance().getCapKey();
        // Declares the input as 16 kHz 16-bit PCM and asks for opus encoding; the audio itself is
        // not converted here.
        String sAsrConfig = "capkey=" + mCapKey + ",audioformat=pcm16k16bit,encode=opus";

        log("HciCloudAsr hciAsrSessionStart config: " + sAsrConfig);

        // 开始asr识别，创建会话实例
        Session sessionInst = new Session();
        // The start call fills sessionInst. If it fails, the method returns without a stop call
        // because no session was opened.
        int startResult = HciCloudAsr.hciAsrSessionStart(sAsrConfig, sessionInst);
        if (startResult != 0) {
            log("HciCloudAsr hciAsrSessionStart return " + startResult);
            return;
        } else {
            log("HciCloudAsr hciAsrSessionStart Success");
        }

        // asr识别结果
        AsrRecogResult asrRecogResult = new AsrRecogResult();

        // 语音消噪结果
        VoiceCheckResult voiceCheckResult = new VoiceCheckResult();

        // 消噪参数设置
        String voiceCheckConfig = "vadhead=10000,vadtail=500";

        // voiceCheck fills voiceCheckResult chunk by chunk, and its trimmed voice data, not the
        // raw file, is what gets recognized.
        voiceCheck(sessionInst, audioData, voiceCheckResult, voiceCheckConfig, context);

        // Holds whatever the last completed voice check call left in voiceCheckResult.
        byte[] checkedAudioData = voiceCheckResult.getVoiceData();

        // 拼写识别参数
        String sRecogConfig = null;

        log("HciCloudAsr hciAsrRecog config\u5699\u8e1d\u856d" + sRecogConfig);
        // 开始识别
        int recogResult = HciCloudAsr.hciAsrRecog(sessionInst, checkedAudioData, null, sRecogConfig, asrRecogResult);
        // With a null recog config, recognition relies on the session config. On failure the
        // session is stopped here because the later stop call is not reached.
        if (recogResult != 0) {
            log("HciCloudAsr hciAsrRecog return " + recogResult);

            HciCloudAsr.hciAsrSessionStop(sessionInst);
            return;
        } else {
            log("HciCloudAsr hciAsrRecog Success");
            printAsrResult(asrRecogResult);
        }

        // Confirmation needs the live session, so it runs before the session is stopped.
        confirmResult(asrRecogResult, sessionInst);

        int stopResult = HciCloudAsr.hciAsrSessionStop(sessionInst);
        if (stopResult != 0) {
            log("HciCloudAsr hciAsrSessionStop return " + stopResult);
        } else {
            log("HciCloudAsr hciAsrSessionStop Success\n");
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read call; open or read
     * failures propagate as IOException.
     */
    private byte[] getLocalFileData(Context context, String filePath) throws IOException{
        File file = new File(filePath);
        FileInputStream in = new FileInputStream(file);
        int iLen = in.available();

        byte[] dataBuffer = new byte[iLen];
        in.read(dataBuffer, 0, iLen);
        in.close();

        return dataBuffer;
    }

    /**
     * Sends audio in 3200-byte chunks flagged 0 for the first, 1 for middle ones and 2 for the
     * last. For example, 8000 bytes go as 0-3200 flag 0, 3200-6400 flag 1, then 6400-8000 flag 2
     * with length 1600. Exactly 3200 bytes go as one flag-0 chunk, and empty input sends nothing.
     */
    private void voiceCheck(Session session, byte[] audioData, VoiceCheckResult voiceCheckResult, String sCheckConfig, Context context) {
        try {
            log("Asr Voice Check config:" + sCheckConfig);

            int nBegin = 0;
            // 每次送入的音频长度，最后一段取剩余长度
            int nLen = 3200;

            int nFlag = 0;
            byte[] sendByte = null;

            int nLastCheckState = 0;

            while(nBegin < audioData.length){

            	if(nBegin == 0){
            		nFlag = 0;
            		log("voice check begin......\n");
            		log("nBegin-nEnd:" + nBegin + "-" + (nBegin + nLen) + "\n");
            	}else{
	            	// Once the rest fits in one chunk, nLen shrinks to the remaining bytes and the
	            	// loop ends after this pass.
	            	if(nBegin + nLen >= audioData.length){
	            		nFlag = 2;
	            		nLen = audioData.length - nBegin;
	            		log("nBegin-nEnd:" + nBegin + "-" + (nBegin + nLen) + "\n");
	            		log("last part.........\n");
	            	}else{
	            		nFlag = 1;
	            		log("nBegin-nEnd:" + nBegin + "-" + (nBegin + nLen) + "\n");
	            	}
            	}

        		sendByte = new byte[nLen];
        		System.arraycopy(audioData, nBegin, sendByte, 0, nLen);
            	log("sesionid:" + session + "flag:" + nFlag + "sCheckConfig:" + sCheckConfig + "\n");
                HciCloudAsr.hciAsrVoiceCheck(session, nFlag, sendByte, sCheckConfig, voiceCheckResult);

                if(nLastCheckState != voiceCheckResult.getVoiceCheckState()){

                }

                nLastCheckState = voiceCheckResult.getVoiceCheckState();

            	nBegin += nLen;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs each item's text, or a null note when the list is empty or an item's text is null.
     */
    private void printAsrResult(AsrRecogResult asrRecogResult){
        try {
            if (asrRecogResult.getRecogItemList().size() < 1) {
                log("recognize result is null");
            } else {
                for (int i = 0; i < asrRecogResult.getRecogItemList().size(); i++) {
                    if (asrRecogResult.getRecogItemList().get(i).getRecogResult() != null) {
                        log("recognize result:" + asrRecogResult.getRecogItemList().get(i).getRecogResult());
                    } else {
                        log("recognize result is null");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms only when at least one item exists, sending the first item's text back on the
     * still-open session.
     */
    private void confirmResult(AsrRecogResult asrRecogResult, Session sessionInst){
        // 反馈
        if (asrRecogResult.getRecogItemList().size() > 0) {

            String recogResult = asrRecogResult.getRecogItemList().get(0).getRecogResult();
            int ret = HciCloudAsr.hciAsrConfirm(sessionInst, recogResult);
            log("HciCloudAsr hciAsrConfirm return " + ret);

        }
    }

    public void log(String s) {
        if (DEBUG) {
            Log.i(TAG, s);
        }
    }
}
