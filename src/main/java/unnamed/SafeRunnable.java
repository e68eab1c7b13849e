/*
 * Runnable whose run calls execute and swallows any Throwable, Errors included, so run never
 * throws.
 */
package unnamed;

public abstract class SafeRunnable implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Throwable e) {
            // any failure is ignored
        }
    }
}
