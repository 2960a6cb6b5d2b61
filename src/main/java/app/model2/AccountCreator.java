/*
 * Reads an AccountEntry from a safe parcel. It loops over field headers until the position
 * returned by SafeParcelReader.p and keeps the strings for tags 2 and 3.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        final int p = SafeParcelReader.p(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < p) {
            final int i = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the tag. A repeated tag
            // overwrites the earlier value, and an absent tag leaves its value null.
            switch ((char)i) {
                default: {
                    SafeParcelReader.o(parcel, i);
                    continue;
                }
                case 3: {
                    second = SafeParcelReader.d(parcel, i);
                    continue;
                }
                case 2: {
                    first = SafeParcelReader.d(parcel, i);
                    continue;
                }
            }
        }
        SafeParcelReader.h(parcel, p);
        return new AccountEntry(first, second);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new AccountEntry[n];
    }
}
