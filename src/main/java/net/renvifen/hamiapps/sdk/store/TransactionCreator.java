/*
 * Rebuilds Transaction objects from a Parcel and allocates Transaction arrays. The untyped Creator
 * methods forward to the typed helpers.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

class TransactionCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createTransaction(parcel);
    }

    @Override
    public Object[] newArray(int arg0) {
        return newTransactionArray(arg0);
    }

    public Transaction createTransaction(Parcel parcel) {
        return new Transaction(parcel);
    }

    /**
     * The array is allocated with all elements null, for the caller to fill.
     */
    public Transaction[] newTransactionArray(int arg0) {
        return new Transaction[arg0];
    }
}
