/*
 * Immutable frame record built before decoding and consumed by PackRouter.
 */
package unnamed;

/**
 * One frame as read: its type, the seq of the request it answers (0 for a push), which halves it carries
 * (bit 1 request, bit 2 response) and their undecoded blocks.
 */
public final class RawPack {
    public final short type;
    public final int seq;
    /**
     * Example: 3 means both halves are present, 2 means only the response, 0 means neither.
     */
    public final int parts;
    public final byte[] body;

    public RawPack(short type, int seq, int parts, byte[] body) {
        this.type = type;
        this.seq = seq;
        this.parts = parts;
        this.body = body;
    }

    @Override
    public String toString() {
        // The body is left out, so logged frames stay short.
        return "RawPack{type=" + type + ", seq=" + seq + ", parts=" + parts + '}';
    }
}
