/*
 * Immutable parcelable pair of key and value strings, stored under SafeParcel field ids 1 and 2
 * and rebuilt by the KeyValueCreator held in CREATOR.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.BaseSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class KeyValueParcelable extends BaseSafeParcelable {
    public static final Parcelable.Creator<KeyValueParcelable> CREATOR = new KeyValueCreator();
    public final String key;
    public final String value;

    public KeyValueParcelable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null key or value is omitted from the parcel rather than written
        // as null.
        SafeParcelWriter.writeString(parcel, 1, this.key, false);
        SafeParcelWriter.writeString(parcel, 2, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
