/*
 * Singleton encoder for SchemaC. Its static block builds protobuf tag annotations numbered 1 to 3,
 * each with the default integer encoding. Tags 1 and 2 are each stored alone in a map keyed by
 * their annotation type, and that map is wrapped as an unmodifiable copy. Tag 3 and a fresh empty
 * map go to StringHelpers.registerAnnotation.
 */
package app.model2;

import app.camera.StringHelpers;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SchemaEncoderC implements ObjectEncoder {
    public static final SchemaEncoderC INSTANCE;

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        INSTANCE = new SchemaEncoderC();
        Annotation tag1 = new ProtobufAnnotation(1, intEncoding);
        Map<Class<? extends Annotation>, Annotation> tag1Map = new HashMap<>();
        tag1Map.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(tag1Map));
        Annotation tag2 = new ProtobufAnnotation(2, intEncoding);
        Map<Class<? extends Annotation>, Annotation> tag2Map = new HashMap<>();
        tag2Map.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(tag2Map));
        ProtobufAnnotation lastTag = new ProtobufAnnotation(3, intEncoding);
        HashMap<Class<? extends Annotation>, Annotation> lastMap = new HashMap<>();
        StringHelpers.registerAnnotation(lastTag, lastMap, lastTag, lastMap);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext2) throws IOException {
        // Both arguments are cast first, so an argument of another type fails with
        // ClassCastException.
        SchemaC schema = (SchemaC) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext2;
        throw null;
    }
}
