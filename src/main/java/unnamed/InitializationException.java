/*
 * A checked exception that carries only a message, with no cause.
 */
package unnamed;

/** An initializer failed to prepare. */
public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
