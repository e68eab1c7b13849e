/*
 * Immutable value object that carries one SignalSet, fixed at construction.
 */
package unnamed;

/** Wraps a set of signals. */
public final class SignalWrapper {
    public final SignalSet signals;

    public SignalWrapper(SignalSet signals) {
        this.signals = signals;
    }
}
