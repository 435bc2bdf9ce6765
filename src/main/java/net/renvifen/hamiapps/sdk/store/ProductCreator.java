/*
 * Rebuilds Product objects from a Parcel and allocates Product arrays. The untyped
 * Parcelable.Creator methods only delegate to the typed helpers below.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

class ProductCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createProduct(parcel);
    }

    @Override
    public Object[] newArray(int arg0) {
        return newProductArray(arg0);
    }

    public Product createProduct(Parcel parcel) {
        return new Product(parcel);
    }

    /**
     * Every slot starts as null until the caller fills it.
     */
    public Product[] newProductArray(int arg0) {
        return new Product[arg0];
    }
}
