/*
 * Provides the shared encoder for EventSummary. Its static initializer builds descriptors for tags
 * 1 through 5, in ascending order, all with the default encoding.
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

public final class QuadAnnotationEncoder implements ObjectEncoder<EventSummary> {
    public static final QuadAnnotationEncoder INSTANCE;

    // Builds the descriptors of the encoded fields.
    static {
        // One encoding value is shared by all five descriptors.
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        INSTANCE = new QuadAnnotationEncoder();
        Annotation firstField = new FieldTag(1, encoding);
        Map firstFieldMap = new HashMap<>();
        // Tags 1 to 4 each get a one-entry map keyed by annotation type, which is then copied into
        // an unmodifiable map.
        firstFieldMap.put(firstField.annotationType(), firstField);
        Collections.unmodifiableMap(new HashMap<>(firstFieldMap));
        Annotation secondField = new FieldTag(2, encoding);
        Map secondFieldMap = new HashMap<>();
        secondFieldMap.put(secondField.annotationType(), secondField);
        Collections.unmodifiableMap(new HashMap<>(secondFieldMap));
        Annotation thirdField = new FieldTag(3, encoding);
        Map thirdFieldMap = new HashMap<>();
        thirdFieldMap.put(thirdField.annotationType(), thirdField);
        Collections.unmodifiableMap(new HashMap<>(thirdFieldMap));
        Annotation fourthField = new FieldTag(4, encoding);
        Map fourthFieldMap = new HashMap<>();
        fourthFieldMap.put(fourthField.annotationType(), fourthField);
        Collections.unmodifiableMap(new HashMap<>(fourthFieldMap));
        FieldTag fifthField = new FieldTag(5, encoding);
        HashMap fifthFieldMap = new HashMap<>();
        // Only tag 5, the highest, goes to StringHelpers.registerAnnotation. Its map is passed
        // still empty, once in each of the two map arguments.
        StringHelpers.registerAnnotation(fifthField, fifthFieldMap, fifthField, fifthFieldMap);
    }

    public QuadAnnotationEncoder() {
    }

@Override
    public void encode(EventSummary eventSummary, ObjectEncoderContext encoderContext) throws IOException {
        throw null;
    }
}
