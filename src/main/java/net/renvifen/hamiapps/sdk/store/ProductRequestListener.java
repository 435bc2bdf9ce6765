package net.renvifen.hamiapps.sdk.store;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The listener to be notified of the product info request result of the {@link StoreService}.
 *
 */
public interface ProductRequestListener extends IInterface {

    /**
     * Notifies the completion of a {@link StoreService} requestProducts call.
     *
     * @param resultCode the result code
     * @param products the product array
     * @param productIds the product IDs
     * @param autoRestore the auto-restore flag
     * @throws android.os.RemoteException if the remote call fails
     */
    void onProductsResponse(int resultCode, Product[] products, String[] productIds, boolean autoRestore) throws RemoteException;
}
