/*
 * Reads an AccountPair from a safe parcel. It loops over field headers until the position returned
 * by SafeParcelReader.p and keeps the strings for tags 1 and 2.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthTokenInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        final int p = SafeParcelReader.p(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < p) {
            final int i = parcel.readInt();
            // A header whose low 16 bits are 1 fills the pair's first value and one with 2 fills
            // its second. Any other tag goes to SafeParcelReader.o, and a repeated tag overwrites
            // the earlier value.
            switch ((char)i) {
                default: {
                    SafeParcelReader.o(parcel, i);
                    continue;
                }
                case 2: {
                    second = SafeParcelReader.d(parcel, i);
                    continue;
                }
                case 1: {
                    first = SafeParcelReader.d(parcel, i);
                    continue;
                }
            }
        }
        SafeParcelReader.h(parcel, p);
        return new AccountPair(first, second);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new AccountPair[n];
    }
}
