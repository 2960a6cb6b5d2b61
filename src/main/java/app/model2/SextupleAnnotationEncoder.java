/*
 * Provides the shared encoder for EventPayload. Its static initializer builds descriptors for tags
 * 1 through 7, numbered in ascending order, all with the default encoding.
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

public final class SextupleAnnotationEncoder implements ObjectEncoder<EventPayload> {
    public static final SextupleAnnotationEncoder INSTANCE;

    // Builds the descriptors of the encoded fields.
    static {
        // A single encoding value serves all seven descriptors.
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        // INSTANCE is assigned at the start of the block, before any descriptor is built.
        INSTANCE = new SextupleAnnotationEncoder();
        // Tags 1 to 6 follow one pattern: build the descriptor, put it in a new map under its own
        // annotation type, then copy that map into an unmodifiable one.
        Annotation firstField = new FieldTag(1, encoding);
        Map firstFieldMap = new HashMap<>();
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
        Annotation fifthField = new FieldTag(5, encoding);
        Map fifthFieldMap = new HashMap<>();
        fifthFieldMap.put(fifthField.annotationType(), fifthField);
        Collections.unmodifiableMap(new HashMap<>(fifthFieldMap));
        Annotation sixthField = new FieldTag(6, encoding);
        Map sixthFieldMap = new HashMap<>();
        sixthFieldMap.put(sixthField.annotationType(), sixthField);
        Collections.unmodifiableMap(new HashMap<>(sixthFieldMap));
        // Tag 7 breaks the pattern. It is the only descriptor passed to
        // StringHelpers.registerAnnotation, which receives the descriptor and its empty map twice.
        FieldTag seventhField = new FieldTag(7, encoding);
        HashMap seventhFieldMap = new HashMap<>();
        StringHelpers.registerAnnotation(seventhField, seventhFieldMap, seventhField, seventhFieldMap);
    }

    public SextupleAnnotationEncoder() {
    }

@Override
    public void encode(EventPayload eventPayload, ObjectEncoderContext encoderContext) throws IOException {
        throw null;
    }
}
