/*
 * Runs one main engine tick each time the timer fires, unless EngineTimer reports it paused or
 * busy; a RemoteException from the tick drops the callback.
 */
package com.tortafen.service;

import android.os.RemoteException;

import java.util.TimerTask;

/**
 * The engine's main timer task. A tick is skipped while the timer is paused, or while the previous
 * tick's work is still marked busy.
 */
final class TickTask extends TimerTask {

	@Override
	public void run() {
		if (EngineTimer.isPaused() || EngineTimer.isBusy()) {
			return;
		}
		try {
			EngineTimer.onMainTick();
		} catch (RemoteException e) {
			// The client that owns the callback is gone; stop calling it.
			e.printStackTrace();
			EngineTimer.clearCallback();
			// The busy flag is cleared so later firings are not skipped.
			EngineTimer.setBusy(false);
		}
	}
}
