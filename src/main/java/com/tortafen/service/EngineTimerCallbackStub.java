/*
 * Turns incoming binder transactions into calls on a local EngineTimerCallback, and through the
 * nested Proxy turns calls on a remote binder into transactions. Both sides share the descriptor
 * string and the codes 1 and 2. The proxy writes the interface token that enforceInterface checks
 * here, and reads back the exception status that this side writes after running the method.
 */
package com.tortafen.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of EngineTimerCallback. Transaction 1 is onTimerTick, 2 is onTimerStop.
 */
public abstract class EngineTimerCallbackStub extends Binder implements
		EngineTimerCallback {
	private static final String DESCRIPTOR = "com.tortafen.service.EngineTimerCallback";

	public EngineTimerCallbackStub() {
		// Registers this object under the descriptor, so queryLocalInterface in asInterface
		// returns it directly to callers in the same process.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns the local object for a binder of this process, otherwise a proxy. Null gives null.
	 */
	public static EngineTimerCallback asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin instanceof EngineTimerCallback) {
			return (EngineTimerCallback) iin;
		}
		return new Proxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers the framework's descriptor query with the same string that the proxy writes as
		// its token.
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case 1:
			data.enforceInterface(DESCRIPTOR);
			onTimerTick();
			reply.writeNoException();
			return true;
		case 2:
			data.enforceInterface(DESCRIPTOR);
			onTimerStop();
			reply.writeNoException();
			return true;
		}
		// Codes other than these go to Binder's own handling.
		return super.onTransact(code, data, reply, flags);
	}

	private static class Proxy implements EngineTimerCallback {
		private final IBinder mRemote;

		Proxy(IBinder remote) {
			mRemote = remote;
		}

		@Override
		public IBinder asBinder() {
			return mRemote;
		}

		@Override
		public void onTimerTick() throws RemoteException {
			call(1);
		}

		@Override
		public void onTimerStop() throws RemoteException {
			call(2);
		}

		/**
		 * Both parcels are recycled in finally, so a failed transact does not leak them;
		 * readException rethrows an exception that the receiving side reported in the reply.
		 */
		private void call(int code) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				// Flag 0 makes this a two-way call, which blocks until the other side has run the
				// method.
				mRemote.transact(code, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
	}
}
