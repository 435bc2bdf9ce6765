/*
 * Drives a recorder-based recognizer and a stream audio player for a caller that listens on
 * Handlers. createAsrRecognizer must run before either startRecog overload, since it builds the
 * helper and recorder and registers an HciCloudAsrSdk$AsrResultProcess to post results. One
 * startRecog overload loads a word-list grammar under the local cap key. The other runs the cloud
 * cap key in realtime mode with a caller-given VAD tail, and each stores its key in mCapkey for
 * result handling. createPlay must run before the play methods, which forward to the
 * PlayStreamAudio instance.
 */
package com.velvalia.asr;

import android.content.Context;
import android.os.Handler;

import com.prilaren.engine.Vsr;
import com.prilaren.utility.CNPMessage;
import com.prilaren.utility.PlayStreamAudio;
import com.prilaren.utility.Recognizer;
import com.tortafen.utility.DebugLog;
import com.velvalia.hcicloudsdk.android.asr.recorder.ASRRecorder;
import com.velvalia.hcicloudsdk.common.asr.AsrConfig;
import com.velvalia.hcicloudsdk.common.asr.AsrGrammarId;

public class HciCloudAsrSdk extends BaseVoiceSdk{
	private static final String TAG = "HciCloudAsrSdk";

	private PlayStreamAudio mPlay;

	private Context mContext;
	private AsrHelper mAsrHelper;
	private ASRRecorder mAsrRecorder;
	/**
	 * Stays null because the grammar parameters shadow it, so the cloud startRecog passes null as
	 * the grammar.
	 */
	private String grammar = null;
	/**
	 * Set by the constructor and receives progress, error and fail messages.
	 */
	Handler mVrHandler;
	/**
	 * Optional; when set, it takes start, result and error-callback messages in place of
	 * mVrHandler.
	 */
	Handler mUiVoiceMainHandler;
	public final static String cloudCapKey = "asr.cloud.dialog";
	public final static String localCapKey = "asr.local.grammar.chinese.v4";
	public final static String longDelayTime = "1000";
	public final static String shortDelayTime = "700";
	/**
	 * A local result with this score is treated as no match.
	 */
	public final static int hitScore = 0;
	private int mVSR = 0;
	/**
	 * Set at the end of each startRecog and read by the result listener to pick local or cloud
	 * parsing.
	 */
	public String mCapkey;

	public HciCloudAsrSdk(Context context, Handler handler){
		mContext = context;
		mVrHandler = handler;
	}

	/**
	 * Stores the UI handler first so every later start and result message prefers it.
	 */
	public int createAsrRecognizer(Handler uiVoiceMainHandler, String grammar) {
		mUiVoiceMainHandler = uiVoiceMainHandler;
		return createAsrRecognizer(grammar);
	}

	public int createAsrRecognizer(String grammar) {
	    mAsrHelper = new AsrHelper(mContext, grammar);

		//宣告語音辨識物件
		mAsrRecorder = new ASRRecorder();
		// The listener receives this instance to reach its handlers and mCapkey.
		mAsrRecorder.init(mAsrHelper.getAsrInitParam(mContext, grammar).getStringConfig(), new HciCloudAsrSdk$AsrResultProcess(this));

		return (mAsrRecorder==null)? -1:0;
    }

	@Override
	public void stopRecog(){
		// Does nothing before createAsrRecognizer; otherwise it cancels the running session, then
		// releases helper and recorder.
		if(mAsrRecorder != null && mAsrHelper != null){
			mAsrRecorder.cancel();
			mAsrHelper.release();
			mAsrRecorder.release();
			DebugLog.print(TAG, "Release");
		}
	}

	public void startRecog(String gramm){
		// Starts only from recorder state 1. Otherwise it sends MSG_RECORDER_INITIALIZE_FAIL to mVrHandler.
		if(mAsrRecorder.getRecorderState() != 1){
			DebugLog.print(TAG, "無法錄音");
			mVrHandler.sendMessage(mVrHandler.obtainMessage(Recognizer.MSG_RECORDER_INITIALIZE_FAIL, 0, 0));
			return;
		}

		AsrConfig asrConfig = mAsrHelper.getAsrConfig(mContext, localCapKey);
		AsrGrammarId asrGrammarId = new AsrGrammarId();
		// The grammar is loaded as a word list, and the id the recorder fills in is then passed to
		// start as the grammarId param.
		mAsrRecorder.loadGrammar("grammarType=wordlist", gramm,
				asrGrammarId);
		asrConfig.addParam("grammarType", "id");
		asrConfig.addParam("grammarId", "" + asrGrammarId.getGrammarId());

		//開始辨識
		mAsrRecorder.start(asrConfig.getStringConfig(),gramm);

		if(mUiVoiceMainHandler != null)
			mUiVoiceMainHandler.sendMessage(mUiVoiceMainHandler.obtainMessage(CNPMessage.MSG_RECOGNITION_START, 0, 0));
		else
			mVrHandler.sendMessage(mVrHandler.obtainMessage(CNPMessage.MSG_RECOGNITION_START, 0, 0));

		mCapkey = localCapKey;
	}

	public void startRecog(String capkey, String vadtail){
		if(mAsrRecorder.getRecorderState() != 1){
			DebugLog.print(TAG, "無法錄音");
			mVrHandler.sendMessage(mVrHandler.obtainMessage(Recognizer.MSG_RECORDER_INITIALIZE_FAIL, 0, 0));
			return;
		}

		AsrConfig asrConfig = mAsrHelper.getAsrConfig(mContext,
				cloudCapKey);
		// vadtail is passed on unchanged as the vadTail value.
		asrConfig.addParam("realtime", "yes");
		asrConfig.addParam("vadTail", vadtail);

		//開始辨識
		mAsrRecorder.start(asrConfig.getStringConfig(), grammar);

		if(mUiVoiceMainHandler != null)
			mUiVoiceMainHandler.sendMessage(mUiVoiceMainHandler.obtainMessage(CNPMessage.MSG_RECOGNITION_START, 0, 0));
		else
			mVrHandler.sendMessage(mVrHandler.obtainMessage(CNPMessage.MSG_RECOGNITION_START, 0, 0));

		mCapkey = cloudCapKey;
	}

	/**
	 * Returns 0 and initializes the player, or -1 when no player object is set.
	 */
	public int createPlay(){
		int resultCode = 0;
		//創建播放物件
		mPlay = new PlayStreamAudio(mContext, mVrHandler, false);
		if(mPlay == null){
			resultCode = -1;
		}
		else{
			mPlay.init();
		}
		return resultCode;
	}

	public void StartPlay(){
		//開始播放
		mPlay.play();
	}

	@Override
	public void StartPlay(boolean isLoop){
		//開始播放
		mPlay.play(isLoop);
	}

	public void AddTTSToPlay(String content, int cloudBreak){
		mPlay.addTTSAudioItem(content, cloudBreak);
	}

	public void AddWaveFileToPlay(String wavFileName){
		mPlay.addWaveFileAudioItem(wavFileName);
	}

	@Override
	public void AddWaveBufferToPlay(short[] waveBuffer){
		mPlay.addWaveBufferAudioItem(waveBuffer, true);
	}

	public void SetSpeedOfTTS(int cloudBreak, int loglevel){
		mPlay.setSpeedofTTS(cloudBreak, loglevel);
	}

	@Override
	public void ClearPlay(){
		mPlay.clearItems();
	}

	@Override
	public void stopPlay(){
		// Stops playback, then empties the queue so a later play starts with no leftover items.
		mPlay.stop(0);
		mPlay.clearItems();
	}

	@Override
	public void ReleasePlay(){
		//释放資源
		if(mPlay != null){
		  // Can run when mPlay is already null; afterwards the play methods need createPlay again.
		  mPlay.release();
		}
		mPlay = null;
	}

	@Override
	public int addCommand(String cmd, boolean need_thr, int IsOn, int nWeight){
		// Returns -1 while mVSR is 0, otherwise forwards the command to Vsr.AddCommandEx with that
		// handle.
		return mVSR == 0? -1 : Vsr.AddCommandEx(mVSR, cmd, need_thr, IsOn, nWeight);
	}

}
