/*
 * Provides a single ObjectEncoder for CountPerLabel values through INSTANCE. Loading the class
 * creates that instance, then describes field tags 1, 2 and 3 as ProtobufAnnotation values that
 * share IntEncoding.DEFAULT.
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

public final class TimerEncoder implements ObjectEncoder {
  /**
   * Set exactly once in the static block, ahead of the tag annotations.
   */
  public static final TimerEncoder INSTANCE;

  // Builds the protobuf tag annotations of the encoded fields.
  static {
    IntEncoding intEncoding = IntEncoding.DEFAULT;
    INSTANCE = new TimerEncoder();
    Annotation annotation = new ProtobufAnnotation(1, intEncoding);
    Map map = new HashMap<>();
    // Keyed by annotationType, always ProtobufTag.class, so each map has a single entry.
    map.put(annotation.annotationType(), annotation);
    Collections.unmodifiableMap(new HashMap<>(map));
    Annotation annotation1 = new ProtobufAnnotation(2, intEncoding);
    Map map2 = new HashMap<>();
    map2.put(annotation1.annotationType(), annotation1);
    Collections.unmodifiableMap(new HashMap<>(map2));
    ProtobufAnnotation lastAnnotation = new ProtobufAnnotation(3, intEncoding);
    HashMap lastMap = new HashMap<>();
    // Only tag 3, the last one, is given to StringHelpers.addAnnotation, together with an empty
    // HashMap.
    StringHelpers.addAnnotation(lastAnnotation, lastMap, lastAnnotation, lastMap);
  }

  @Override
  public final void encode(Object obj, Object configuration) throws IOException {
    // Passing a value other than a CountPerLabel, or a non-context configuration, throws
    // ClassCastException.
    CountPerLabel countPerLabel = (CountPerLabel) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) configuration;
    throw null;
  }
}
