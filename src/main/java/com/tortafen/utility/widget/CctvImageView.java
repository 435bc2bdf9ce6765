/*
 * Holds at most one running MjpegDecoder: loadImage always stops the previous one before starting
 * a new one, and stopLoading or release end it and drop the reference.
 */
package com.tortafen.utility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tortafen.utility.FrameListener;
import com.tortafen.utility.MjpegDecoder;

/**
 * Image view that plays a CCTV camera's MJPEG stream: frames go to the listener given to
 * loadImage, which puts them on screen.
 */
public class CctvImageView extends ImageView {
	MjpegDecoder decoder;

	public CctvImageView(Context context) {
		super(context);
	}

	public CctvImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Stops any stream running here, shows the placeholder and starts the stream at url. */
	public void loadImage(String url, int placeholderRes, FrameListener listener) {
		// Stopping first keeps at most one decoder tied to this view.
		stopLoading();
		setImageResource(placeholderRes);
		decoder = new MjpegDecoder(url, listener);
		decoder.start();
	}

	public void stopLoading() {
		if (decoder != null) {
			// Message 2 ends the decoder's stream (as MapViewActivity.stopCctv sends it).
			decoder.sendMessage(2);
			// Dropping the reference makes a second stopLoading or release a no-op.
			decoder = null;
		}
	}

	public void release() {
		stopLoading();
	}
}
