/*
 * Binder interface with a single call, onEngineCommand, served by EngineCommandCallbackStub and
 * reached remotely through EngineCommandCallbackProxy.
 */
package com.tortafen.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface EngineCommandCallback extends IInterface
{
	public void onEngineCommand() throws RemoteException;
}
