/*
 * Immutable holder of one camera id. getUrl returns that id unchanged; it does not build an
 * address from it.
 */
package com.tortafen.model.request;

/**
 * Asks for the current picture of one CCTV camera.
 */
public class CctvRequest {

	public final String cameraId;

	public CctvRequest(String cameraId) {
		this.cameraId = cameraId;
	}

	/**
	 * The camera id, which names the camera's feed for the full-screen view.
	 */
	public String getUrl() {
		return cameraId;
	}
}
