package com.tortafen.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Pulls an MJPEG stream on its own Looper thread; connect, readFrame and quit run only as
 * messages handled on that thread.
 */
public class MjpegDecoder  extends Thread{
	FrameListener listener;
	
	public void setListener(FrameListener listener) {
		this.listener = listener;
	}

	private static final byte[] JPEG_START = { (byte) 0xFF, (byte) 0xD8 }; // JPEG
																			// magic
																			// numbers
	private static final byte[] JPEG_END = { (byte) 0xFF, (byte) 0xD9 }; // JPEG
																		// magic
																		// numbers
	private long decoderThreadId = 0;
	private String url = "";
	/**
	 * Number of whole parts discarded before each decoded frame; 0 decodes every part.
	 */
	private int skipCount = 0;
	private int contentLength = -1;
	private boolean firstFrameSent = false;
	

	public MjpegDecoder(String url, FrameListener listener) {
		this.setName("MJPGDecoder");
		this.url = url;
		this.listener = listener;
	}
 
	private Handler handler;
	
	@Override
	public void run() {
		StreamLog.log("run- prepare()");
		// The Looper must be prepared before the handler is built on this thread.
		Looper.prepare();

		if (handler != null && handler.getLooper() != null) { 
			handler.getLooper().quit();
		}

		handler = new MjpegHandler(this);
		sendMessage(MSG_START_CONNECTING);
		Looper.loop();
		StreamLog.log("run- loop() finish");
 
	}
 
	static final int MSG_START_CONNECTING = 0;
	static final int MSG_GET_STREMING = 1;
	static final int MSG_QUIT = 2;


	private DataInputStream stream = null;
	private URLConnection connection = null;
	private boolean stopped = false;

	/**
	 * Opens the connection only when none is open, so later calls reuse the stream and just queue
	 * the next read.
	 */
	final void connect() throws IOException {
 
		if (connection == null || stream == null) {

			decoderThreadId = Thread.currentThread().getId();
			StreamLog.log("MSG_START_CONNECTING - URL:" + this.url
					+ " threadID=" + decoderThreadId);

			contentLength = -1;
			firstFrameSent = false;

			connection = new URL(url).openConnection();
			// 20 s read timeout; a stalled server surfaces as an IOException in readFrame, which
			// tells the listener and quits.
			connection.setReadTimeout(20 * 1000);
			connection.connect();
			stream = new DataInputStream(connection.getInputStream());
		}
		if (isDecoderThread()) {
			sendMessage(MSG_GET_STREMING); 
		} else {
			StreamLog.log("MSG_START_CONNECTING - isNotCurrentThread");
			sendMessage(MSG_QUIT); 
		}

	}

	/**
	 * Reads one part and queues either a reconnect check or quit. Any failure, or a thread
	 * mismatch, leaves shouldQuit true; a broken or stalled stream is also told to the listener.
	 */
	final void readFrame() {
		boolean shouldQuit = true;
		try {
			Bitmap bitmap = null;
			boolean isDisconnected = true; // set true to detect disconnect.
			int available = stream.available();
			StreamLog.log("MSG_GET_STREMING - available=" + available);
			if (isDecoderThread()) {
				// read frame
				skipFrames(stream);

				// gettting content size
				contentLength = readContentLength(stream);

				byte[] frameData = readBytes(stream, contentLength, false, true);
				if (isDecoderThread()) {

					bitmap = decodeFrame(frameData);
					deliverFrame(bitmap);
					isDisconnected = false; // success, reset flag
				}
			}

			// available() never returns -1 for a DataInputStream, so this sleep does not run.
			if (available == -1) {
				int delay = 100;
				Thread.sleep(delay);
				StreamLog.log("MSG_GET_STREMING - sleep 1000ms");
			}
			shouldQuit = isDisconnected;
		} catch (IOException e) {
			// Streaming ip error
			StreamLog.log("Exception - Url is not found @" + url);
			listener.onStreamError(false);
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException ae) {
			StreamLog.log("Exception - ArrayIndexOutOfBoundsException");
			ae.printStackTrace();
		} catch (NullPointerException ne) {
			StreamLog.log("Exception - NullPointerEception");
			ne.printStackTrace();
		} catch (InterruptedException e) {
			StreamLog.log("Exception - InterruptedException");
			e.printStackTrace();
		}

		// after a frame, go back through connect(), which requests the next frame
		if (shouldQuit) {
			sendMessage(MSG_QUIT);
		} else {
			sendMessage(MSG_START_CONNECTING);
		}

	}

	/**
	 * onFirstFrame fires once per connection, because connect resets firstFrameSent.
	 */
	private void deliverFrame(Bitmap bitmap) {
		if (bitmap != null && bitmap.getHeight() != -1) {
			if (!firstFrameSent) {
				StreamLog.log("MSG_GET_STREMING - got first frame");
				firstFrameSent = true;
				listener.onFirstFrame(url);
			}
			listener.onFrame(bitmap);
		}
	}

	/**
	 * @param frameData
	 *            binary data in file format.
	 * @return the jpeg data scaled to 480x360; null if decoding failed.
	 */
	private Bitmap decodeFrame(byte[] frameData) {
		Bitmap bitmap = null;
		try {
			if (frameData != null) {
				int reqWidth = (int) 480;
				int reqHeight = (int) 360;

				bitmap = BitmapFactory.decodeByteArray(frameData, 0,
						frameData.length);
				bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth,
						reqHeight, false);
			}

		} catch (OutOfMemoryError eo) {
			StreamLog.log("Exception - OutOfMemoryError");
			eo.printStackTrace();
		} catch (Exception e) {
			StreamLog.log("Exception - e");
			e.printStackTrace();
		}
		return bitmap;
	}

	private void skipFrames(DataInputStream stream) throws IOException {
		for (int n = 1; n <= skipCount; n++) {
			final int length = readContentLength(stream);
			readBytes(stream, length, true, true);
		}
	}

	/**
	 * Closes the stream and ends the loop, letting run() return. Sending afterward is a no-op
	 * because handler is null.
	 */
	final void quit() {
		StreamLog.log("MSG_QUIT - quit");
		try {
			if (this.stream != null) {
				this.stream.close();
				this.stream = null;
				this.connection = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.stream = null;
			this.connection = null;
		}

		handler.getLooper().quit();
		handler = null;
	}

	private boolean isDecoderThread() {
		return Thread.currentThread().getId() == decoderThreadId;
	}
 


	/**
	 * Silently dropped once handler is null, that is before run() or after quit.
	 */
	public void sendMessage(int what) {
		try {
			if (handler != null) {
				Message msg = Message.obtain(handler, what, 0, 0);
				handler.sendMessage(msg);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	/**
	 * Scans at most about 10001 lines for the header, then skips 2 bytes, taken as the CRLF blank
	 * line before the body.
	 */
	int readContentLength(DataInputStream stream) throws IOException {
		String line = "";
		int counter = 0;
		while (line == null || !line.startsWith("Content-Length: ")) {
			line = stream.readLine();
			if (counter++ > 10000) {
				throw new IOException("Can't read length...");
			}
		}
		stream.skipBytes(2);
		final int length;
		try {
			length = Integer.parseInt(line.replace("Content-Length: ", "").trim());
		} catch (NumberFormatException e) {
			throw new IOException("Can't read length...");
		}
		if (length < 0) {
			throw new IOException("Can't read length...");
		}
		return length;
	}

	/**
	 * With ensureFullRead, loops until length bytes are consumed. An early end of stream throws,
	 * but stopped can end the loop with a short array.
	 */
	byte[] readBytes(DataInputStream stream, final int length,
			boolean skipReadBytes, boolean ensureFullRead) throws IOException {
		if (length < 0) {
			throw new IOException("Invalid length: " + length);
		}
		int blocksize = length;
		byte[] b = null;
		if (skipReadBytes) {
			if (ensureFullRead) {
				// skipBytes may skip fewer than asked, and returns 0 at end of stream, which would
				// spin here.
				while (blocksize > 0) {
					final int skipped = stream.skipBytes(blocksize);
					blocksize -= skipped;
				}
			} else {
				stream.skipBytes(blocksize);
			}
		} else {
			if (ensureFullRead) {
				// grow with the data actually received instead of
				// allocating the announced length up front
				ByteArrayOutputStream out = new ByteArrayOutputStream(
						Math.min(blocksize, 64 * 1024));
				byte[] buffer = new byte[Math.min(blocksize, 8192)];
				while (blocksize > 0 && !stopped) {
					final int read = stream.read(buffer, 0,
							Math.min(buffer.length, blocksize));
					if (read < 0) {
						throw new IOException("Unexpected end of stream");
					}
					out.write(buffer, 0, read);
					blocksize -= read;
				}
				b = out.toByteArray();
			} else {
				byte[] buffer = new byte[Math.min(blocksize, 8192)];
				final int read = stream.read(buffer);
				// A negative read (end of stream) gives an empty array instead of failing
				// arraycopy.
				b = new byte[Math.max(read, 0)];
				System.arraycopy(buffer, 0, b, 0, b.length);
			}
		}
		return b;
	}
}
