/*
 * Runs one speech-recognition session on a background thread: it records mono 16-bit audio in 160
 * ms frames and feeds each block to the Vsr engine until the engine reports a result, a block
 * limit is passed or stop() is called. Progress goes to the Handler as message 33 at the start, 35
 * with a volume level for each block and 34 with the result code at the end, or
 * MSG_RECORDER_INITIALIZE_FAIL if the recorder cannot start. start() picks the 8 kHz or 16 kHz
 * model and the sample rate before launching the thread; stop() sets mStop and joins it.
 */
package com.prilaren.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.prilaren.debug.Debug;
import com.prilaren.engine.Vsr;
import com.tortafen.n5.ui.voice.VrSdkBaseActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Recognizer {

    private static final String LOG_TAG = "Recognizer";
    protected static final boolean DEBUG = true;
	public static final int MSG_RECORDER_INITIALIZE_FAIL = -2000;

    /**
     * Polled by the session thread after each block; stop() clears it again after the join.
     */
    boolean mStop = false;
    private final static int ACTION_8K_VSR = 1;
    private final static int ACTION_16K_VSR = 2;

    /**
     * Handle passed to every Vsr call for this session.
     */
    int mRecognizer = 0;
    private Thread mThread = null;
    Handler mHandler = null;
    /**
     * Static; when true, each session writes its audio to a timestamped record_*.wav file.
     */
    public static boolean mDumpWave = false;
	/**
	 * Timeout in milliseconds, given to the engine and also used to derive the block limit.
	 */
	int mVSRTimeout = 10000;
	int mSampleRate = 8000;
    Context mSDK;

    public Recognizer(Context context, Handler handler) {
        mSDK = context;
        mHandler = handler;
    }

    /**
     * A model value other than 1 or 2 keeps the previous sample rate and model choice.
     */
    public void start(int recognizer, int model) {
        mRecognizer = recognizer;

        if (model == ACTION_16K_VSR) {
        	mSampleRate = 16000;
        	Vsr.SetVsrUse16kModel(true);
        } else if (model == ACTION_8K_VSR) {
        	mSampleRate = 8000;
        	Vsr.SetVsrUse16kModel(false);
        }
        mThread = new Thread(mVSRRunnable);
        mThread.start();
    }

    /**
     * The mStop guard makes a call made while a stop is already in progress return at once; the
     * join has no timeout, so this blocks until the session thread ends.
     */
    public void stop() {
        if (!mStop) {
            mStop = true;
            try {
                if (mThread != null) {
                    mThread.join();
                    mThread = null;
                }
            } catch (NullPointerException e) {
				Debug.e(LOG_TAG, e.toString());
			}
			catch (Exception e) {
			}
            mStop = false;
        }
    }

	private Runnable mVSRRunnable = new Runnable() {
        @Override
        public void run() {
			// result codes: 1 ok, 2 abort, 3 timeout, 4 open wave fail, 5 fail
			int iResult = 5;
			WaveRecord recorder = new WaveRecord();
			WaveFile waveFile = null;
			DataInputStream dataInput = null;
			DataOutputStream dataOutput = null;
			int block_number = 0;
			int limited = 0;

			Debug.d(DEBUG, LOG_TAG, String.format("mSample = %d, mVSRTimeout = %d", mSampleRate, mVSRTimeout));
			Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
			// Samples in 160 ms: 8000 gives 1280 and 16000 gives 2560.
			int nFrameSize = mSampleRate * 160 / 1000;
			recorder.initialize(1, 16, mSampleRate, nFrameSize, 25);
			// The recorder gets one retry before the failure message is sent and the thread exits
			// without message 34.
			if (!recorder.isInitOK()) {
				recorder.initialize(1, 16, mSampleRate, nFrameSize, 25);
				if (!recorder.isInitOK()) {
		        	mHandler.sendMessage(mHandler.obtainMessage(MSG_RECORDER_INITIALIZE_FAIL, 0, 0));
					return;
				}
			}
			recorder.start();
			// message 33: recognition begins
        	mHandler.sendMessage(mHandler.obtainMessage(33, 0, 0));

			try {
				if (mDumpWave) {
					Date now = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

					waveFile = new WaveFile(mSDK, String.format("record_%s.wav", sdf.format(now)));
					waveFile.setFormat(16, 1, mSampleRate);
					Debug.d(DEBUG, LOG_TAG, String.format("record_%s.wav", sdf.format(now)));
				}
				Vsr.SetTimeout(mRecognizer, (short)mVSRTimeout);
				// Block limit while the engine is still working; for example, 10000 / 80 + 10 =
				// 135 blocks.
				int max_count = mVSRTimeout/80 + 10;
				int err_count;
				// A nonzero start code becomes a generic Exception, which gives result 5.
				if (0 != (err_count = Vsr.StartRecognition(mRecognizer))) {
					Debug.d(DEBUG, LOG_TAG, "Fail to start recognition. error code =" + err_count);
					throw new Exception ("Fail to start recognition");
				}
				short[] sample_data = null;
				while (true) {
					
					short[] sample;
					// A null read leaves sample_data holding the previous block, which is fed to
					// the engine again.
					if ((sample = recorder.getShortWave()) != null)
						sample_data = sample;
					
					// Volume is the integer square root of the block's average energy, sent as
					// arg1 with 1000 as arg2.
					double dAvg = VrSdkBaseActivity.averageEnergy(sample_data);
					int sqr_dB = VrSdkBaseActivity.toIntSqrt(dAvg);
					// message 35: volume level
					mHandler.sendMessage(mHandler.obtainMessage(35, sqr_dB, 1000));
					Debug.d(DEBUG, LOG_TAG, "sample_data.length = "+sample_data.length);
					limited = Vsr.AddSample(mRecognizer, sample_data, sample_data.length);
					Debug.d(DEBUG, LOG_TAG, "Add Sample result = "+limited);
					if (waveFile != null) {
						waveFile.writeData(sample_data);
						Debug.d(DEBUG, LOG_TAG, "waveFile.writeData(sample_data);");
					}

					block_number++;
					Debug.d(DEBUG, LOG_TAG, "block_number = "+block_number);
					if (DEBUG) {
						Debug.d(DEBUG, LOG_TAG, "ret="+limited);
					}

					// -3 and -31: recognition still in progress
					if (limited == -3 || limited == -31) {
						if (block_number > max_count) {
							iResult = 3;
							Debug.d(DEBUG, LOG_TAG, "MSG_RECOGNITION_TIMEOUT");
							break;
						}
					} else {
						if (limited == 0) {
							iResult = 1;
							Debug.d(DEBUG, LOG_TAG, "MSG_RECOGNITION_OK");
							break;
						} else if (limited == -2) {
							iResult = 3;
							Debug.d(DEBUG, LOG_TAG, "MSG_RECOGNITION_TIMEOUT");
							break;
						} else {
							iResult = 5;
							Debug.d(DEBUG, LOG_TAG, "MSG_RECOGNITION_FAIL");
							break;
						}
					}
					if (mStop) {
						iResult = 2;
						Debug.d(DEBUG, LOG_TAG, "MSG_RECOGNITION_ABORT");
						break;
					}
				}
			} catch (FileNotFoundException ex) {
				iResult = 4;
				Debug.d(DEBUG, LOG_TAG, "MSG_RECOGNITION_OPEN_WAVE_FAIL");
			} catch (Exception ex) {
				iResult = 5;
				Debug.d(DEBUG, LOG_TAG, "MSG_RECOGNITION_FAIL");
			} finally {
	            // The recorder is stopped and released on every path, including exceptions.
	            recorder.stop();
				Debug.d(DEBUG, LOG_TAG, "recorder.stop();");
	            recorder.release();
				Debug.d(DEBUG, LOG_TAG, "recorder.release();");
				try {
					if (dataInput != null) {
						dataInput.close();
					}
					if (dataOutput != null) {
						dataOutput.close();
					}
					if (waveFile != null) {
						waveFile.close();
						waveFile = null;
					}
				} catch (Exception ex) {
				}
				// An abort request overrides any result already set, even success.
				if (mStop) {
					iResult = 2;
				}
			}

			// message 34: recognition ends
        	mHandler.sendMessage(mHandler.obtainMessage(34, iResult, 0));
			Debug.d(DEBUG, LOG_TAG, "Recognition ends : "+iResult);
        }
    };

}
