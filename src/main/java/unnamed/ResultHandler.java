/*
 * Q and R name the half types, but onResult receives the halves untyped inside the envelope.
 */
package unnamed;

/** Handles the halves of an incoming pack of one type, on the main thread. */
public abstract class ResultHandler<Q, R> {
    public abstract void onResult(ResponseEnvelope data);
}
