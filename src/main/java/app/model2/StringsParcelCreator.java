package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.p(parcel);
        String j = null;
        String k = null;
        String n = null;
        String i = null;
        String r = null;
        String c = null;
        String r2 = null;

        while (parcel.dataPosition() < m) {
            int k2 = parcel.readInt();
            char m2 = (char) k2;
            switch (m2) {
                case '\u0002':
                    j = SafeParcelReader.d(parcel, k2);
                    break;

                case '\u0003':
                    k = SafeParcelReader.d(parcel, k2);
                    break;

                case '\u0004':
                    n = SafeParcelReader.d(parcel, k2);
                    break;

                case '\u0005':
                    i = SafeParcelReader.d(parcel, k2);
                    break;

                case '\u0006':
                    r = SafeParcelReader.d(parcel, k2);
                    break;

                case '\u0007':
                    c = SafeParcelReader.d(parcel, k2);
                    break;

                case '\b':
                    r2 = SafeParcelReader.d(parcel, k2);
                    break;

                default:
                    SafeParcelReader.o(parcel, k2);
            }
        }
        SafeParcelReader.h(parcel, m);
        return new StringsParcel(j, k, n, i, r, c, r2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new StringsParcel[n];
    }
}
