package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RefsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.p(parcel);
        String c = null;
        String r = null;
        String i2 = null;
        String i = null;
        String n = null;
        ConfigParcel j = null;
        ConfigParcel k = null;

        while (parcel.dataPosition() < m) {
            int c3 = parcel.readInt();
            char c4 = (char) c3;
            switch (c4) {
                case '\u0001':
                    c = SafeParcelReader.d(parcel, c3);
                    break;

                case '\u0002':
                    r = SafeParcelReader.d(parcel, c3);
                    break;

                case '\u0003':
                    i2 = SafeParcelReader.d(parcel, c3);
                    break;

                case '\u0004':
                    i = SafeParcelReader.d(parcel, c3);
                    break;

                case '\u0005':
                    n = SafeParcelReader.d(parcel, c3);
                    break;

                case '\u0006':
                    j = SafeParcelReader.c(parcel, c3, ConfigParcel.CREATOR);
                    break;

                case '\u0007':
                    k = SafeParcelReader.c(parcel, c3, ConfigParcel.CREATOR);
                    break;

                default:
                    SafeParcelReader.o(parcel, c3);
            }
        }
        SafeParcelReader.h(parcel, m);
        return new RefsParcel(c, r, i2, i, n, j, k);
    }

    @Override
    public final Object[] newArray(int n) {
        return new RefsParcel[n];
    }
}
