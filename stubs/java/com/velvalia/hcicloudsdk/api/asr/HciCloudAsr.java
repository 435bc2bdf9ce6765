/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised, so cloud sessions and the recorder never start.
 */
package com.velvalia.hcicloudsdk.api.asr;

import com.velvalia.hcicloudsdk.common.Session;
import com.velvalia.hcicloudsdk.common.asr.AsrRecogResult;
import com.velvalia.hcicloudsdk.common.asr.VoiceCheckResult;

/** ASR layer: it initialises, but sessions need the cloud authorisation and never start. */
public class HciCloudAsr {
	public static final int ERR_NOT_INIT = 2;
	public static final int ERR_NO_AUTH = 111;
	public static final int ERR_NO_SESSION = 3;

	static boolean initialised;

	public static int hciAsrInit(String config) {
		initialised = true;
		return 0;
	}

	public static int hciAsrRelease() {
		if (!initialised) {
			return ERR_NOT_INIT;
		}
		initialised = false;
		return 0;
	}

	public static int hciAsrSessionStart(String config, Session session) {
		return initialised ? ERR_NO_AUTH : ERR_NOT_INIT;
	}

	/** Gathers the audio slices into the result. */
	public static int hciAsrVoiceCheck(Session session, int flag, byte[] data, String config, VoiceCheckResult result) {
		if (data == null) {
			return ERR_NO_SESSION;
		}
		result.add(data);
		return 0;
	}

	/** No result without a started session and audio. */
	public static int hciAsrRecog(Session session, byte[] data, String grammar, String config, AsrRecogResult result) {
		if (session == null || !session.started) {
			return ERR_NO_SESSION;
		}
		return data == null || data.length == 0 ? ERR_NO_SESSION : ERR_NO_AUTH;
	}

	public static int hciAsrConfirm(Session session, String result) {
		return session != null && session.started ? 0 : ERR_NO_SESSION;
	}

	public static int hciAsrSessionStop(Session session) {
		if (session == null || !session.started) {
			return ERR_NO_SESSION;
		}
		session.started = false;
		return 0;
	}
}
