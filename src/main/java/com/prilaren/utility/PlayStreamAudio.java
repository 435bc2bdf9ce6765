/*
 * Queues audio items as type and payload pairs (TTS text, wave file names, short sample buffers,
 * silence), then plays them on two background threads started by play(). In byte mode the data
 * thread hands a snapshot of the queue to PlayStreamMgr, which was built with this object as its
 * AudioCallback, and audioCallbackMethod appends the PCM chunks it receives to mDataItems. In
 * short mode each queued payload also goes straight to mShortDataArrayList. The playback thread
 * drains whichever list applies into WavePlay, may write a beep, then posts message 18 with the
 * outcome. play() calls stop(0) first, so the shared threads and WavePlay are torn down before new
 * ones start.
 */
package com.prilaren.utility;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Process;

import com.prilaren.debug.Debug;
import com.prilaren.engine.PlayStreamMgr;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.n5.ui.voice.VrSdkBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;

public class PlayStreamAudio implements PlayStreamMgr.AudioCallback {
	private static final String LOG_TAG = "PlayStreamAudio";

	/**
	 * Static, so it is shared by every instance; each play() that does not wait bumps it, and it
	 * goes out as arg2 of message 18.
	 */
	static int m_iId = 0;
	/**
	 * When true, the data thread opens a timestamped TTS_*.wav file and audioCallbackMethod copies
	 * each chunk into it.
	 */
	static boolean m_bLogWaveFile = false;
	static int mSampleRate = 16000;
	Context mContext;
	Handler mHandler;

	/**
	 * Entries alternate: an int[1] holding the type code, then that item's payload.
	 */
	Vector<Object> mItems;

	WavePlay mWavePlay = new WavePlay();
	WaveFile mWaveFile = null;
	PlayStreamMgr mStreamMgr;
	/**
	 * Byte chunks produced by audioCallbackMethod and consumed first-in first-out by the playback
	 * thread; access is synchronized on the list itself.
	 */
	LinkedList<byte []> mDataItems = new LinkedList<byte []>();
	private Thread mPlayThread = null;
	Thread mDataThread = null;
	boolean mIsPostAtEnd = true;
	boolean mIsPlaying = false;
	/**
	 * When true, the playback loops skip all queued data and only the beep prompt is written.
	 */
	boolean mIsBeep = false;
	/**
	 * Beep samples cached across instances; prepareBeep loads them only once.
	 */
	private static short[] m_sBeep = null;

	/**
	 * Running count of 16-bit samples received through the callback, reset when playback starts.
	 */
	int mCountFrames = 0;
	ArrayList<short[]> mShortDataArrayList = new ArrayList<short[]>();
	/**
	 * True selects byte mode through PlayStreamMgr; false plays queued short[] buffers directly.
	 */
	boolean isByteOrShort = false;
	public PlayStreamAudio(Context context, Handler handler, boolean isByteOrShort) {
		mContext = context;
		mHandler = handler;

		mItems = new Vector<Object>();
		this.isByteOrShort = isByteOrShort;
	}

	/**
	 * Only byte mode needs PlayStreamMgr, so in short mode this always returns true.
	 */
	public synchronized boolean init() {
		if(isByteOrShort){
			mStreamMgr = new PlayStreamMgr(this);
			if (!mStreamMgr.init()) {
				Debug.w(LOG_TAG, "PlayStreamMgr init fail!");
				return false;
			}
		}
		return true;
	}

	/**
	 * Stops first so both threads are joined before the manager and WavePlay are released.
	 */
	public synchronized void release() {
		stop(0);
		if(isByteOrShort){
			mStreamMgr.release();
		}
		mWavePlay.setStopFlag(true);
		mWavePlay.stop();
		mWavePlay.release();
	}

	public void setSpeedofTTS(int speaking_rate, int varicance) {
		if(isByteOrShort){
			mStreamMgr.setSpeed(speaking_rate, varicance);
		}
	}

	public void clearItems() {
		synchronized (mItems) {
			mItems.clear();
		}
		synchronized (mShortDataArrayList) {
			mShortDataArrayList.clear();
		}
	}

	public void addTTSAudioItem(String text, int voice_id) {
		StringBuffer sbText = new StringBuffer();
		// Payload is 'A', then a char offset from 'A' by voice_id, then the text; for example,
		// voice 2 and "hi" give "AChi".
		sbText.append((char) 'A').append((char) (voice_id + 'A')).append(text);

		// item type 1: text
		addAudioItem(1, sbText.toString());
	}

	public void addWaveFileAudioItem(String strFileName) {
		// item type 3: wave file
		addAudioItem(3, strFileName);
	}

	public void addWaveBufferAudioItem(short[] data, boolean isFirst) {
		// Empty arrays are dropped; otherwise the caller's array is changed in place, because its
		// first element is overwritten with the first-buffer marker.
		if (data.length > 0) {
			//0:first; 1: not first
			data[0] = (short)(isFirst?0:1);
			// item type 4: wave buffer
			addAudioItem(4, data);
		}
	}

	private void addBeep(){
		if (m_sBeep != null && m_sBeep.length > 0) {
			// The cached static array itself is queued, so its first element is reset to 0 each
			// time.
			addWaveBufferAudioItem(m_sBeep, true);
		} else {
			Debug.d(LOG_TAG, "Without beeping resource");
		}
	}

	public void addSilenceAudioItem(int duration) {
		int[] data = { duration };
		// item type 5: silence
		addAudioItem(5, data);
	}

	private void addAudioItem(int type, Object item) {
		int[] itemtype = { type };
		// Both entries are added under one lock, so another thread never sees a type code without
		// its payload.
		synchronized (mItems) {
			mItems.add(itemtype);
			mItems.add(item);
		}
		if(!isByteOrShort){
			synchronized (mShortDataArrayList) {
				mShortDataArrayList.add((short[]) item);
			}
		}
	}

	/**
	 * Plays the queued items without the beep-only mode.
	 */
	public int play() {
		mIsBeep = false;
		return play(true, false);
	}

	/**
	 * Passing true turns on beep-only playback, in which queued data is skipped and only the beep
	 * prompt is written.
	 */
	public int play(boolean playback) {
		mIsBeep = playback;
		return play(true, false);
	}

	/**
	 * Returns the new m_iId, or 0 when waitEnd is true or nothing is queued; an empty queue posts
	 * message 18 with result 1 at once. With waitEnd the call blocks until both threads have
	 * ended.
	 */
	public synchronized int play(boolean postAtEnd, boolean waitEnd) {
		int LocalPlayItemID = 0;
		if (mItems.isEmpty()) {
			Debug.w(LOG_TAG, "Without playing item");
			// message 18: audio finished, result 1
			mHandler.sendMessage(mHandler.obtainMessage(18, 1, m_iId));
		} else {
			stop(0);
			if (!waitEnd) {
				LocalPlayItemID = ++m_iId;
			}
			mIsPostAtEnd = postAtEnd;

			// Must be set before the threads start, because both runnables check it on entry.
			mIsPlaying = true;

			// Drops chunks left over from an earlier run so they are not replayed.
			mDataItems.clear();
			// The data thread starts before the playback thread, whose end-of-data test checks
			// whether the data thread is still alive.
			mDataThread = new Thread(mDataRunnable);
			mDataThread.start();

			mPlayThread = new Thread(mPlaybackRunnable);
			mPlayThread.start();
			if (waitEnd) {
				try {
					if (mDataThread != null) {
						mDataThread.join();
						mDataThread = null;
					}
					if (mPlayThread != null) {
						mPlayThread.join();
						mPlayThread = null;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return LocalPlayItemID;
	}

	/**
	 * Clearing mIsPlaying and setting the WavePlay stop flag makes both loops exit, then each
	 * thread gets up to five 3000 ms joins (count 0 to 3 continues, 4 gives up), which is 15 s,
	 * before it is interrupted and joined for 600 ms more.
	 */
	public synchronized void stop(long duration) {

		int count = 0;

		mIsPlaying = false;

		mWavePlay.setStopFlag(true);			//set stop parameter , istop = true
		if(isByteOrShort){
			mStreamMgr.stop();
		}
		try {
			if (mDataThread != null) {
				while (true) { 					//wait for the data thread to end
					mDataThread.join(3000); 	//thread wait 3000ms
					if (!mDataThread.isAlive()) { //If run end
						mDataThread = null;
						break;
					} else {
						if (count++ <= 3) {
							continue;
						} else { 						//give up waiting, interrupt it
							Debug.e(LOG_TAG,
									"Fail to wait data thread end.");
							mDataThread.interrupt();
							mDataThread.join(600);
							mDataThread = null;
                            break;
						}
					}
				}
			}

			if (mPlayThread != null) {
				count = 0;
				while (true) { 					//wait for the play thread to end
					mPlayThread.join(3000); 	//thread wait 3000ms
					if (!mPlayThread.isAlive()) { //If run end
						mPlayThread = null;
						break;
					} else {
						if (count++ <= 3) {
							continue;
						} else { 						//give up waiting, interrupt it
							Debug.e(LOG_TAG,
									"Fail to wait play thread end.");
							mPlayThread.interrupt();
							mPlayThread.join(600);
							mPlayThread = null;
							break;
						}
					}
				}
			}
			// Optional extra delay once both threads are gone; any exception from the joins or the
			// sleep is swallowed.
			if (duration > 0) {
				Thread.sleep(duration);
			}
		} catch (Exception e) {}

		mDataItems.clear();

		mWavePlay.stop();
		mWavePlay.release();
	}

	/**
	 * Runs once per play(); in short mode it only opens and closes the optional log file, and its
	 * ending is what lets the playback loop stop on an empty list.
	 */
	private Runnable mDataRunnable = new Runnable() {
        @Override
        public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
			Debug.i(LOG_TAG, "Data thread into");
			if (mIsPlaying) {
				// If the log file cannot be created, the error is ignored and mWaveFile stays
				// null, so nothing is logged.
				if (m_bLogWaveFile) { 		//log the audio wave to phone
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyyMMdd_HHmmss");
					try {
						mWaveFile = new WaveFile(mContext, String.format( "TTS_%s.wav", sdf.format(new Date())));
						mWaveFile.setFormat(16,1, mSampleRate);
					} catch (Exception e) {
					}
				}
				if(isByteOrShort){
					Object[] objects;
					synchronized (mItems) {
						// Snapshot under the lock, so changes to the queue during processing do
						// not affect this run.
						objects = mItems.toArray();			//get audio cluster
					}
					mStreamMgr.process(objects);
				}
				try {
					if (mWaveFile != null) {
						mWaveFile.close();
						mWaveFile = null;
					}
				} catch (Exception e) {
				}
				Debug.d(LOG_TAG, "mCountFrames=" + mCountFrames);
			}
			Debug.i(LOG_TAG, "Data thread leave");
        }
	};

	/**
	 * The result stays 2 unless playback ran to its end with mIsPlaying still true.
	 */
	private Runnable mPlaybackRunnable = new Runnable() {
        @Override
        public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
			Debug.i(LOG_TAG, "playback thread into");
			// 1: played to the end, 2: failed or stopped
			int iResult = 2;
			mWavePlay.stop();
			mWavePlay.release();
			// Mono 16-bit output at mSampleRate on the music stream; if init fails, the result
			// stays 2 and no audio is written.
			if (!mWavePlay.init(AudioManager.STREAM_MUSIC, 1, 16, mSampleRate)) {
				Debug.e(LOG_TAG, "fail to create AudioTrack object.");
			} else {
				if (mIsPlaying) {
					mCountFrames = 0;
					mWavePlay.start(null, 0, 0);
					try {
						Thread.sleep(100);
					} catch (Exception e) {
					}
					if(isByteOrShort){ // byte
						while (mIsPlaying && !mIsBeep) {
							byte[] btOneData = null;
							synchronized (mDataItems) {
								if (!mDataItems.isEmpty()) {
									btOneData = mDataItems.removeFirst();
								}
							}
							// An empty list means the end only after the data thread has finished;
							// until then the loop polls every 1 ms.
							if (btOneData == null) {
								if (mDataThread == null || !mDataThread.isAlive()) {
									break;
								}
								try {
									Thread.sleep(1);
								} catch (InterruptedException e) {
								}
								continue;
							}
							mWavePlay.write(btOneData);
						}
					}else{			//short
						while (mIsPlaying && !mIsBeep) {
							short[] shOneData = null;
							synchronized (mShortDataArrayList) {
								if (!mShortDataArrayList.isEmpty()) {
									// Takes the oldest buffer from index 0, so buffers play in the
									// order they were queued.
									shOneData = mShortDataArrayList.get(0);
									mShortDataArrayList.remove(0);
								}
							}
							if (shOneData == null) {
								if (mDataThread == null || !mDataThread.isAlive()) {
									break;
								}
								try {
									Thread.sleep(1);
								} catch (InterruptedException e) {
								}
								continue;
							}
							mWavePlay.write(shOneData);
						}
					}
					if(mIsPlaying && mIsBeep){
						// The beep is read from the prompt file here on every run rather than
						// taken from the m_sBeep cache.
						String strFile = VoicePromptBank.getPrompt(mContext, VoicePromptBank.BEEP_PROMPT);
						short[] sData = VrSdkBaseActivity.loadWavBuffer(mContext,strFile);
						if (sData != null) {
							mWavePlay.write(sData);
						}
					}
					Debug.d(LOG_TAG, "mCountFrames= " + mCountFrames);

					// Waits for buffered audio to drain only when playback was not stopped.
					if (mIsPlaying) { 			// wait data play
						mWavePlay.waitPlayFinishForBeep();
						iResult = 1;
					} else
						iResult = 2;
				} else
					iResult = 2;
			}
			if (mIsPostAtEnd && (mHandler != null)) {
				// arg1 is the result and arg2 is whatever m_iId holds at this moment.
				mHandler.sendMessage(mHandler.obtainMessage(18, iResult, m_iId));
			}
			Debug.i(LOG_TAG, "playback thread leave");
        }
	};

	/**
	 * Data arriving with size 0 or while not playing is ignored; size >> 1 turns bytes into 16-bit
	 * samples (320 bytes count as 160), and the whole array reference is queued as is. It always
	 * returns 0.
	 */
	@Override
	public int audioCallbackMethod(int size_mask, byte[] data, int size) {
		if (size > 0 && mIsPlaying) {
			mCountFrames += size >> 1;
			synchronized (mDataItems) {
				mDataItems.addLast(data);		//add data item to list
			}
			if (mWaveFile != null) {
				try {
					mWaveFile.writeData(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}

	/**
	 * Clears the queue, loads the beep into the static cache on first use, and queues it as a
	 * first wave buffer.
	 */
	public void prepareBeep() {
		clearItems();
		if (m_sBeep == null) {
			m_sBeep = VrSdkBaseActivity.loadWavBuffer(mContext,
					VoicePromptBank.getPrompt(mContext, VoicePromptBank.BEEP_PROMPT));
		}
		addBeep();
	}
}
