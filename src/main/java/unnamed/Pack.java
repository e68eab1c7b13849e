/*
 * The constructor takes only the type from a RawPack, not its seq, parts or body. forType makes a
 * RawPack with seq 0, parts 0 and an empty body.
 */
package unnamed;

/** A chat pack, made from a frame's type code: {@code super(Pack.forType(code))} to send, {@code super(raw)} when received. */
public class Pack<Q extends PackData, R extends PackData> extends BasePack<Q, R> {
    public Pack(RawPack pack) {
        super(pack.type);
    }

    public static RawPack forType(short type) {
        return new RawPack(type, 0, 0, new byte[0]);
    }
}
