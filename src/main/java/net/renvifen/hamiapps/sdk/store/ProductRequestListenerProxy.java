/*
 * Sends product-request results to a listener in another process. onProductsResponse packs its
 * arguments into a Parcel and sends them one way over the wrapped binder, so the call returns
 * without waiting for the receiver.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ProductRequestListenerProxy implements ProductRequestListener {
    private IBinder remote;

    ProductRequestListenerProxy(IBinder obj) {
        remote = obj;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onProductsResponse(int resultCode, Product[] products, String[] productIds, boolean autoRestore) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            // The write order must match the reads in ProductRequestListenerStub.onTransact:
            // token, int, typed array, string array, int.
            data.writeInterfaceToken("net.renvifen.hamiapps.am.store.IProductRequestListener");
            data.writeInt(resultCode);
            data.writeTypedArray(products, 0);
            data.writeStringArray(productIds);
            // A boolean travels as 1 or 0, and the stub reads any nonzero value as true.
            data.writeInt(((autoRestore) ? (1) : (0)));
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycling in finally returns the parcel even when transact throws.
            data.recycle();
        }
    }
}
