/*
 * Stand-in for the native voice engine's road-junction record (filled by the native road search
 * in the voice library, which cannot be had here): a plain holder of the fields the app reads.
 */
package com.tortafen.jni;

import com.tortafen.model.KwPosition;

public class VRRoadInfoN5 {
	/** Road or crossing name. */
	public String addr;
	/** Heading of the road at the crossing, degrees. */
	public int angle;
	public KwPosition kwPosition;
}
