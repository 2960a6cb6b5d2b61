/*
 * Singleton encoder for SchemaF whose static block builds protobuf tag annotations for tags 1 to
 * 6, each with the default integer encoding. Each of tags 1 through 5 is placed alone in a map
 * keyed by its annotation type, and that map is wrapped as an unmodifiable copy. The sixth tag and
 * a fresh empty map are then handed to StringHelpers.registerAnnotation.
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

public final class SchemaEncoderF implements ObjectEncoder {
    public static final SchemaEncoderF INSTANCE;

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        // INSTANCE is created at the start of class initialization, before the annotations are
        // built.
        INSTANCE = new SchemaEncoderF();
        Annotation tag1 = new ProtobufAnnotation(1, intEncoding);
        Map<Class<? extends Annotation>, Annotation> tag1Map = new HashMap<>();
        tag1Map.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(tag1Map));
        Annotation tag2 = new ProtobufAnnotation(2, intEncoding);
        Map<Class<? extends Annotation>, Annotation> tag2Map = new HashMap<>();
        tag2Map.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(tag2Map));
        Annotation tag3 = new ProtobufAnnotation(3, intEncoding);
        Map<Class<? extends Annotation>, Annotation> tag3Map = new HashMap<>();
        tag3Map.put(tag3.annotationType(), tag3);
        Collections.unmodifiableMap(new HashMap<>(tag3Map));
        Annotation tag4 = new ProtobufAnnotation(4, intEncoding);
        Map<Class<? extends Annotation>, Annotation> tag4Map = new HashMap<>();
        tag4Map.put(tag4.annotationType(), tag4);
        Collections.unmodifiableMap(new HashMap<>(tag4Map));
        Annotation tag5 = new ProtobufAnnotation(5, intEncoding);
        Map<Class<? extends Annotation>, Annotation> tag5Map = new HashMap<>();
        tag5Map.put(tag5.annotationType(), tag5);
        Collections.unmodifiableMap(new HashMap<>(tag5Map));
        // Only the last tag goes to registration; with five mapped tags above, that is tag 6.
        ProtobufAnnotation lastTag = new ProtobufAnnotation(6, intEncoding);
        HashMap<Class<? extends Annotation>, Annotation> lastMap = new HashMap<>();
        StringHelpers.registerAnnotation(lastTag, lastMap, lastTag, lastMap);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext2) throws IOException {
        // Both arguments are cast first, so an argument of another type fails with
        // ClassCastException.
        SchemaF schema = (SchemaF) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext2;
        throw null;
    }
}
