package unnamed;

/** The configuration entry used when none is set. */
public final class DefaultEntry {
}
