/*
 * Exposes one shared ObjectEncoder, INSTANCE, for SpanErrorSummary values. Loading the class
 * creates that instance and then describes field tags 1 to 5 as ProtobufAnnotation objects that
 * share IntEncoding.DEFAULT. The encode method takes the summary and an ObjectEncoderContext
 * through Object parameters.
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

public final class HeaderEncoder implements ObjectEncoder {
  /**
   * Assigned in the static block, once, as required for a static final field without an
   * initializer.
   */
  public static final HeaderEncoder INSTANCE;

  // Builds the protobuf tag annotations of the encoded fields.
  static {
    IntEncoding intEncoding = IntEncoding.DEFAULT;
    INSTANCE = new HeaderEncoder();
    Annotation annotation = new ProtobufAnnotation(1, intEncoding);
    Map map = new HashMap<>();
    // Because annotationType is always ProtobufTag.class, each of these maps holds just one
    // annotation.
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
    Annotation annotation3 = new ProtobufAnnotation(4, intEncoding);
    Map map6 = new HashMap<>();
    map6.put(annotation3.annotationType(), annotation3);
    Collections.unmodifiableMap(new HashMap<>(map6));
    // Tag 5 is treated apart from tags 1 to 4 and passed to StringHelpers.addAnnotation along with
    // a new empty HashMap.
    ProtobufAnnotation lastAnnotation = new ProtobufAnnotation(5, intEncoding);
    HashMap lastMap = new HashMap<>();
    StringHelpers.addAnnotation(lastAnnotation, lastMap, lastAnnotation, lastMap);
  }

  @Override
  public final void encode(Object obj, Object configuration) throws IOException {
    // Passing anything other than a SpanErrorSummary and an ObjectEncoderContext throws
    // ClassCastException here.
    SpanErrorSummary spanErrorSummary = (SpanErrorSummary) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) configuration;
    throw null;
  }
}
