/*
 * Immutable pair that PackRouter builds from a pack's request and response fields.
 */
package unnamed;

/** The two halves of an incoming pack, handed to its {@link ResultHandler}. */
public final class ResponseEnvelope {
    public final PackData request;
    public final PackData response;

    public ResponseEnvelope(PackData request, PackData response) {
        this.request = request;
        this.response = response;
    }
}
