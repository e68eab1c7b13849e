/*
 * Its fields are final: the index, the CRC and the byte array are set once at construction.
 */
package unnamed;

/**
 * One piece of an outgoing image, with the CRC32 of its bytes.
 */
public final class Chunk {
    public final int index;
    public final long crc;
    public final byte[] data;

    public Chunk(int index, long crc, byte[] data) {
        this.index = index;
        this.crc = crc;
        this.data = data;
    }
}
