/*
 * Records mono PCM into a recorder buffer sized by the caller. initialize frees any earlier
 * recorder, and isInitOK must be true before start. After start, readShortWave or getShortWave
 * fetch samples, and stop and release end the recording. Every method checks isInitOK first, so on
 * a failed recorder the calls do nothing or return -1.
 */
package com.prilaren.utility;

import android.media.AudioFormat;
import android.media.AudioRecord;

/**
 * Microphone capture over AudioRecord: 16-bit PCM, read in frames of a fixed byte size.
 */
public class WaveRecord {
	private AudioRecord mRecord;
	private int mFrameBytes;

	/**
	 * @param source audio source (MediaRecorder.AudioSource)
	 * @param bits bits per sample (16)
	 * @param sampleRate samples per second
	 * @param frameBytes bytes in one frame that getShortWave returns
	 * @param frameCount frames the recorder buffer holds
	 */
	public void initialize(int source, int bits, int sampleRate, int frameBytes, int frameCount) {
		release();
		mFrameBytes = frameBytes;
		int format = bits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
		int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, format);
		// The buffer holds frameCount frames, for example 640 bytes times 10 = 6400, and is never
		// smaller than the device minimum.
		int size = Math.max(minSize, frameBytes * frameCount);
		try {
			mRecord = new AudioRecord(source, sampleRate, AudioFormat.CHANNEL_IN_MONO, format, size);
		} catch (RuntimeException e) {
			mRecord = null;
		}
	}

	public boolean isInitOK() {
		return mRecord != null && mRecord.getState() == AudioRecord.STATE_INITIALIZED;
	}

	public void start() {
		if (isInitOK()) {
			mRecord.startRecording();
		}
	}

	/** Fills the buffer; returns the number of samples read, or a negative error code. */
	public int readShortWave(short[] buffer) {
		if (!isInitOK()) {
			return -1;
		}
		int total = 0;
		// AudioRecord.read may return fewer samples than asked for, so reading loops until the
		// buffer is full.
		while (total < buffer.length) {
			int n = mRecord.read(buffer, total, buffer.length - total);
			if (n <= 0) {
				// Samples already read are returned as a short count; a first read that fails
				// returns its negative code, and one that returns 0 gives 0.
				return total > 0 ? total : n;
			}
			total += n;
		}
		return total;
	}

	/** One frame of samples, or null when none could be read. */
	public short[] getShortWave() {
		// Two bytes per 16-bit sample, so 640 frame bytes give 320 samples; a short read gives
		// null rather than a partly filled frame.
		short[] frame = new short[mFrameBytes / 2];
		return readShortWave(frame) == frame.length ? frame : null;
	}

	public void stop() {
		if (isInitOK() && mRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			mRecord.stop();
		}
	}

	public void release() {
		if (mRecord != null) {
			mRecord.release();
			mRecord = null;
		}
	}
}
