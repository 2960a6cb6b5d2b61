package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntStringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        String k = null;

        while (parcel.dataPosition() < m) {
            int i = parcel.readInt();
            char n = (char) i;
            if (n != '\u0002') {
                if (n != '\u0003') {
                    SafeParcelReader.skipUnknownField(parcel, i);
                } else {
                    k = SafeParcelReader.createString(parcel, i);
                }
            } else {
                j = SafeParcelReader.readInt(parcel, i);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new FormatTextParcelable(j, k);
    }

    @Override
    public final Object[] newArray(int n) {
        return new FormatTextParcelable[n];
    }
}
