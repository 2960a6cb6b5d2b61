/*
 * Provides a shared encoder for EventValue. Its static block builds one field descriptor, tag 1
 * with the default encoding, and hands it with an empty map to StringHelpers.registerAnnotation.
 */
package app.model2;

import java.io.IOException;
import java.util.HashMap;

import app.camera.StringHelpers;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;

public final class EmptyEncoder implements ObjectEncoder<EventValue> {
    /**
     * Assigned in its declaration, so it exists before the static block below runs.
     */
    public static final EmptyEncoder INSTANCE = new EmptyEncoder();

    // Builds the descriptor of the encoded field.
    static {
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        FieldTag firstField = new FieldTag(1, encoding);
        HashMap firstFieldMap = new HashMap<>();
        StringHelpers.registerAnnotation(firstField, firstFieldMap, firstField, firstFieldMap);
    }

    public EmptyEncoder() {
    }

@Override
    public void encode(EventValue eventValue, ObjectEncoderContext encoderContext) throws IOException {
        throw null;
    }
}
