/*
 * Dispatches the decoder's messages on its Looper thread: start-connecting calls connect,
 * streaming calls readFrame, and quit calls quit. A failed connect reports a connect error to the
 * listener and queues quit.
 */
package com.tortafen.utility;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class MjpegHandler extends Handler {
	
	final MjpegDecoder decoder;
	
	MjpegHandler(MjpegDecoder decoder) {
		this.decoder = decoder;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MjpegDecoder.MSG_START_CONNECTING:
			try {
				decoder.connect();
			} catch (IOException e) {
				StreamLog.log("MSG_START_CONNECTING in handle - IOException");
				// true marks a connect failure; readFrame reports a broken stream with false.
				decoder.listener.onStreamError(true);
				e.printStackTrace();
				// Queued rather than called directly, so quit runs as its own message on the loop.
				decoder.sendMessage(MjpegDecoder.MSG_QUIT); 
			}
			break;
		case MjpegDecoder.MSG_GET_STREMING:
			decoder.readFrame();
			break;
		case MjpegDecoder.MSG_QUIT:
			decoder.quit();
			break;
		default:
			break;
		}
	}
}
