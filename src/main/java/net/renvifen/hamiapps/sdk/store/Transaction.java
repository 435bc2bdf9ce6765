/*
 * An immutable purchase record that crosses processes as a Parcel: five strings and one int in a
 * fixed order. writeToParcel writes them, and the package-private Parcel constructor reads them
 * back.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A purchase of a product: transaction id, product id, quantity, signed receipt, date and
 * refund due date. Written to a parcel in that order and read back in the same order.
 */
public class Transaction implements Parcelable {

    public static final Parcelable.Creator<Transaction> CREATOR = new TransactionCreator();

    private final String transactionId;
    private final String productId;
    private final int quantity;
    private final String receipt;
    private final String date;
    private final String refundDueDate;

    /**
     * Stores every argument as given, without checks; null strings are kept and are parceled as
     * null.
     */
    public Transaction(String transactionId, String productId, int quantity, String receipt,
            String date, String refundDueDate) {
        this.transactionId = transactionId;
        this.productId = productId;
        this.quantity = quantity;
        this.receipt = receipt;
        this.date = date;
        this.refundDueDate = refundDueDate;
    }

    /**
     * Reachable only from this package, so outside code builds instances with the public
     * constructor or through CREATOR.
     */
    Transaction(Parcel parcel) {
        transactionId = parcel.readString();
        productId = parcel.readString();
        // quantity sits third, between two strings; reading it in any other position would shift
        // receipt, date and refundDueDate into the wrong fields.
        quantity = parcel.readInt();
        receipt = parcel.readString();
        date = parcel.readString();
        refundDueDate = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(productId);
        dest.writeInt(quantity);
        dest.writeString(receipt);
        dest.writeString(date);
        dest.writeString(refundDueDate);
    }
}
