/*
 * Plays PCM through a streaming AudioTrack and counts the frames handed to it, so
 * waitPlayFinishForBeep can poll the playback head until it reaches that count. init must succeed
 * first, and start then resets the count and the stop flag and begins play. The write methods feed
 * more samples. The stop flag is volatile, so another thread can set it to drop writes and end the
 * wait. stop and release end the track, and init calls release before opening a new one.
 */
package com.prilaren.utility;

import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * PCM playback over a streaming AudioTrack.
 */
public class WavePlay {
	private AudioTrack mTrack;
	private volatile boolean mStop;
	/**
	 * Bytes in one frame (one sample of every channel); it turns written shorts or bytes into
	 * frames.
	 */
	private int mBytesPerFrame = 2;
	/**
	 * Frames handed to the track since start, compared with the playback head.
	 */
	private long mFramesWritten;

	/** Opens the track; false when the device refuses it. */
	public boolean init(int streamType, int channels, int bits, int sampleRate) {
		release();
		int channelMask = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
		int format = bits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
		// Stereo 16-bit gives 2 * (16/8) = 4 bytes per frame.
		mBytesPerFrame = channels * (bits / 8);
		int size = AudioTrack.getMinBufferSize(sampleRate, channelMask, format);
		try {
			// The buffer holds at least a fifth of a second: at 8000 Hz mono 16-bit that is
			// 8000*2/5 = 3200 bytes, unless the device minimum is larger.
			mTrack = new AudioTrack(streamType, sampleRate, channelMask, format,
					Math.max(size, sampleRate * mBytesPerFrame / 5), AudioTrack.MODE_STREAM);
		} catch (RuntimeException e) {
			mTrack = null;
		}
		// A constructor that returns without throwing can still leave the track uninitialised, so
		// the state is checked as well.
		if (mTrack == null || mTrack.getState() != AudioTrack.STATE_INITIALIZED) {
			release();
			return false;
		}
		return true;
	}

	/** Starts playing, first writing the given samples when there are any. */
	public void start(short[] data, int offset, int length) {
		if (mTrack == null) {
			return;
		}
		mStop = false;
		mFramesWritten = 0;
		mTrack.play();
		if (data != null && length > 0) {
			mTrack.write(data, offset, length);
			// length shorts are length*2 bytes, so with 4 bytes per frame 100 shorts count as 50
			// frames.
			mFramesWritten += length * 2 / mBytesPerFrame;
		}
	}

	public void write(short[] data) {
		if (mTrack != null && !mStop) {
			int n = mTrack.write(data, 0, data.length);
			if (n > 0) {
				mFramesWritten += n * 2 / mBytesPerFrame;
			}
		}
	}

	public void write(byte[] data) {
		if (mTrack != null && !mStop) {
			int n = mTrack.write(data, 0, data.length);
			if (n > 0) {
				mFramesWritten += n / mBytesPerFrame;
			}
		}
	}

	/** A set stop flag drops further writes and ends waitPlayFinishForBeep. */
	public void setStopFlag(boolean stop) {
		mStop = stop;
	}

	/** Waits until the track has played everything written, or the stop flag is set. */
	public void waitPlayFinishForBeep() {
		if (mTrack == null) {
			return;
		}
		long last = -1;
		int still = 0;
		while (!mStop) {
			// Masked to an unsigned 32-bit count, so a head position past the int range still
			// compares as a large positive number.
			long played = mTrack.getPlaybackHeadPosition() & 0xffffffffL;
			if (played >= mFramesWritten) {
				break;
			}
			// a head that stops moving (paused or stopped track) ends the wait after about 0.5 s
			still = played == last ? still + 1 : 0;
			if (still > 50) {
				break;
			}
			last = played;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	public void stop() {
		if (mTrack != null && mTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
			mTrack.stop();
		}
	}

	public void release() {
		if (mTrack != null) {
			mTrack.release();
			mTrack = null;
		}
	}
}
