/*
 * Receives decoded MJPEG frames, the stream's first-frame URL, and stream errors.
 */
package com.tortafen.utility;

import android.graphics.Bitmap;

public interface FrameListener {
	public void onFrame(Bitmap bitmap);
	public void onFirstFrame(String url);
	public void onStreamError(boolean isConnectError);
}
