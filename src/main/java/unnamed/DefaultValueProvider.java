/*
 * A shared stateless provider that returns -1 on every call, so callers can test for that value.
 */
package unnamed;

/** Provides -1: no value yet. */
public final class DefaultValueProvider implements DependencyProvider<Integer> {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();

    @Override
    public Integer provide() {
        return -1;
    }
}
