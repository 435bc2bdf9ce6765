/*
 * Binder interface with two calls that take no arguments; either may throw RemoteException when
 * the receiving process cannot be reached.
 */
package com.tortafen.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that EngineTimer drives: onTimerTick on whole-second ticks, onTimerStop on every
 * other tick.
 */
public interface EngineTimerCallback extends IInterface {
	void onTimerTick() throws RemoteException;

	void onTimerStop() throws RemoteException;
}
