/*
 * Receives store-service calls over binder. onTransact picks a method by transaction code, checks
 * the interface token, unpacks an optional Bundle and a listener binder, calls the matching
 * abstract StoreService method and writes a success marker to the reply. asInterface works in the
 * other direction, turning a binder into a StoreService for callers.
 */
package net.renvifen.hamiapps.sdk.store;

/**
 * Base class of a store service implementation; dispatches incoming binder calls
 * to the {@link net.renvifen.hamiapps.sdk.store.StoreService} methods.
 */
public abstract class StoreServiceStub extends android.os.Binder implements net.renvifen.hamiapps.sdk.store.StoreService {

    public static net.renvifen.hamiapps.sdk.store.StoreService asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // If the binder has a matching local interface that implements StoreService, it is used
        // directly. Otherwise the binder is wrapped in a StoreServiceProxy.
        android.os.IInterface iin = (android.os.IInterface) obj.queryLocalInterface("net.renvifen.hamiapps.am.store.IStoreService");
        if (((iin != null) && (iin instanceof net.renvifen.hamiapps.sdk.store.StoreService))) {
            return ((net.renvifen.hamiapps.sdk.store.StoreService) iin);
        }
        return new net.renvifen.hamiapps.sdk.store.StoreServiceProxy(obj);
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                              int flags) throws android.os.RemoteException {
        switch (code) {
            // This answers descriptor queries, so callers can check which interface the binder
            // serves.
            case INTERFACE_TRANSACTION: {
                reply.writeString("net.renvifen.hamiapps.am.store.IStoreService");
                return true;
            }
            // Codes 1, 2 and 3 map to requestProducts, requestRestore and requestTransactionState.
            // Each case reads the same layout.
            case 1: {
                data.enforceInterface("net.renvifen.hamiapps.am.store.IStoreService");
                android.os.Bundle _arg0;
                // A leading int marks whether a Bundle follows: 0 means the sender passed null,
                // and any other value means a parcelled Bundle comes next.
                if ((0 != data.readInt())) {
                    _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                net.renvifen.hamiapps.sdk.store.ProductRequestListener _arg1;
                // The listener binder is wrapped by the listener stub's asInterface, so a null
                // binder reaches requestProducts as a null listener.
                _arg1 = net.renvifen.hamiapps.sdk.store.ProductRequestListenerStub.asInterface(data.readStrongBinder());
                this.requestProducts(_arg0, _arg1);
                // This is written only after requestProducts returns normally, so the caller sees
                // success only then.
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("net.renvifen.hamiapps.am.store.IStoreService");
                android.os.Bundle _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                net.renvifen.hamiapps.sdk.store.RestoreRequestListener _arg1;
                _arg1 = net.renvifen.hamiapps.sdk.store.RestoreRequestListenerStub.asInterface(data.readStrongBinder());
                this.requestRestore(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("net.renvifen.hamiapps.am.store.IStoreService");
                android.os.Bundle _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                net.renvifen.hamiapps.sdk.store.TransactionStateRequestListener _arg1;
                _arg1 = net.renvifen.hamiapps.sdk.store.TransactionStateRequestListenerStub.asInterface(data.readStrongBinder());
                this.requestTransactionState(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
