/*
 * A single-method factory: each build() call yields a component of type C.
 */
package unnamed;

/** Builds a component. */
public interface ComponentBuilder<C> {
    C build();
}
