/*
 * Writes objects in protobuf wire format to out. ObjectEncoders call the add overloads, which
 * defer to the encode methods with skip-defaults on. encodeObject dispatches on the runtime type,
 * and anything that becomes a nested message goes through encodeNested. encodeNested encodes it
 * once into a CountingOutputStream to learn its length, then again into the real stream. The out
 * field is swapped during that measuring pass, and valueEncoder is one context reused for every
 * value, so all writes share this instance's state.
 */
package protobuf.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

import encoding.json.EntryEncoder;

import util.ConcatHelper;

public final class ProtobufWriter implements ObjectEncoderContext {
    /**
     * Tags 1 and 2 follow protobuf's map layout, where each entry is a nested message with key
     * field 1 and value field 2.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final EntryEncoder DEFAULT_VALUE_ENCODER;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public final ProtobufValueEncoderContext valueEncoder = new ProtobufValueEncoderContext(this);
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ObjectEncoder defaultEncoder;
    public OutputStream out;

    static {
        HashMap singletonMap = ConcatHelper.singletonMap(Protobuf.class, new ProtobufAnnotation(1));
        KEY_DESCRIPTOR = new FieldDescriptor("key", ConcatHelper.unmodifiableMap(singletonMap));
        HashMap singletonMap2 = ConcatHelper.singletonMap(Protobuf.class, new ProtobufAnnotation(2));
        VALUE_DESCRIPTOR = new FieldDescriptor("value", ConcatHelper.unmodifiableMap(singletonMap2));
        DEFAULT_VALUE_ENCODER = new EntryEncoder(1);
    }

    public ProtobufWriter(ByteArrayOutputStream byteArrayOutputStream, HashMap hashMap, HashMap hashMap2, ObjectEncoder objectEncoder) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.defaultEncoder = objectEncoder;
    }

    public static int tagOf(FieldDescriptor fieldDescriptor) {
        // Throws EncodingException when the descriptor carries no Protobuf entry, so every field
        // written needs a tag.
        Protobuf protobuf = (Protobuf) fieldDescriptor.b.get(Protobuf.class);
        if (protobuf != null) {
            return protobuf.tag();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
        encodeDouble(fieldDescriptor, d, true);
        return this;
    }

    public final void encodeDouble(FieldDescriptor fieldDescriptor, double d, boolean z) throws IOException {
        // Skip-defaults mode drops 0.0 and, since -0.0 == 0.0 in Java, also negative zero; NaN is
        // still written.
        if (z && d == 0.0d) {
            return;
        }
        // The field key is tag << 3 plus the wire type. For example, tag 3 as a double (type 1,
        // fixed 64-bit) gives 25.
        writeVarint32((tagOf(fieldDescriptor) << 3) | 1);
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        encodeInt(fieldDescriptor, i, true);
        return this;
    }

    public final void encodeInt(FieldDescriptor fieldDescriptor, int i, boolean z) throws IOException {
        if (!z || i != 0) {
            Protobuf protobuf = (Protobuf) fieldDescriptor.b.get(Protobuf.class);
            if (protobuf != null) {
                int ordinal = protobuf.intEncoding().ordinal();
                // Ordinal 0 writes a plain varint, 1 a zigzag varint, and 2 a fixed 32-bit value
                // with wire type 5.
                if (ordinal == 0) {
                    writeVarint32(protobuf.tag() << 3);
                    // A negative value takes five bytes here because writeVarint32 shifts
                    // unsigned; for example, -1 becomes FF FF FF FF 0F.
                    writeVarint32(i);
                } else if (ordinal == 1) {
                    writeVarint32(protobuf.tag() << 3);
                    // Zigzag maps small magnitudes to small numbers: 0 to 0, -1 to 1, 1 to 2, -2
                    // to 3.
                    writeVarint32((i >> 31) ^ (i << 1));
                } else if (ordinal == 2) {
                    writeVarint32((protobuf.tag() << 3) | 5);
                    out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
                }
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        encodeLong(fieldDescriptor, j, true);
        return this;
    }

    public final void encodeLong(FieldDescriptor fieldDescriptor, long j, boolean z) throws IOException {
        if (!z || j != 0) {
            Protobuf protobuf = (Protobuf) fieldDescriptor.b.get(Protobuf.class);
            if (protobuf != null) {
                int ordinal = protobuf.intEncoding().ordinal();
                if (ordinal == 0) {
                    writeVarint32(protobuf.tag() << 3);
                    writeVarint64(j);
                } else if (ordinal == 1) {
                    writeVarint32(protobuf.tag() << 3);
                    // 64-bit zigzag with the same mapping as the int version; the fixed encoding
                    // below uses wire type 1 and eight bytes.
                    writeVarint64((j >> 63) ^ (j << 1));
                } else if (ordinal == 2) {
                    writeVarint32((protobuf.tag() << 3) | 1);
                    out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(j).array());
                }
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        encodeInt(fieldDescriptor, !z ? 0 : 1, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeObject(fieldDescriptor, obj, true);
        return this;
    }

    public final void encodeObject(FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        // A null value writes nothing at all, whatever the skip flag.
        if (obj != null) {
            if (obj instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) obj;
                // The empty test uses the char length, but the prefix is the UTF-8 byte count. For
                // example, "hé" has two chars and writes length 3.
                if (z && charSequence.length() == 0) {
                    return;
                }
                writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF_8);
                writeVarint32(bytes.length);
                out.write(bytes);
            } else if (obj instanceof Collection) {
                Iterator it = ((Collection) obj).iterator();
                while (it.hasNext()) {
                    // Elements pass false, so a repeated field keeps zero or empty elements in
                    // place.
                    encodeObject(fieldDescriptor, it.next(), false);
                }
            } else if (obj instanceof Map) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    encodeNested(DEFAULT_VALUE_ENCODER, fieldDescriptor, entry, false);
                }
            } else if (obj instanceof Double) {
                encodeDouble(fieldDescriptor, ((Double) obj).doubleValue(), z);
            } else if (obj instanceof Float) {
                float floatValue = ((Float) obj).floatValue();
                if (!z || floatValue != 0.0f) {
                    writeVarint32((tagOf(fieldDescriptor) << 3) | 5);
                    out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                }
            } else if (obj instanceof Number) {
                // Integer, Long, Short and other Number types all go through the long path, so an
                // Integer with fixed encoding is written as eight bytes.
                encodeLong(fieldDescriptor, ((Number) obj).longValue(), z);
            } else if (obj instanceof Boolean) {
                encodeInt(fieldDescriptor, !((Boolean) obj).booleanValue() ? 0 : 1, z);
            } else {
                if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    if (!z || bArr.length != 0) {
                        writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
                        writeVarint32(bArr.length);
                        out.write(bArr);
                        return;
                    }
                    return;
                }
                // Lookup is by exact class, so a subclass of a registered type does not match and
                // falls through to the later branches.
                ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    encodeNested(objectEncoder, fieldDescriptor, obj, z);
                    return;
                }
                Encoder enumEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
                if (enumEncoder != null) {
                    ProtobufValueEncoderContext valueEncoderContext = valueEncoder;
                    // The one shared context is reset with this field and flag before each use.
                    valueEncoderContext.a = false;
                    valueEncoderContext.c = fieldDescriptor;
                    valueEncoderContext.b = z;
                    enumEncoder.encode(obj, valueEncoderContext);
                } else if (obj instanceof ProtoEnum) {
                    // Enum numbers and ordinals are written with skip on even inside collections,
                    // so a value of 0 is omitted.
                    encodeInt(fieldDescriptor, ((ProtoEnum) obj).getNumber(), true);
                } else {
                    if (obj instanceof Enum) {
                        encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
                    } else {
                        // Objects with no registered encoder fall to defaultEncoder as nested
                        // messages.
                        encodeNested(defaultEncoder, fieldDescriptor, obj, z);
                    }
                }
            }
        }
    }

    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        long j;
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.count = 0;
        try {
            OutputStream outputStream = out;
            // Measuring pass: everything the encoder writes only bumps the counter, and the
            // finally block restores out even if the encoder throws.
            out = countingOutputStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                out = outputStream;
            }
            j = countingOutputStream.count;
        } catch (Throwable th) {
            try {
                countingOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        countingOutputStream.close();
        // With skip on, a nested message that wrote zero bytes is omitted; otherwise the key, the
        // byte length and the second, real encoding follow.
        if (!z || j != 0) {
            writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
            writeVarint64(j);
            // The encoder runs twice, so its output must be the same both times. Each nesting
            // level doubles the passes, so an object reached through three nested fields is
            // encoded eight times.
            objectEncoder.encode(obj, this);
        }
    }

    public final void writeVarint32(int i) throws IOException {
        // Seven bits per byte, low bits first, with the top bit set on every byte but the last.
        // For example, 300 becomes AC 02.
        while ((i & ~127) != 0) {
            out.write((i & 127) | 128);
            i >>>= 7;
        }
        out.write(i & 127);
    }

    public final void writeVarint64(long j) throws IOException {
        while (true) {
            long j2 = j & ~127L;
            OutputStream outputStream = out;
            // Same scheme for longs; a negative long always takes ten bytes.
            if (j2 != 0) {
                outputStream.write(((int) j & 127) | 128);
                j >>>= 7;
            } else {
                outputStream.write(((int) j) & 127);
                return;
            }
        }
    }
}
