package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import support.TextHighlighter;

/**
 * Parcel form with format in field 2 and text in field 3. Its creator must read the same field
 * numbers.
 */
public final class FormatTextParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FormatTextParcelable> CREATOR = new IntStringParcelCreator();
    public int format;
    public String text;

    public FormatTextParcelable() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header returned here must be passed to finishObjectHeader after the last field.
        int header = TextHighlighter.beginObjectHeader(parcel, 20293);
        TextHighlighter.writeInt(parcel, 2, this.format);
        TextHighlighter.writeString(parcel, 3, this.text);
        TextHighlighter.finishObjectHeader(parcel, header);
    }

    public FormatTextParcelable(int format, String text) {
        this.format = format;
        this.text = text;
    }
}
