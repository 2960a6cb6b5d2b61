package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = SafeParcelReader.p(parcel);
        int i = 0;
        int n = 0;
        int gender = 0;
        int year = 0;
        int r = 0;
        int millisecond = 0;
        boolean callbacks = false;
        String activity = null;

        while (parcel.dataPosition() < j) {
            int c = parcel.readInt();
            char k = (char) c;
            switch (k) {
                case '\u0001':
                    i = SafeParcelReader.l(parcel, c);
                    break;

                case '\u0002':
                    n = SafeParcelReader.l(parcel, c);
                    break;

                case '\u0003':
                    gender = SafeParcelReader.l(parcel, c);
                    break;

                case '\u0004':
                    year = SafeParcelReader.l(parcel, c);
                    break;

                case '\u0005':
                    r = SafeParcelReader.l(parcel, c);
                    break;

                case '\u0006':
                    millisecond = SafeParcelReader.l(parcel, c);
                    break;

                case '\u0007':
                    callbacks = SafeParcelReader.i(parcel, c);
                    break;

                case '\b':
                    activity = SafeParcelReader.d(parcel, c);
                    break;

                default:
                    SafeParcelReader.o(parcel, c);
                    break;
            }
        }
        SafeParcelReader.h(parcel, j);
        return new ConfigParcel(i, n, gender, year, r, millisecond, callbacks, activity);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ConfigParcel[n];
    }
}
