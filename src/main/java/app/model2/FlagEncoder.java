/*
 * Provides a singleton ObjectEncoder for FlagRecord values, whose single field is tag 1 with
 * IntEncoding.DEFAULT.
 */
package app.model2;

import app.camera.StringHelpers;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class FlagEncoder implements ObjectEncoder {
  /**
   * Initialized at its declaration, which runs before the static block below because static
   * initializers run in textual order.
   */
  public static final FlagEncoder INSTANCE = new FlagEncoder();

  // Builds the protobuf tag annotation of the encoded field.
  static {
    IntEncoding intEncoding = IntEncoding.DEFAULT;
    ProtobufAnnotation annotation = new ProtobufAnnotation(1, intEncoding);
    HashMap map = new HashMap<>();
    // The only tag goes to StringHelpers.addAnnotation with an empty HashMap.
    StringHelpers.addAnnotation(annotation, map, annotation, map);
  }

  @Override
  public final void encode(Object obj, Object configuration) throws IOException {
    // Other argument types throw ClassCastException.
    FlagRecord flagRecord = (FlagRecord) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) configuration;
    throw null;
  }
}
