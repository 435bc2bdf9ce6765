/*
 * Binder interface that delivers one integer route event to a callback.
 */
package com.tortafen.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface EngineRoutingHandlerCallBack extends IInterface {
	void onRouteEvent(int event) throws RemoteException;

}
