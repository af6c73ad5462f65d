/*
 * Parcelable creator for ParcelableModel: rebuilds an instance through its Parcel constructor and
 * allocates arrays of the requested size, all elements null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableModelCreator implements Parcelable.Creator<ParcelableModel> {

    @Override
    public ParcelableModel createFromParcel(Parcel in) {
        return new ParcelableModel(in);
    }

    @Override
    public ParcelableModel[] newArray(int size) {
        return new ParcelableModel[size];
    }

}
