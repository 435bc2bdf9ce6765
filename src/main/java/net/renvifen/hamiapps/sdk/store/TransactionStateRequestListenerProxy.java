/*
 * Sends transaction-state results to a remote listener. onStateChanged writes the result code and
 * then the state as two ints and sends them one way.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class TransactionStateRequestListenerProxy implements TransactionStateRequestListener {
    private IBinder remote;

    TransactionStateRequestListenerProxy(IBinder obj) {
        remote = obj;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onStateChanged(int resultCode, int state) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("net.renvifen.hamiapps.am.store.ITransactionStateRequestListener");
            data.writeInt(resultCode);
            data.writeInt(state);
            // Code 1 is what TransactionStateRequestListenerStub dispatches to onStateChanged.
            // With FLAG_ONEWAY no reply parcel is used.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel goes back to the pool even if transact throws.
            data.recycle();
        }
    }
}
