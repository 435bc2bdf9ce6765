/*
 * Engine listener that hands play requests to EngineSoundHelper.playSound, which blocks the
 * engine's calling thread until playback ends; the volume and load methods report 0 and true
 * without touching audio.
 */
package com.tortafen.service;

import android.content.Context;

import kr.co.evvovo.engine.evvovo_api;
import kr.co.evvovo.engine.evvovo_listener;

final class SoundListener implements evvovo_listener {
	final Context context;

	SoundListener(Context context) {
		this.context = context;
	}

	@Override
	public int SNDplayer_GetVolume() {
		return 0;
	}

	@Override
	public void SNDplayer_SetVolume(int arg0) {

	}

	@Override
	public void SNDplayer_Play(String fileName) {
		EngineSoundHelper.playSound(context, fileName);
	}

	@Override
	public boolean SNDfileLoad(String arg0) {
		return true;
	}

	/**
	 * Returns false whatever RG_IsAble reports.
	 */
	@Override
	public boolean RouteSearchFinished() {
		if (evvovo_api.RG_IsAble() == false) {

		}

		return false;
	}
}
