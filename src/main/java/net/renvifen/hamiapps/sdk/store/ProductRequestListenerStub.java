package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * To be implemented by the caller to receive the notification of the product info request.
 * <p/>
 * an example of the {@link net.renvifen.hamiapps.sdk.store.ProductRequestListenerStub}
 * <p/>
 * <pre>
 * <code>
 * class ProductListener extends ProductRequestListenerStub {
 *
 * 		&#064;Override
 * 		public void onProductsResponse(int resultCode, Product[] products, String[] productIds, boolean autoRestore) throws RemoteException {
 * 			// Perform action on products
 * 			...
 * 		}
 * }
 * </code>
 * </pre>
 */
public abstract class ProductRequestListenerStub extends Binder implements ProductRequestListener {
    /**
     * Construct the stub and attach it to the interface.
     */
    public ProductRequestListenerStub() {
        // This descriptor must match the one the remote side writes and checks; changing it breaks
        // the binder contract.
        this.attachInterface(this, "net.renvifen.hamiapps.am.store.IProductRequestListener");
    }

    /**
     * Cast an IBinder object into an IProductRequestListener interface, generating a proxy if needed.
     */
    public static ProductRequestListener asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = (IInterface) obj.queryLocalInterface("net.renvifen.hamiapps.am.store.IProductRequestListener");
        // In the same process the local object is returned directly. Otherwise calls go through a
        // proxy that marshals them.
        if (((iin != null) && (iin instanceof ProductRequestListener))) {
            return ((ProductRequestListener) iin);
        }
        return new ProductRequestListenerProxy(obj);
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
                reply.writeString("net.renvifen.hamiapps.am.store.IProductRequestListener");
                return true;
            }
            // The read order (int, typed Product array, string array, int flag) must mirror
            // ProductRequestListenerProxy's writes exactly. No reply is written because the proxy
            // calls one-way.
            case 1: {
                data.enforceInterface("net.renvifen.hamiapps.am.store.IProductRequestListener");
                int _arg0;
                _arg0 = data.readInt();
                Product[] _arg1;
                _arg1 = data.createTypedArray(Product.CREATOR);
                String[] _arg2;
                _arg2 = data.createStringArray();
                boolean _arg3;
                // Any nonzero int counts as true.
                _arg3 = (0 != data.readInt());
                this.onProductsResponse(_arg0, _arg1, _arg2, _arg3);
                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
