package net.renvifen.hamiapps.sdk.store;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The listener to be notified of the transaction state request result of the {@link StoreService}.
 *
 */
public interface TransactionStateRequestListener extends IInterface {

    /**
     * Notifies the completion of a {@link StoreService} requestTransactionState call.
     *
     * @param resultCode the result code
     * @param state the transaction state
     * @throws android.os.RemoteException if the remote call fails
     */
    void onStateChanged(int resultCode, int state) throws RemoteException;
}
