/*
 * Shared ObjectEncoder for FramePayload values, available as INSTANCE. The static block creates
 * that instance, then describes field tags 1 to 4 as ProtobufAnnotation values, all with
 * IntEncoding.DEFAULT. encode receives the payload and an ObjectEncoderContext as Object
 * parameters.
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

public final class PayloadEncoder implements ObjectEncoder {
  /**
   * Given its value once, at the top of the static block, before any annotation exists.
   */
  public static final PayloadEncoder INSTANCE;

  // Builds the protobuf tag annotations of the encoded fields.
  static {
    IntEncoding intEncoding = IntEncoding.DEFAULT;
    INSTANCE = new PayloadEncoder();
    Annotation annotation = new ProtobufAnnotation(1, intEncoding);
    Map map = new HashMap<>();
    // With ProtobufTag.class as the key, each of these maps holds exactly one annotation.
    map.put(annotation.annotationType(), annotation);
    Collections.unmodifiableMap(new HashMap<>(map));
    Annotation annotation1 = new ProtobufAnnotation(2, intEncoding);
    Map map2 = new HashMap<>();
    map2.put(annotation1.annotationType(), annotation1);
    Collections.unmodifiableMap(new HashMap<>(map2));
    Annotation annotation2 = new ProtobufAnnotation(3, intEncoding);
    Map map4 = new HashMap<>();
    map4.put(annotation2.annotationType(), annotation2);
    Collections.unmodifiableMap(new HashMap<>(map4));
    // The last tag, 4, goes to StringHelpers.addAnnotation with an empty HashMap instead of a
    // single-entry map.
    ProtobufAnnotation lastAnnotation = new ProtobufAnnotation(4, intEncoding);
    HashMap lastMap = new HashMap<>();
    StringHelpers.addAnnotation(lastAnnotation, lastMap, lastAnnotation, lastMap);
  }

  @Override
  public final void encode(Object obj, Object configuration) throws IOException {
    // Each cast throws ClassCastException for arguments of another type.
    FramePayload framePayload = (FramePayload) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) configuration;
    throw null;
  }
}
