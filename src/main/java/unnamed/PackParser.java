/*
 * Turns byte streams into RawPack frames, and moves PackData fields to and from frame bodies by
 * reflection. read splits off the header without looking at the body. decode then walks the body's
 * request and response blocks into a pack. frame does the reverse, writing a placeholder length
 * that it patches once the body is known. writeValue and readValue recurse into nested blocks and
 * arrays; readValue with a null type consumes a value without keeping it, which is how unknown
 * fields are passed over.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;

import mobi.reelchat.connector.android.pack.binary.data.BytesData;

/**
 * The binary codec, big-endian:
 * frame = int32 length | int16 type | int32 seq | byte parts | [request block if parts&1] | [response block if parts&2];
 * block = { byte index | byte tag | value }* | byte 0, one entry for each non-null field with {@link PackField} or
 * {@link FieldIndex}; tags 1 byte, 2 short, 3 int, 4 long, 5 boolean, 6 String (int32 n + UTF-8),
 * 7 BytesData (int32 n + bytes), 8 nested PackData (block), 9 array (int32 count + tag + values).
 * Unknown indexes are skipped by their tag. {@link #parse} knows no types; {@link PackFactory} adds them.
 */
public class PackParser {

    public Pack parse(RawPack raw) {
        return null;
    }

    public RawPack read(DataInputStream in) throws IOException {
        int length = in.readInt();
        short type = in.readShort();
        int seq = in.readInt();
        // parts is read as a signed byte, but only bits 1 and 2 are ever tested.
        int parts = in.readByte();
        // The length counts the type, seq and parts bytes (2 + 4 + 1) plus the body, so a length
        // of 14 means a 7-byte body. A length below 7 makes the array size negative and throws
        // NegativeArraySizeException.
        byte[] body = new byte[length - 7];
        // readFully waits for the whole body and throws EOFException if the stream ends first.
        in.readFully(body);
        return new RawPack(type, seq, parts, body);
    }

    /** Encodes the pack's non-null halves as one frame under the given seq. */
    public byte[] frame(BasePack<?, ?> pack, int seq) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Zero placeholder: the real length is known only after the blocks are written, and it
            // is patched into these four bytes below.
            out.writeInt(0);
            out.writeShort(pack.type);
            out.writeInt(seq);
            // Request only gives 1, response only gives 2, and both give 3. decode reads the
            // blocks in this same order.
            out.writeByte((pack.request != null ? 1 : 0) | (pack.response != null ? 2 : 0));
            if (pack.request != null) {
                writeBlock(out, pack.request);
            }
            if (pack.response != null) {
                writeBlock(out, pack.response);
            }
            byte[] frame = bytes.toByteArray();
            // The length leaves out its own four bytes. A request with one int field takes 11
            // header bytes, 6 bytes for index, tag and value, and 1 terminator, 18 in all, so 14
            // is written.
            int length = frame.length - 4;
            // Big-endian, the same byte order that read's readInt expects.
            frame[0] = (byte) (length >>> 24);
            frame[1] = (byte) (length >>> 16);
            frame[2] = (byte) (length >>> 8);
            frame[3] = (byte) length;
            return frame;
        } catch (IOException | ReflectiveOperationException e) {
            // Reflection and stream failures leave as the unchecked IllegalArgumentException, so
            // callers need no checked catch.
            throw new IllegalArgumentException(e);
        }
    }

    /** Fills the pack's halves from the frame, first making a half it lacks from the pack's type arguments. */
    @SuppressWarnings("unchecked")
    public void decode(RawPack raw, BasePack pack) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(raw.body));
        try {
            if ((raw.parts & 1) != 0) {
                if (pack.request == null) {
                    // A half is created only when the pack lacks it. An existing half is filled in
                    // place, and any field the block omits keeps its old value.
                    pack.request = half(pack, 0);
                }
                readBlock(in, pack.request);
            }
            if ((raw.parts & 2) != 0) {
                if (pack.response == null) {
                    pack.response = half(pack, 1);
                }
                readBlock(in, pack.response);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Runtime failures, such as a wire value that doesn't fit its field, are also reported
            // as IOException naming the frame.
            throw new IOException("bad pack " + raw, e);
        }
    }

    private static PackData half(BasePack pack, int i) throws ReflectiveOperationException {
        // Only the direct superclass is read, so a pack class must extend its parent with concrete
        // type arguments; otherwise the cast throws ClassCastException and decode reports it as
        // IOException. Index 0 is the request type and 1 the response type.
        ParameterizedType type = (ParameterizedType) pack.getClass().getGenericSuperclass();
        return (PackData) make((Class<?>) type.getActualTypeArguments()[i]);
    }

    private static Object make(Class<?> c) throws ReflectiveOperationException {
        Constructor<?> constructor = c.getDeclaredConstructor();
        // Lets a private no-argument constructor be used; without one, getDeclaredConstructor
        // throws NoSuchMethodException.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static int index(Field f) {
        PackField packField = f.getAnnotation(PackField.class);
        FieldIndex fieldIndex = f.getAnnotation(FieldIndex.class);
        // PackField wins when both annotations are present. 0 means the field isn't sent, which is
        // why 0 can mark a block's end.
        return packField != null ? packField.value() : fieldIndex != null ? fieldIndex.value() : 0;
    }

    private static Field field(Class<?> c, int index) {
        // Searches the class first and then its superclasses, so a subclass field hides a
        // superclass field with the same index. A null result means the index is unknown for this
        // class.
        for (; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (index(f) == index) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static int tag(Class<?> c) {
        if (c == byte.class || c == Byte.class) return 1;
        if (c == short.class || c == Short.class) return 2;
        if (c == int.class || c == Integer.class) return 3;
        if (c == long.class || c == Long.class) return 4;
        if (c == boolean.class || c == Boolean.class) return 5;
        if (c == String.class) return 6;
        if (c == BytesData.class) return 7;
        // Any other type falls to tag 8, so a field of an unlisted type must be a PackData
        // subclass, or writeValue's cast fails.
        return c.isArray() ? 9 : 8;
    }

    private static void writeBlock(DataOutputStream out, PackData data) throws IOException, ReflectiveOperationException {
        // Subclass fields are written before superclass fields, and getDeclaredFields returns them
        // in no fixed order. The reader looks fields up by index, so the order doesn't matter.
        for (Class<?> c = data.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int index = index(f);
                if (index == 0) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(data);
                // Null fields are left out. Primitive fields are never null, so they are always
                // sent, zeros included.
                if (value != null) {
                    out.writeByte(index);
                    out.writeByte(tag(f.getType()));
                    writeValue(out, value, f.getType());
                }
            }
        }
        out.writeByte(0);
    }

    private static void writeValue(DataOutputStream out, Object value, Class<?> type) throws IOException, ReflectiveOperationException {
        // The tag comes from the declared type, not the runtime class, so a field declared as a
        // PackData type is written as a nested block.
        switch (tag(type)) {
            case 1: out.writeByte((Byte) value); break;
            case 2: out.writeShort((Short) value); break;
            case 3: out.writeInt((Integer) value); break;
            case 4: out.writeLong((Long) value); break;
            case 5: out.writeBoolean((Boolean) value); break;
            case 6: writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8)); break;
            case 7: writeBytes(out, ((BytesData) value).b); break;
            case 8: writeBlock(out, (PackData) value); break;
            default:
                // The element tag is written once for the whole array. Elements get no null check,
                // so a null element throws NullPointerException, which frame doesn't catch.
                Class<?> component = type.getComponentType();
                out.writeInt(Array.getLength(value));
                out.writeByte(tag(component));
                for (int i = 0; i < Array.getLength(value); i++) {
                    writeValue(out, Array.get(value, i), component);
                }
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        // An empty string or byte array is written as just the four-byte zero count.
        out.writeInt(b.length);
        out.write(b);
    }

    /** Reads a block into data; with data null the block is skipped. */
    private static void readBlock(DataInputStream in, PackData data) throws IOException, ReflectiveOperationException {
        // The loop ends at the 0 terminator. Because the index is read signed, an index above 127
        // never matches its field.
        for (int index; (index = in.readByte()) != 0; ) {
            // With data null, every value in the block is still read but not stored, which keeps
            // the stream aligned.
            Field f = data != null ? field(data.getClass(), index) : null;
            Object value = readValue(in, in.readByte(), f != null ? f.getType() : null);
            if (f != null) {
                // For primitive fields, Field.set unboxes and widens: a wire int (tag 3) fits a
                // long field, but a wire long put into an int field throws
                // IllegalArgumentException.
                f.set(data, value);
            }
        }
    }

    /** Reads one value of the tag; type is the field's type, or null to skip the value. */
    private static Object readValue(DataInputStream in, int tag, Class<?> type) throws IOException, ReflectiveOperationException {
        switch (tag) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readBoolean();
            case 6: return new String(readBytes(in), StandardCharsets.UTF_8);
            case 7: return new BytesData(readBytes(in));
            case 8:
                // A nested block is built from the field's declared type, so that type must be a
                // concrete PackData with a no-argument constructor.
                PackData data = type != null ? (PackData) make(type) : null;
                readBlock(in, data);
                return data;
            case 9:
                int count = in.readInt();
                int elementTag = in.readByte();
                Class<?> component = type != null ? type.getComponentType() : null;
                // Without a component type, the array's elements are still read, then dropped.
                Object array = component != null ? Array.newInstance(component, count) : null;
                for (int i = 0; i < count; i++) {
                    Object element = readValue(in, elementTag, component);
                    if (array != null) {
                        Array.set(array, i, element);
                    }
                }
                return array;
            default:
                // A value with an unknown tag can't be skipped because its size is unknown, so
                // decoding stops here.
                throw new IOException("unknown tag " + tag);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        // A negative count throws NegativeArraySizeException, and a large count is allocated in
        // full before any bytes are read.
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }
}
