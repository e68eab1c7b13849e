/*
 * Carries the package name captured when the signal task ran, fixed from then on.
 */
package unnamed;

/** The signal about the app's context: its package name. */
public final class ContextSignal {
    public final String packageName;

    public ContextSignal(String packageName) {
        this.packageName = packageName;
    }
}
