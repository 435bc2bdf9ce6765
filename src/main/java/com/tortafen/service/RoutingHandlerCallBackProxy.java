/*
 * Client-side Binder proxy that sends each onRouteEvent call to a remote callback as transaction
 * code 1.
 */
package com.tortafen.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RoutingHandlerCallBackProxy implements EngineRoutingHandlerCallBack {
	private static final String DESCRIPTOR = "com.tortafen.service.EngineRoutingHandlerCallBack";

	private IBinder mRemote;
	
	RoutingHandlerCallBackProxy(IBinder iBinder) {
		mRemote = iBinder;
	}
	
	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	@Override
	public void onRouteEvent(int event) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// Token then int, in the order the stub's onTransact reads them; flags 0 makes the
			// call wait for the reply, and readException rethrows any exception the remote side
			// wrote.
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(event);
			mRemote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			// Both parcels are recycled even when transact or readException throws.
			_reply.recycle();
			_data.recycle();
		}
	}

}
