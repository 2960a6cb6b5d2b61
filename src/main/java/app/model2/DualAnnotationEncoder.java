/*
 * Provides one shared encoder for EventStats, created in the static initializer. The same
 * initializer builds field descriptors for tags 1, 2 and 3, all with the default encoding.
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

public final class DualAnnotationEncoder implements ObjectEncoder<EventStats> {
    public static final DualAnnotationEncoder INSTANCE;

    // Builds the descriptors of the encoded fields.
    static {
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        INSTANCE = new DualAnnotationEncoder();
        Annotation firstField = new FieldTag(1, encoding);
        Map firstFieldMap = new HashMap<>();
        // Each descriptor map is keyed by the annotation's own type, so it holds exactly one
        // entry.
        firstFieldMap.put(firstField.annotationType(), firstField);
        Collections.unmodifiableMap(new HashMap<>(firstFieldMap));
        Annotation secondField = new FieldTag(2, encoding);
        Map secondFieldMap = new HashMap<>();
        secondFieldMap.put(secondField.annotationType(), secondField);
        Collections.unmodifiableMap(new HashMap<>(secondFieldMap));
        FieldTag thirdField = new FieldTag(3, encoding);
        HashMap thirdFieldMap = new HashMap<>();
        // Only the tag 3 descriptor and its empty map go to StringHelpers.registerAnnotation. Tags
        // 1 and 2 are wrapped in unmodifiable copies of their maps here.
        StringHelpers.registerAnnotation(thirdField, thirdFieldMap, thirdField, thirdFieldMap);
    }

    public DualAnnotationEncoder() {
    }

@Override
    public void encode(EventStats eventStats, ObjectEncoderContext encoderContext) throws IOException {
        throw null;
    }
}
