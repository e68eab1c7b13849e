/*
 * Immutable value object carrying one setting, fixed at construction.
 */
package unnamed;

/**
 * The app's settings that come from its resources: the lowest priority it logs.
 */
public final class Settings {
    public final int minLogPriority;

    public Settings(int minLogPriority) {
        this.minLogPriority = minLogPriority;
    }
}
