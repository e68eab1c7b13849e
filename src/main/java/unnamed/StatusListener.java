/*
 * Callback with a single method, called on completion with no arguments.
 */
package unnamed;

public interface StatusListener {
    void onComplete();
}
