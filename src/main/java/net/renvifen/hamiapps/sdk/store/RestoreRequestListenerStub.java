package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * To be implemented by the caller to receive the notification of the restore request.
 * <p/>
 * an example of the {@link net.renvifen.hamiapps.sdk.store.RestoreRequestListenerStub}
 * <p/>
 * <pre>
 * <code>
 * class RestoreListener extends RestoreRequestListenerStub {
 *
 * 		&#064;Override
 * 		public void onRestoreResult(int resultCode, Transaction[] transactions, boolean resume) throws RemoteException {
 * 			// Perform action in terms of resultCode
 * 			...
 *
 * 			// Perform action on restored transactions
 * 			...
 * 		}
 * }
 * </code>
 * </pre>
 */
public abstract class RestoreRequestListenerStub extends Binder implements RestoreRequestListener {
    /**
     * Construct the stub and attach it to the interface.
     */
    public RestoreRequestListenerStub() {
        // This descriptor must match the remote side exactly, or enforceInterface rejects the
        // call.
        this.attachInterface(this, "net.renvifen.hamiapps.am.store.IRestoreRequestListener");
    }

    /**
     * Cast an IBinder object into an IRestoreRequestListener interface, generating a proxy if needed.
     */
    public static RestoreRequestListener asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = (IInterface) obj.queryLocalInterface("net.renvifen.hamiapps.am.store.IRestoreRequestListener");
        // A local implementation is returned as-is; a remote binder is wrapped in a proxy.
        if (((iin != null) && (iin instanceof RestoreRequestListener))) {
            return ((RestoreRequestListener) iin);
        }
        return new RestoreRequestListenerProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
                              int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("net.renvifen.hamiapps.am.store.IRestoreRequestListener");
                return true;
            }
            // The read order (int, typed Transaction array, int flag) must mirror
            // RestoreRequestListenerProxy's writes. Nothing is written to the reply because the
            // call is one-way.
            case 1: {
                data.enforceInterface("net.renvifen.hamiapps.am.store.IRestoreRequestListener");
                int _arg0;
                _arg0 = data.readInt();
                Transaction[] _arg1;
                _arg1 = data.createTypedArray(Transaction.CREATOR);
                boolean _arg2;
                _arg2 = (0 != data.readInt());
                this.onRestoreResult(_arg0, _arg1, _arg2);
                return true;
            }
        }
        // Codes other than 1 and INTERFACE_TRANSACTION go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
