/*
 * Receiving side of EngineCommandCallback, where a subclass supplies onEngineCommand. The
 * constructor registers the object under DESCRIPTOR, so asInterface returns it directly in the
 * same process and wraps any other Binder in a proxy. onTransact answers descriptor queries,
 * checks the token before running onEngineCommand, and passes unknown codes to Binder.
 */
package com.tortafen.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class EngineCommandCallbackStub extends Binder implements
		EngineCommandCallback {
	public EngineCommandCallbackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an
	 * com.tortafen.service.EngineCommandCallback interface,
	 * generating a proxy if needed.
	 */
	public static EngineCommandCallback asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof EngineCommandCallback))) {
			return ((EngineCommandCallback) iin);
		}
		return new EngineCommandCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_onEngineCommand: {
			// Throws SecurityException when the caller's token differs from DESCRIPTOR.
			data.enforceInterface(DESCRIPTOR);
			this.onEngineCommand();
			reply.writeNoException();
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}

	private static final String DESCRIPTOR = "com.tortafen.service.EngineCommnadCallback";

	/**
	 * The proxy sends this same constant, which keeps both ends on one transaction code.
	 */
	static final int TRANSACTION_onEngineCommand = (IBinder.FIRST_CALL_TRANSACTION + 0);
}
