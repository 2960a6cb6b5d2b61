/*
 * Immutable parcelable pairing an integer code with a message string, written under SafeParcel
 * field ids 1 and 2 and rebuilt through the IntStringCreator held in CREATOR.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.BaseSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntStringParcelable extends BaseSafeParcelable {
    public static final Parcelable.Creator<IntStringParcelable> CREATOR = new IntStringCreator();
    public final int code;
    public final String message;

    public IntStringParcelable(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        // A null message is left out of the parcel instead of being written, because the last
        // argument is false.
        SafeParcelWriter.writeString(parcel, 2, this.message, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
