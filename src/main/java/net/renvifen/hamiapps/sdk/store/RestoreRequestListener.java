package net.renvifen.hamiapps.sdk.store;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The listener to be notified of the restore request result of the {@link StoreService}.
 *
 */
public interface RestoreRequestListener extends IInterface {

    /**
     * Notifies the completion of a {@link StoreService} requestRestore call.
     *
     * @param resultCode the result code
     * @param transactions the transaction history array
     * @param resume the resume flag
     * @throws android.os.RemoteException if the remote call fails
     */
    void onRestoreResult(int resultCode, Transaction[] transactions, boolean resume) throws RemoteException;
}
