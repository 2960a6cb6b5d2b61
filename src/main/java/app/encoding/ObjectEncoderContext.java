/*
 * Callback for writing a value's fields. Each call writes one field, named by its descriptor, and
 * returns a context so that calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext encodeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ObjectEncoderContext encodeInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext encodeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    ObjectEncoderContext encodeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
