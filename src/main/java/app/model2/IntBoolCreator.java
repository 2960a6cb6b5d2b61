/*
 * Rebuilds an IntBoolParcelable from a SafeParcel by reading field-tagged values until the
 * header's end position, falling back to 0 and false for any field that is absent.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntBoolCreator implements Parcelable.Creator {
    @Override  // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int count = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header hold the field id. Id 2 is the count and id 3
            // the flag; any other id is skipped over by its recorded size.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                }
            } else {
                count = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntBoolParcelable(count, flag);
    }

    @Override  // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new IntBoolParcelable[size];
    }
}
