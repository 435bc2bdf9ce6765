/*
 * Drives the engine's periodic UI timer from a java.util.Timer, keeping a tick counter, a seconds
 * countdown and busy and paused flags in static state. createTimerTask must run before startTimer,
 * since startTimer schedules whatever timerTask holds. On each tick, onMainTick flips a parity
 * flag and calls the callback's onTimerStop on alternate ticks. advanceTick then calls UI_OnTimer,
 * and onTimerTick runs only on ticks that land on a whole second.
 */
package com.tortafen.service;

import android.os.RemoteException;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.evvovo.engine.evvovo_api;

public class EngineTimer {

	private static Timer timer;
	private static TimerTask timerTask;

	static boolean busy;
	static boolean paused;
	private static boolean tickParity;
	private static int tickCount;
	/**
	 * Seconds left; decremented once per whole second of ticks until it reaches zero.
	 */
	private static int countdown;

	private static EngineTimerCallback callback;

	protected static void resetState() {
		timer = null;
		timerTask = null;
		busy = false;
		paused = false;
		tickParity = false;
		tickCount = 0;
	}

	protected static void stopTimers() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	protected static int getTickCount() {
		return tickCount;
	}

	protected static void setTickCount(int _tick) {
		tickCount = _tick;
	}

	protected static int nextTick() {
		return ++tickCount;
	}

	protected static void createTimerTask() {
		if (timerTask == null) {
			timerTask = new TickTask();
		}
	}

	static void onMainTick() throws RemoteException {
		busy = true;
		tickParity = !tickParity;

		// Parity starts false, so onTimerStop fires on the first tick after resetState and then on
		// every second tick.
		if (tickParity && callback != null) {
			callback.onTimerStop();
		}
		if (!advanceTick()) {
			if (callback != null) {
				callback.onTimerTick();
			} else {
				// With a callback set, busy stays true after onTimerTick until setBusy(false) is
				// called.
				busy = false;
			}
		}
	}

	protected static void startTimer() {
		// A second call does nothing while a timer exists; stopTimers clears it for a restart.
		if (timer != null) {
			return;
		}

		int mainTimerInterval = evvovo_api.SYS_GetMainTimerInterval();

		timer = new Timer();
		timer.scheduleAtFixedRate(timerTask, 0, mainTimerInterval);
	}

	// Returns true when this tick does not fall on a whole second.
	protected static boolean advanceTick() {
		boolean notOnSecond = false;
		tickCount++;

		float maintimer = evvovo_api.SYS_GetMainTimerInterval();

		if (countdown > 0) {
			// Ticks per second is 1000 divided by the interval, truncated: with 100 ms every 10th
			// tick is a second, so countdown 3 reaches 0 after 30 ticks.
			if ((tickCount % ((int) (1000 / maintimer))) == 0) {
				countdown--;
			}
		} else {
			countdown = 0;
		}
		if ((tickCount % ((int) (1000 / maintimer)) != 0)) {
			// The counter wraps to zero only past 100000 and only on a tick that is not a whole
			// second.
			if (tickCount > 100000)
				tickCount = 0;
		}

		// Called on every tick, whether or not the tick lands on a second.
		evvovo_api.UI_OnTimer();

		if ((tickCount % ((int) (1000 / maintimer)) != 0)) {
			busy = false;
			notOnSecond = true;
		}
		return notOnSecond;
	}

	protected static void setBusy(boolean _isBusy) {
		busy = _isBusy;
	}

	protected static boolean isBusy() {
		return busy;
	}

	protected static boolean isPaused() {
		return paused;
	}

	protected static void setPaused(boolean _isPaused) {
		paused = _isPaused;
	}

	protected static void setCallback(EngineTimerCallback _callback) {
		callback = _callback;
	}

	protected static void clearCallback() {
		callback = null;
	}

	protected static void setCountdown(int _countdown) {
		countdown = _countdown;
	}

	protected static int getCountdown() {
		return countdown;
	}
}
