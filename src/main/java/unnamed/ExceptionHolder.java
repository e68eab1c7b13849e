/*
 * Mutable pair of an exception and a millisecond timestamp, with no behavior.
 */
package unnamed;

public final class ExceptionHolder<T extends Exception> {
    public T error;
    public long timestampMs;
}
