package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * To be implemented by the caller to receive the notification of the transaction state request.
 * <p/>
 * <pre>
 * <code>
 * class StateListener extends TransactionStateRequestListenerStub {
 * 		&#064;Override
 * 		public void onStateChanged(int resultCode, int state) {
 * 			// Use resultCode to determine the result of the inquiry
 * 			// and state to determine the status of the transaction.
 * 			...
 * 		}
 * }
 * </code>
 * </pre>
 */
public abstract class TransactionStateRequestListenerStub extends Binder implements TransactionStateRequestListener {
    /**
     * Construct the stub and attach it to the interface.
     */
    public TransactionStateRequestListenerStub() {
        // This descriptor must match the remote side exactly, or enforceInterface rejects the
        // call.
        this.attachInterface(this, "net.renvifen.hamiapps.am.store.ITransactionStateRequestListener");
    }

    /**
     * Cast an IBinder object into an ITransactionStateRequestListener interface, generating a proxy if needed.
     */
    public static TransactionStateRequestListener asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = (IInterface) obj.queryLocalInterface("net.renvifen.hamiapps.am.store.ITransactionStateRequestListener");
        // A local implementation is returned directly; otherwise the binder is wrapped in a proxy.
        if (((iin != null) && (iin instanceof TransactionStateRequestListener))) {
            return ((TransactionStateRequestListener) iin);
        }
        return new TransactionStateRequestListenerProxy(obj);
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
                reply.writeString("net.renvifen.hamiapps.am.store.ITransactionStateRequestListener");
                return true;
            }
            // Reads two ints in the order the proxy writes them, resultCode then state. No reply
            // is written because the call is one-way.
            case 1: {
                data.enforceInterface("net.renvifen.hamiapps.am.store.ITransactionStateRequestListener");
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                this.onStateChanged(_arg0, _arg1);
                return true;
            }
        }
        // Unrecognised codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
