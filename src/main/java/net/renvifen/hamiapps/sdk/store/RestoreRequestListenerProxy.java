/*
 * Sends restore results to a remote listener. onRestoreResult writes the result code, the
 * transaction array and the resume flag to a Parcel and fires them one way over the binder.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RestoreRequestListenerProxy implements RestoreRequestListener {
    private IBinder remote;

    RestoreRequestListenerProxy(IBinder obj) {
        remote = obj;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onRestoreResult(int resultCode, Transaction[] transactions, boolean resume) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("net.renvifen.hamiapps.am.store.IRestoreRequestListener");
            data.writeInt(resultCode);
            // The stub reads these back in the same order, with Transaction.CREATOR, so reordering
            // the writes breaks decoding.
            data.writeTypedArray(transactions, 0);
            data.writeInt(((resume) ? (1) : (0)));
            // Code 1 is the code RestoreRequestListenerStub dispatches to onRestoreResult. The
            // reply is null because FLAG_ONEWAY expects none.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
