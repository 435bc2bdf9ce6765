/*
 * Writes the 44-byte header with placeholder sizes, appends raw PCM after it, and patches the two
 * size fields when the file is closed. setFormat must run before any writeData, because writes are
 * dropped while no file is open. close must follow the last write, or the header keeps a data size
 * of zero. mDataBytes is the running count shared by these steps, and with keepOld it starts from
 * the samples already in the file, so new samples follow them.
 */
package com.prilaren.utility;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes PCM samples to a WAV file in the app's external files folder (internal when there is
 * none). The RIFF header is written by setFormat and its sizes are filled in by close.
 */
public class WaveFile {
	private final File mFile;
	private RandomAccessFile mOut;
	/**
	 * PCM bytes after the header: close writes this plus 36 as the RIFF size and this itself as
	 * the data size.
	 */
	private long mDataBytes;

	public WaveFile(Context context, String fileName) throws IOException {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		mFile = new File(dir, fileName);
	}

	public void setFormat(int bits, int channels, int sampleRate) throws IOException {
		setFormat(bits, channels, sampleRate, false);
	}

	/** Opens the file and writes the header; keepOld false starts from an empty file. */
	public void setFormat(int bits, int channels, int sampleRate, boolean keepOld) throws IOException {
		if (!keepOld && mFile.exists()) {
			mFile.delete();
		}
		mOut = new RandomAccessFile(mFile, "rw");
		// A kept file of 44 bytes or less holds no samples, so it is truncated and started like a
		// new one.
		if (keepOld && mOut.length() > 44) {
			mDataBytes = mOut.length() - 44;
		} else {
			mOut.setLength(0);
			mDataBytes = 0;
		}
		// Bytes per sample frame: 2 channels of 16 bits give 2*16/8 = 4, so at 44100 Hz the byte
		// rate written below is 176400.
		int blockAlign = channels * bits / 8;
		mOut.writeBytes("RIFF");
		writeInt(36);
		mOut.writeBytes("WAVEfmt ");
		writeInt(16);
		writeShort(1);
		writeShort(channels);
		writeInt(sampleRate);
		writeInt(sampleRate * blockAlign);
		writeShort(blockAlign);
		writeShort(bits);
		mOut.writeBytes("data");
		// Data size placeholder at offset 40, which close seeks back to.
		writeInt(0);
		// Leaves the position after the header, or after the kept samples, so writes append.
		mOut.seek(44 + mDataBytes);
	}

	public void writeData(short[] data) throws IOException {
		byte[] bytes = new byte[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// Little-endian, low byte first: 0x1234 is stored as 0x34 then 0x12.
			bytes[i * 2] = (byte) data[i];
			bytes[i * 2 + 1] = (byte) (data[i] >> 8);
		}
		writeData(bytes);
	}

	public void writeData(byte[] data) throws IOException {
		if (mOut != null) {
			mOut.write(data);
			mDataBytes += data.length;
		}
	}

	public void close() throws IOException {
		if (mOut == null) {
			return;
		}
		mOut.seek(4);
		// Offsets 4 and 40 hold the RIFF chunk size and the data chunk size, both 32-bit fields,
		// hence the int casts.
		writeInt((int) (36 + mDataBytes));
		mOut.seek(40);
		writeInt((int) mDataBytes);
		mOut.close();
		mOut = null;
	}

	/**
	 * Little-endian as RIFF needs; RandomAccessFile.writeInt would write the bytes big-endian.
	 */
	private void writeInt(int v) throws IOException {
		mOut.write(new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
	}

	private void writeShort(int v) throws IOException {
		mOut.write(new byte[] {(byte) v, (byte) (v >> 8)});
	}
}
