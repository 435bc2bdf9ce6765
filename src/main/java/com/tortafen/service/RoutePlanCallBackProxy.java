/*
 * Sends RoutePlanCallBack calls to a binder as blocking transactions. Each call starts with the
 * interface token and ends by checking the reply for an exception the receiving side reported.
 */
package com.tortafen.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of RoutePlanCallBack: onFinished is transaction 1 and onProgress transaction 2, as
 * RoutePlanCallBackStub reads them.
 */
class RoutePlanCallBackProxy implements RoutePlanCallBack {
	private static final String DESCRIPTOR = "com.tortafen.service.RoutePlanCallBack";

	private IBinder mRemote;

	RoutePlanCallBackProxy(IBinder iBinder) {
		mRemote = iBinder;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	@Override
	public void onFinished() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			// The parcels are recycled even when transact throws.
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onProgress(int progress) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			// The progress value goes after the token, the order in which the receiving side has
			// to read it.
			_data.writeInt(progress);
			mRemote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
