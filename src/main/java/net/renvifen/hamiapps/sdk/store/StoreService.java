package net.renvifen.hamiapps.sdk.store;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface of the store service. Each request takes a parameter bundle and a listener
 * which is notified of the result.
 */
public interface StoreService extends IInterface {

    /**
     * Requests product info.
     *
     * @param param the request parameters
     * @param listener the {@link ProductRequestListener} to be notified of the result
     * @throws android.os.RemoteException if the remote call fails
     */
    public void requestProducts(Bundle param, ProductRequestListener listener) throws RemoteException;

    /**
     * Requests the restore of transactions.
     *
     * @param bundleOfRestoreListener the request parameters
     * @param listener the {@link RestoreRequestListener} to be notified of the result
     * @throws android.os.RemoteException if the remote call fails
     */
    public void requestRestore(Bundle bundleOfRestoreListener, RestoreRequestListener listener) throws RemoteException;

    /**
     * Queries a transaction state.
     *
     * @param param the request parameters
     * @param listener the {@link TransactionStateRequestListener} to be notified of the result
     * @throws android.os.RemoteException if the remote call fails
     */
    public void requestTransactionState(Bundle param, TransactionStateRequestListener listener) throws RemoteException;

}
