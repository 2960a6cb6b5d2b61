/*
 * Parses JSON objects into records and answers small one-off queries, with the constructor's id
 * choosing the branch in a and apply, while b ignores it. Parsing accepts fields in any order and
 * skips unknown names.
 */
package app.camera2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;

public final class JsonAdapter implements q.a_2, r5.o_2.a_2, v9.f_2.a_2, b9.a_2.a_3 {
    /**
     * Selector: 5 picks the file-record parser in a; in apply, 0 and 1 return constants and any
     * other value reads a number from a cursor.
     */
    public final int _id;

    public JsonAdapter(int i) {
        this._id = i;
    }

    /**
     * Id 5 reads an object holding a filename and Base64 contents, where flag 2 is Base64.NO_WRAP.
     */
    @Override
    public final Object a(JsonReader jsonReader) throws IOException {
        switch (this._id) {
            case 5: {
                jsonReader.beginObject();
                String str = null;
                byte[] bArr = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (nextName.equals("filename")) {
                        str = jsonReader.nextString();
                        if (str == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (nextName.equals("contents")) {
                        bArr = Base64.decode(jsonReader.nextString(), 2);
                        if (bArr == null) {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Missing names are collected so that one exception lists them all; with neither
                // key present the message is "Missing required properties: filename contents".
                String str2 = str == null ? " filename" : "";
                if (bArr == null) {
                    str2 = a0.i1_2.d(str2, " contents");
                }
                if (!str2.isEmpty()) {
                    throw new IllegalStateException(a0.i1_2.d("Missing required properties:", str2));
                }
                return new a9.f_2(str, bArr);
            }
            // Any other id fills an a9.n_2 builder from name, size, uuid and baseAddress, and
            // builder.a() decides what absent keys mean.
            default: {
                a9.n_2.a_2 builder = new a9.n_2.a_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "name": {
                            String nextString = jsonReader.nextString();
                            if (nextString == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.c = nextString;
                            continue;
                        }
                        case "size":
                            builder.b = jsonReader.nextLong();
                            continue;
                        case "uuid":
                            // The uuid arrives Base64-encoded and is turned into a String using
                            // the charset a9.a0_2.a.
                            builder.d = new String(Base64.decode(jsonReader.nextString(), 2), a9.a0_2.a);
                            continue;
                        case "baseAddress":
                            builder.a = jsonReader.nextLong();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                return builder.a();
            }
        }
    }

    /**
     * Returns the target SDK level as text, such as "34", or an empty string when no
     * ApplicationInfo is available.
     */
    @Override
    public final String b(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo == null) {
            return "";
        }
        return String.valueOf(applicationInfo.targetSdkVersion);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this._id) {
            case 0:
                return Boolean.TRUE;
            case 1:
                return null;
            default:
                // Reads only column 0 of the next row, and an empty cursor yields 0 rather than
                // null.
                Cursor cursor = (Cursor) obj;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
        }
    }
}
