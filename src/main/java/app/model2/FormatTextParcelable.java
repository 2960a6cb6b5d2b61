/*
 * Parcelable pair of an integer format and a text string, written under SafeParcel field ids 2 and
 * 3 and rebuilt by the IntStringParcelCreator held in CREATOR.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FormatTextParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FormatTextParcelable> CREATOR = new IntStringParcelCreator();
    public int format;
    public String text;

    public FormatTextParcelable() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.format);
        // A null text is omitted from the parcel rather than written, because the last argument is
        // false.
        SafeParcelWriter.writeString(parcel, 3, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public FormatTextParcelable(int format, String text) {
        this.format = format;
        this.text = text;
    }
}
