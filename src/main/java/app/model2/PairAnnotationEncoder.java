/*
 * Provides the shared encoder for EventPair. Its static initializer builds descriptors for tags 1
 * and 2 with the default encoding.
 */
package app.model2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.camera.StringHelpers;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;

public final class PairAnnotationEncoder implements ObjectEncoder<EventPair> {
    public static final PairAnnotationEncoder INSTANCE;

    // Builds the descriptors of the encoded fields.
    static {
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        INSTANCE = new PairAnnotationEncoder();
        Annotation firstField = new FieldTag(1, encoding);
        Map firstFieldMap = new HashMap<>();
        // The map holds one entry, keyed by the descriptor's annotation type, and is then copied
        // into an unmodifiable map.
        firstFieldMap.put(firstField.annotationType(), firstField);
        Collections.unmodifiableMap(new HashMap<>(firstFieldMap));
        FieldTag secondField = new FieldTag(2, encoding);
        HashMap secondFieldMap = new HashMap<>();
        // Tag 2, the last descriptor, is the one passed with its empty map to
        // StringHelpers.registerAnnotation.
        StringHelpers.registerAnnotation(secondField, secondFieldMap, secondField, secondFieldMap);
    }

    public PairAnnotationEncoder() {
    }

@Override
    public void encode(EventPair eventPair, ObjectEncoderContext encoderContext) throws IOException {
        throw null;
    }
}
