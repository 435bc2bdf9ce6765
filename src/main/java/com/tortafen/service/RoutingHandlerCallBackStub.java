/*
 * Server-side Binder base for route-event callbacks: subclasses implement onRouteEvent, and
 * onTransact unpacks transaction code 1 into that call. asInterface returns the local object when
 * the binder lives in this process. Otherwise it wraps the binder in RoutingHandlerCallBackProxy,
 * so callers use one interface either way.
 */
package com.tortafen.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RoutingHandlerCallBackStub extends Binder implements
		EngineRoutingHandlerCallBack {
	private static final String DESCRIPTOR = "com.tortafen.service.EngineRoutingHandlerCallBack";
	
	public RoutingHandlerCallBackStub() {
		// Registering the descriptor lets queryLocalInterface return this object for in-process
		// callers, skipping parceling.
		this.attachInterface(this, DESCRIPTOR);
	}
	
	public static EngineRoutingHandlerCallBack asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof EngineRoutingHandlerCallBack))) {
			return ((EngineRoutingHandlerCallBack) iin);
		}
		return new RoutingHandlerCallBackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers descriptor queries with the interface name.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case 1: {
			// Rejects a parcel whose interface token does not match the one the proxy writes.
			data.enforceInterface(DESCRIPTOR);
			int _arg0 = data.readInt();
			this.onRouteEvent(_arg0);
			reply.writeNoException();
			return true;
		}
		}
		// Any other code falls through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	
}
