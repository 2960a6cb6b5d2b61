/*
 * Runtime value of the ProtobufTag annotation, pairing a field tag number with an IntEncoding.
 * annotationType reports ProtobufTag.class, which is how the encoders key their annotation maps.
 */
package app.model2;

public final class ProtobufAnnotation implements ProtobufTag {
    public final int tag;
    public final IntEncoding intEncoding;

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTag)) {
            return false;
        }
        ProtobufTag other = (ProtobufTag) obj;
        // Two values are equal only when both the tag and the encoding match.
        if (this.tag != ((ProtobufAnnotation) other).tag || !this.intEncoding.equals(((ProtobufAnnotation) other).intEncoding)) {
            return false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int tag = this.tag;
        int intEncoding = this.intEncoding.hashCode();
        // Combines the tag and the encoding hash using fixed XOR constants. Values that compare
        // equal therefore produce equal hashes.
        return (tag ^ 0xde0d66) + (intEncoding ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(" + "tag=" + this.tag + "intEncoding=" + this.intEncoding + ')';
    }

    public ProtobufAnnotation(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class annotationType() {
        // Always ProtobufTag.class, whatever the tag, so maps keyed by it hold one entry per
        // annotation type.
        return ProtobufTag.class;
    }
}
