/*
 * Carries one name string through a Parcel: writeToParcel writes it, and the Parcel constructor,
 * reached through CREATOR, reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A model that travels in a Parcel.
 */
public class ParcelableModel implements Parcelable {
    public static final Creator<ParcelableModel> CREATOR = new ParcelableModelCreator();

    public String name;

    public ParcelableModel(String name) {
        this.name = name;
    }

    public ParcelableModel(Parcel in) {
        // Must read fields in the same order writeToParcel writes them; here there is only the one
        // string.
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
