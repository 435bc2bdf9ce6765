/*
 * Wraps the CNaviPro speech engine around a microphone recorder and runs one recognition at a time
 * on a worker thread. Callers set library paths with SetCnpPath, create the single engine handle
 * with Init, and supply a Handler and timeout with SetParam; Start then launches the worker. The
 * worker records 80 ms blocks, feeds each to the engine, posts volume updates, and finally posts
 * MSG_RECOGNITION_END with a CNPMessage result code. Stop sets the shared mbStop flag and joins
 * the worker, and GetNBest reads the finished results from the same handle.
 */
package com.prilaren.utility;

import static com.prilaren.utility.CNPMessage.*;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.prilaren.debug.Debug;
import com.prilaren.engine.CNaviPro;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.ui.voice.VrSdkBaseActivity;
import com.tortafen.utility.DebugLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class CNPRecog {
	private static final String TAG = "CNPRecog";
	/**
	 * Gates every DebugLog call in this class.
	 */
	protected static final boolean DEBUG = VoiceCommands.isDebug ? true : false;

	/**
	 * Wrapper return codes; SetCnpPath can also pass an engine code straight through.
	 */
	public static final int CNP_SUCCESS = 0;
	public static final int CNP_ERR_NoCNPInstance = -201;
	public static final int CNP_ERR_NoHandler = -202;
	public static final int CNP_ERR_Initialize_POI_Fail = -203;
	public static final int CNP_ERR_Initialize_Address_Fail = -204;
	public static final int CNP_ERR_SetParamFail = -205;
	public static final int CMD_POI_ADDR_RECOGNIZE = 0;

	/**
	 * Sizes mACNPHandler; CMD_POI_ADDR_RECOGNIZE (0) is the only slot Init fills.
	 */
	public static final int MAX_RECOGNIZE_NUM = 1;
	/**
	 * Set by Start and used as the handle index by the worker and GetNBest, so it must stay below
	 * MAX_RECOGNIZE_NUM.
	 */
	int m_nActiveRecogType = CMD_POI_ADDR_RECOGNIZE;
	static final boolean NEED_DUMP_WAVE_FILE = false;

	/**
	 * Written by Stop on the caller's thread and polled by the worker after each block.
	 */
	boolean mbStop = false;
	private boolean mbTimeOver = false;
	boolean mbOver = false;
	/**
	 * Holds a CNPMessage MSG_RECOGNITION_* code; it is sent as arg1 of MSG_RECOGNITION_END.
	 */
	int return_value; // recog return value
	/**
	 * Milliseconds; it also bounds the block count in the worker.
	 */
	int mCNPTimeout = 10000; // timeout
	int mSampleRate = 16000; // 16k

	private int mTotalSize = 0;
	/**
	 * Samples in the timeout, set by SetParam: 10000 ms at 16000 Hz gives 160000.
	 */
	private int mMaxSize = 0;

	/**
	 * Set by Start; 500 ms at 16000 Hz gives a size of 8000 samples.
	 */
	private int mSkipRecodingHeaderInMS = 0;
	private int mSkipRecodingHeaderSize = 0;

	private Thread mThread = null;
	Handler mHandler = null;
	/**
	 * Sent as arg2 beside each volume value so the receiver can scale it.
	 */
	private static final int AMPLITUDE_DENO = 2000;

	/**
	 * Engine handles; a 0 entry means CVOCInitEx failed, and the array is null before Init and
	 * after Release.
	 */
	int[] mACNPHandler = null;
	CNaviPro mCNP = null;
	Context mContext = null;

	public CNPRecog(Context c) {
		mCNP = new CNaviPro();
		mContext = c;
	}

	/**
	 * Hands both directories to the engine and returns the engine's own result code.
	 */
	public int SetCnpPath(String apkPath, String easrPath) {

		int nRet = CNP_SUCCESS;

		if (mCNP != null) {
			DebugLog.log(DEBUG, TAG, "strLibPath = " + apkPath + ", strEinPath = "
					+ easrPath);
			nRet = mCNP.CVOCSetLibDir(apkPath, easrPath);
		} else {
			Debug.e(TAG, "CNP handle is null.");
			nRet = CNP_ERR_NoCNPInstance;
			return nRet;
		}

		return nRet;

	}

	/**
	 * The engine writes its error code into nErrorCode[0], which is logged on failure. On failure
	 * the array stays allocated with a 0 handle.
	 */
	public int Init(String ein_file, String apikey, int[] vrsetting,
			int minSampleRateMeet, int[] nErrorCode) {
		int nRet = CNP_SUCCESS;
		if (mCNP == null) {

			nRet = CNP_ERR_NoCNPInstance;
			return nRet;

		}

		mACNPHandler = new int[MAX_RECOGNIZE_NUM];
	
		DebugLog.log(DEBUG, TAG, "ein file name = " + ein_file);
		mACNPHandler[CMD_POI_ADDR_RECOGNIZE] = mCNP.CVOCInitEx(ein_file,
				apikey, vrsetting, minSampleRateMeet, nErrorCode);
		if (mACNPHandler[CMD_POI_ADDR_RECOGNIZE] == 0) {
			Debug.e(TAG,
					"fail to init CNaviPro, <" + ein_file+ ">, " + nErrorCode[0]);
			nRet = CNP_ERR_Initialize_POI_Fail;
		}
		
		return nRet;

	}

	/**
	 * Frees the handle only if it is nonzero, then drops the array, so a repeat call returns
	 * CNP_ERR_NoCNPInstance. The release path itself returns CNP_ERR_NoHandler.
	 */
	public int Release() {

		if (mCNP == null || mACNPHandler == null) {

			return CNP_ERR_NoCNPInstance;

		}
	

		if (mACNPHandler[CMD_POI_ADDR_RECOGNIZE] != 0)
			mCNP.CVOCRelease(mACNPHandler[CMD_POI_ADDR_RECOGNIZE]);

		mACNPHandler = null;
		return CNP_ERR_NoHandler;
	}

	/**
	 * set the necessary parameters for CNP
	 */
	public int SetParam(Handler handler, int timeout) {
		if (mCNP == null)
			return CNP_ERR_NoCNPInstance;

		// Invalid input leaves all earlier settings unchanged.
		if (timeout <= 0 || handler == null)
			return CNP_ERR_SetParamFail;

		mCNPTimeout = timeout;
		mMaxSize = mCNPTimeout * mSampleRate / 1000;

		mHandler = handler;

		return CNP_SUCCESS;
	}

	/** The thread that recognizes the speech and gets the result back. */
	private Runnable mCNPRecog = new Runnable() {
		// Keeps return_value at FAIL until a branch below sets a specific outcome. A recorder that
		// cannot start ends the run early with only MSG_RECORD_FAIL. Every other path releases the
		// recorder, calls CVOCRecogEnd and posts MSG_RECOGNITION_END.
		public void run() {
			DataInputStream fin = null;
			DataOutputStream fout = null;
			int block_number = 0;
			int block_size = 0;
			short[] sample_data;
			WaveRecord recorder = new WaveRecord();
			
			String strFileName = null;
			WaveFile waveFile = null;

			return_value = MSG_RECOGNITION_FAIL;
			// Audio priority reduces the chance of dropped samples while recording.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

			// block size in bytes: 80 ms of 16-bit mono samples
			block_size = mSampleRate * 160 / 1000;
			// 2560 bytes hold 1280 shorts, which is 80 ms at 16000 Hz.
			sample_data = new short[block_size / 2];

			recorder.initialize(MediaRecorder.AudioSource.MIC, 16, mSampleRate,
					block_size, 25);
			// Initialization is retried once before giving up.
			if (recorder.isInitOK() == false) {
				recorder.initialize(MediaRecorder.AudioSource.MIC, 16,
						mSampleRate, block_size, 25);
				if (recorder.isInitOK() == false) {
					mHandler.sendMessage(mHandler.obtainMessage(
							MSG_RECORD_FAIL, 0, 0));
					return;
				}
			}

			DebugLog.log(DEBUG, TAG, "mCNPRecog Step.0");

			try {
				DebugLog.log(DEBUG, TAG, "mCNPRecog Step.0.1");

				// A dump that cannot be created is skipped, and recognition continues without it.
				if (DebugLog.isWaveDumpEnabled(mContext)) {
					try {
						Date nowTime = new Date();
						SimpleDateFormat sdfFileName = new SimpleDateFormat(
								"yyyyMMdd_HHmmss");
						strFileName = String.format("temp_%s.wav", sdfFileName
								.format(nowTime));
						waveFile = new WaveFile(mContext, strFileName);
						waveFile.setFormat(16, 1, mSampleRate, true);
					} catch (Exception e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
				}

				// Example: 10000 / 80 + 10 = 135 blocks, about 10.8 s of audio.
				int nMaxBlockNumber = mCNPTimeout / 80 + 10;
				DebugLog.log(DEBUG, TAG, "mCNPRecog Step.1");
				recorder.start();
				mHandler.sendMessage(mHandler.obtainMessage(
						MSG_RECOGNITION_START, 0, 0));

				DebugLog.log(DEBUG, TAG,  "mCNPRecog Step.2");
				// A nonzero start code is turned into an exception, so the catch below reports
				// FAIL.
				int ret = mCNP.CVOCRecogStart(mACNPHandler[m_nActiveRecogType]);
				if (ret != 0) {
					DebugLog.log(DEBUG, TAG,
							"Fail to start recognition. error code =" + ret);
					throw new Exception("Fail to start recognition");
				}
				DebugLog.log(DEBUG, TAG,  "mCNPRecog Step.3");
				while (true) {
					// A short read ends the loop with the current return_value.
					if (recorder.readShortWave(sample_data) != sample_data.length) {
						break;
					}

					int CurVolume = 0;
					// Volume is the integer square root of the block's average energy.
					CurVolume = VrSdkBaseActivity.toIntSqrt(
							(double) VrSdkBaseActivity.averageEnergy(sample_data));
					mHandler.sendMessage(mHandler.obtainMessage(MSG_RECORD_ING,
							CurVolume, AMPLITUDE_DENO));

					// The engine's code for this block decides whether the loop ends.
					int CNPResult = mCNP.CVOCAddSample(
							mACNPHandler[m_nActiveRecogType], sample_data,
							sample_data.length);

					if (waveFile != null) {
						try {
							waveFile.writeData(sample_data);
							DebugLog.log(DEBUG, TAG, 
									"waveFile.writeData(sample_data);");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					block_number++;
					DebugLog.log(DEBUG, TAG,  "block_number = " + block_number);

					// 0 means the engine has a final result.
					if (CNPResult == 0) {
						mbOver = true;
						return_value = MSG_RECOGNITION_OK;
						DebugLog.log(DEBUG, TAG, "MSG_RECOGNITION_OK");
						break;
					} else if ((CNPResult == -1052) || (CNPResult == -1053)) {
						// more samples needed: keep recording until the block limit
						if (block_number > nMaxBlockNumber) {
							// The check runs after the increment, so with 135 allowed blocks the
							// 136th block ends the run.
							return_value = MSG_RECOGNITION_TIMEOUT;
							DebugLog.log(DEBUG, TAG, "MSG_RECOGNITION_TIMEOUT");
							break;
						}
					} else {
						mbOver = true;
						// Any other engine code ends the run. -1101 is reported as a timeout and
						// everything else as a failure.
						if (CNPResult == -1101) {
							// CNP timeout
							return_value = MSG_RECOGNITION_TIMEOUT;
							DebugLog.log(DEBUG, TAG, "MSG_RECOGNITION_TIMEOUT");
							break;
						}

						return_value = MSG_RECOGNITION_FAIL;
						DebugLog.log(DEBUG, TAG, "MSG_RECOGNITION_FAIL");
						break;
					}

					// Stop is only noticed between blocks, so a stop waits for the block in
					// progress.
					if (mbStop == true) {
						mbOver = true;
						return_value = MSG_RECOGNITION_ABORT;
						DebugLog.log(DEBUG, TAG, "MSG_RECOGNITION_ABORT");
						break;
					}
				}
			} catch (FileNotFoundException e) {
				mbOver = true;
				return_value = MSG_RECOGNITION_OPEN_WAVE_FAIL;
				Debug.e(TAG, "MSG_RECOGNITION_OPEN_WAVE_FAIL", e);
			} catch (Exception e) {
				mbOver = true;
				return_value = MSG_RECOGNITION_FAIL;
				Debug.e(TAG, "MSG_RECOGNITION_FAIL", e);
			} finally {
				DebugLog.log(DEBUG, TAG, "mCNPRecog Step.6");
				// Cleanup errors are ignored so they cannot replace the result already chosen.
				try {
					if (fin != null)
						fin.close();
					if (fout != null)
						fout.close();
					if (waveFile != null)
						waveFile.close();

					recorder.stop();
					recorder.release();
				} catch (Exception e) {
				}
				DebugLog.log(DEBUG, TAG, "mCNPRecog Step.6.1");
				
				// A pending stop overrides any earlier outcome with ABORT.
				if (mbStop == true) {
					mbOver = true;
					return_value = MSG_RECOGNITION_ABORT;
				}
			}

			mCNP.CVOCRecogEnd(mACNPHandler[m_nActiveRecogType]);

			// obj carries the dump file name, or null when dumping was not enabled.
			mHandler.sendMessage(mHandler.obtainMessage(MSG_RECOGNITION_END,
					return_value, 0, strFileName));

			DebugLog.log(DEBUG, TAG,  "Recognition ends : " + return_value);
		}
	};

	/**
	 * create and start the thread that process VR. make sure that SetParam
	 * has already been called so the handler and timeout are assigned
	 * 
	 * @param activeRecogType
	 * @param skipRecodingHeaderInMS
	 * @param waitForResult
	 */
	public void Start(int activeRecogType, int skipRecodingHeaderInMS,
			boolean waitForResult) {
		// Flags are reset here so that a finished or stopped run does not affect the new one.
		mbTimeOver = false;
		mbStop = false;
		mbOver = false;
		mSkipRecodingHeaderInMS = skipRecodingHeaderInMS;
		mSkipRecodingHeaderSize = mSkipRecodingHeaderInMS * mSampleRate / 1000;

		m_nActiveRecogType = activeRecogType;

		// Each call creates a fresh worker thread.
		mThread = new Thread(mCNPRecog);
		mThread.start();

		// With waitForResult the caller blocks until the worker ends. An interrupt is ignored and
		// leaves mThread set.
		if (waitForResult) {
			try {
				if (mThread != null) {
					mThread.join();
					mThread = null;
				}
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Does nothing when no worker is recorded or a stop is already running. It blocks until the
	 * worker has posted its end message.
	 */
	public void Stop() {
		if (mThread != null && mbStop == false) {
			mbStop = true;
			try {
				if (mThread != null) {
					mThread.join();
					mThread = null;
				}
			} catch (NullPointerException e) {
				Debug.e(TAG, e.toString());
			} catch (Exception e) {
			}
			mbStop = false;
		}
	}

	/**
	 * show if the recognition is ongoing. Note: run this before you stop the
	 * recognition or set interruption
	 */
	public boolean isRecog() {
		// Returns false once Start or Stop has joined and cleared the thread.
		if (mThread == null)
			return false;
		else
			return mThread.isAlive();
	}

	// ////------------------ N Best ------------------////

	public int GetNewWordNum() {
		// Requires that Init has run, since it reads mACNPHandler[0].
		if (mCNP == null || mACNPHandler[0] == 0)
			return 0;

		return mCNP.CVOCGetNewWordNum(mACNPHandler[0]);
	}

	public int GetMaxNewWordNum() {
		if (mCNP == null)
			return 0;

		return mCNP.CVOCGetMaxNumNewWord();
	}

	/** get the N-best recognition results */
	public int GetNBest(int[] NBest, LinkedHashMap<Integer, ResData> mResult) {
		// The ID arrays are sized from NBest[0] as the caller passes it in.
		return GetNBest(NBest, mResult, new Integer[NBest[0]],
				new Integer[NBest[0]]);
	}

	/**
	 * call the API and return the result
	 * 
	 * @param NBest
	 * @param mResult
	 * @param mRecognizeWordID
	 * @param mRecognizeKindID
	 * @return the number of results, or the result length if it is not positive
	 */
	public int GetNBest(int[] NBest, LinkedHashMap<Integer, ResData> mResult,
			Integer[] mRecognizeWordID, Integer[] mRecognizeKindID) {
		int nRet = 0, nResLen;
		char[] chAResult;// 从1~nANBest,Result,Result,Result...
		int[] nResKind;// Score of 1~nANBest
		int[] nWordsIDLength, nResultIDs;
		int[] acResWordLen;

		int[] mNewWordNumber = { 0 };

		// The first pass uses null buffers to learn the text length, the result count in NBest[0]
		// and the word-ID count.
		nResLen = mCNP.CVOCGetMixtureNBest(mACNPHandler[m_nActiveRecogType],
				NBest, null, null, null, mNewWordNumber, null);
		DebugLog.log(DEBUG, TAG,  "nResLen = " + nResLen + ", nANBest[0] = "
				+ NBest[0]);

		if (nResLen > 0 && NBest[0] > 0) {
			// The second pass fills buffers sized from the first pass's counts.
			chAResult = new char[nResLen];

			nWordsIDLength = new int[NBest[0]];
			nResKind = new int[NBest[0]];
			nResultIDs = new int[NBest[0]];

			acResWordLen = new int[mNewWordNumber[0]];

			mCNP.CVOCGetMixtureNBest(mACNPHandler[m_nActiveRecogType], NBest,
					chAResult, nResultIDs, nWordsIDLength, mNewWordNumber,
					acResWordLen);

			DebugLog.log(DEBUG, TAG,  "chAResult Len = " + chAResult.length);
			DebugLog.log(DEBUG, TAG, 
					"word id array length = " + mNewWordNumber[0]);

			// results are '\0'-separated strings in chAResult
			for (int i = 0, j = 0, nTempi = 0, nWordIndex = 0; i < NBest[0];) {
				while (chAResult[nTempi] != '\0') {
					nTempi++;
				}

				String strResult = String
						.copyValueOf(chAResult, j, nTempi - j);
				// The score is read from nResKind.
				ResData data = new ResData(nResKind[i], strResult);
				mResult.put(i, data);

				// A result's word IDs start at nWordIndex; a result with none gets 0.
				Integer ID = nWordsIDLength[i] > 0 ? acResWordLen[nWordIndex] : null;
				Integer KindID = nResultIDs[i];

				mRecognizeWordID[i] = (ID != null) ? ID : 0;
				mRecognizeKindID[i] = (KindID != null) ? KindID : 0;

				int nJTemp = 0;

				DebugLog.log(DEBUG, TAG,  i + ", strResult = "
						+ strResult);
				DebugLog.log(DEBUG, TAG,  i + ", ResultKind = "
						+ nResultIDs[i]);
				DebugLog.log(DEBUG, TAG,  "word id number = "
						+ nWordsIDLength[i]);
				DebugLog.log(DEBUG, TAG,  "Command Kind Id:"
						+ mRecognizeKindID[i]);
				DebugLog.log(DEBUG, TAG,  "CustomCmd Kind Id:"
						+ mRecognizeWordID[i]);

				// Moves nWordIndex past this result's IDs. With lengths {2,1}, result 0 reads
				// index 0 and result 1 reads index 2.
				while (nJTemp < nWordsIDLength[i]) {
					DebugLog.log(DEBUG, TAG,  "["
							+ acResWordLen[nWordIndex] + "]");
					nJTemp++;
					nWordIndex++;
				}
				DebugLog.log(DEBUG, TAG, " ");
				nTempi++;
				i++;
				j = nTempi;
			}
		} else if (nResLen <= 0) {
			return nResLen;
		}
		nRet = NBest[0];
		return nRet;
	}

	/**
	 * Set Timeout
	 * 
	 * @param RecognizingTime
	 * @param RecognizingLength
	 * @return true if the engine accepted the timeout
	 */
	public boolean setTimeout(int RecognizingTime, int RecognizingLength) {
		boolean blnRet = false;

		// Returns true only when the engine answers 0. Without a valid handle it returns false.
		if (mCNP == null || mACNPHandler[0] == 0) {
			blnRet = false;
		} else {
			blnRet = (mCNP.CVOCSetTimeout(mACNPHandler[0], RecognizingTime,
					RecognizingLength) == 0);
		}
		return blnRet;
	}

	/**
	 * One N-best entry, pairing a score with its recognized text.
	 */
	public class ResData {
		private static final long serialVersionUID = 1L;
		private int mScore ;
		private String mResult ;

		public ResData(int nScore, String strResult) {
			mScore = nScore ;
			mResult = strResult ;
		}

		public int getScore() {
			return mScore ;
		}

		public String getResult() {
			return mResult ;
		}
	}
}
