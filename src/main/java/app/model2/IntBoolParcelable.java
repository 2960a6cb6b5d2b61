/*
 * Parcelable holding an integer count and a boolean flag, written under field ids 2 and 3, which
 * IntBoolCreator reads back through CREATOR.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntBoolParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntBoolParcelable> CREATOR = new IntBoolCreator();
    public int count;
    public boolean flag;

    public IntBoolParcelable() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is opened before the fields and closed after them, so the recorded length
        // covers both values.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.count);
        SafeParcelWriter.writeBoolean(parcel, 3, this.flag);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public IntBoolParcelable(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }
}
