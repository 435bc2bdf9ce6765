/*
 * Wraps a remote binder and turns each request into one binder transaction through call, sending
 * the listener as a strong binder.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the store service binder. Codes 1, 2 and 3 are requestProducts, requestRestore
 * and requestTransactionState, written as StoreServiceStub reads them: an optional Bundle, then
 * the listener binder. The calls are two-way and read the no-exception marker from the reply.
 */
class StoreServiceProxy implements StoreService {
    private IBinder remote;

    StoreServiceProxy(IBinder obj) {
        remote = obj;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void requestProducts(Bundle param, ProductRequestListener listener) throws RemoteException {
        // A null listener is sent as a null binder rather than skipped, so the receiving side
        // still finds that slot in its place.
        call(1, param, listener != null ? listener.asBinder() : null);
    }

    @Override
    public void requestRestore(Bundle bundleOfRestoreListener, RestoreRequestListener listener) throws RemoteException {
        call(2, bundleOfRestoreListener, listener != null ? listener.asBinder() : null);
    }

    @Override
    public void requestTransactionState(Bundle param, TransactionStateRequestListener listener) throws RemoteException {
        call(3, param, listener != null ? listener.asBinder() : null);
    }

    private void call(int code, Bundle param, IBinder listener) throws RemoteException {
        // Both parcels come from the pool and are returned in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Must come before the arguments and must equal the descriptor the receiving side
            // expects.
            data.writeInterfaceToken("net.renvifen.hamiapps.am.store.IStoreService");
            if (param != null) {
                // 1 tells the reader that a Bundle follows; 0 means no Bundle bytes are written.
                data.writeInt(1);
                param.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(listener);
            // Flags 0 makes the call block until the reply arrives, which readException needs.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
