/*
 * Runtime instance of the Protobuf annotation with a chosen tag and always DEFAULT int encoding,
 * which ProtobufWriter uses for its map key and value descriptors.
 */
package protobuf.encoding;

public final class ProtobufAnnotation implements Protobuf {
    public final int tag;

    public ProtobufAnnotation(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Protobuf) {
            Protobuf protobuf = (Protobuf) obj;
            // Equal to any Protobuf with the same tag and DEFAULT encoding, including real
            // annotation instances, as the Annotation equality contract asks.
            if (this.tag == protobuf.tag() && IntEncoding.DEFAULT.equals(protobuf.intEncoding())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ')';
    }

    @Override
    public final int hashCode() {
        // Adds two XOR-ed member terms, the shape Annotation.hashCode uses.
        return (this.tag ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134);
    }
}
