/*
 * Caller side of EngineCommandCallback. onEngineCommand sends only the interface token and waits
 * for the synchronous transaction. It then rethrows any exception the receiver wrote and recycles
 * both Parcels in every case.
 */
package com.tortafen.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class EngineCommandCallbackProxy implements EngineCommandCallback {
	EngineCommandCallbackProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public void onEngineCommand() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(EngineCommandCallbackStub.TRANSACTION_onEngineCommand, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	private IBinder mRemote;
	/**
	 * Must match the stub's string exactly, or the receiver's enforceInterface rejects the call.
	 */
	private static final String DESCRIPTOR = "com.tortafen.service.EngineCommnadCallback";
}
