/*
 * Singleton encoder for SchemaH. Its static block builds one protobuf tag annotation, tag 1 with
 * the default integer encoding, and passes it with a fresh empty map to
 * StringHelpers.registerAnnotation.
 */
package app.model2;

import app.camera.StringHelpers;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class SchemaEncoderH implements ObjectEncoder {
    public static final SchemaEncoderH INSTANCE = new SchemaEncoderH();

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        ProtobufAnnotation lastTag = new ProtobufAnnotation(1, intEncoding);
        HashMap<Class<? extends Annotation>, Annotation> lastMap = new HashMap<>();
        StringHelpers.registerAnnotation(lastTag, lastMap, lastTag, lastMap);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext2) throws IOException {
        // Casting fails with ClassCastException for any other argument type.
        SchemaH schema = (SchemaH) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext2;
        throw null;
    }
}
