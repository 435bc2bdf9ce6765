/*
 * A read-only value parceled as two strings and then a float. The Parcel constructor and
 * writeToParcel must keep that order, and only getPrice is exposed.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of the store, as the store service returns it: identifier, title and price.
 * Written to a parcel in that order and read back in the same order.
 */
public class Product implements Parcelable {

    public static final Parcelable.Creator<Product> CREATOR = new ProductCreator();

    private final String productId;
    private final String title;
    private final float price;

    /**
     * Package-private, so instances come only from a parcel, through code in this package.
     */
    Product(Parcel parcel) {
        productId = parcel.readString();
        title = parcel.readString();
        price = parcel.readFloat();
    }

    public float getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(title);
        dest.writeFloat(price);
    }
}
