/*
 * Single-method sink; each caller decides which parsing exceptions are reported here rather than
 * thrown.
 */
package unnamed;

/** Receives the errors that parsing gets past (an optional value that is not valid). */
public interface ParsingLogger {
    void logError(Exception e);
}
