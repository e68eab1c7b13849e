/*
 * Base of the wire packs. A subclass's type code comes from its PackId annotation, and the public
 * request and response fields are set after construction.
 */
package unnamed;

/** A pack: its wire type code and its two halves, the request and the response. */
public class BasePack<Q extends PackData, R extends PackData> {
    public final short type;
    public Q request;
    public R response;

    /** Takes the type code from the class's {@link PackId}. */
    public BasePack(Class<?> packClass) {
        // The annotation value is narrowed to short. A class without PackId makes getAnnotation
        // return null, and this line then throws NullPointerException.
        this((short) packClass.getAnnotation(PackId.class).value());
    }

    BasePack(short type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{request=" + request + ", response=" + response + '}';
    }
}
