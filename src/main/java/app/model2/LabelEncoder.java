package app.model2;

import app.camera.StringHelpers;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes a LabelSum into an ObjectEncoderContext, and INSTANCE is the shared instance.
 */
public final class LabelEncoder implements ObjectEncoder {
  public static final LabelEncoder INSTANCE;

  // Builds the protobuf tag annotations of the encoded fields.
  static {
    IntEncoding intEncoding = IntEncoding.DEFAULT;
    INSTANCE = new LabelEncoder();
    // The fields use tags 1 and 2, both with the default int encoding. Protobuf tags must stay
    // unique within one message.
    Annotation annotation = new ProtobufAnnotation(1, intEncoding);
    Map map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    Collections.unmodifiableMap(new HashMap<>(map));
    ProtobufAnnotation lastAnnotation = new ProtobufAnnotation(2, intEncoding);
    HashMap lastMap = new HashMap<>();
    StringHelpers.addAnnotation(lastAnnotation, lastMap, lastAnnotation, lastMap);
  }

  @Override
  public final void encode(Object obj, Object configuration) throws IOException {
    // Passing any other type throws ClassCastException.
    LabelSum labelSum = (LabelSum) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) configuration;
    throw null;
  }
}
