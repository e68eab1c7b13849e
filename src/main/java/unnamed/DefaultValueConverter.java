/*
 * Carries only its type parameters and has no fields or methods.
 */
package unnamed;

/** The converter of a message's int list (from F to T); the argument is unused. */
public final class DefaultValueConverter<F, T> {
    public DefaultValueConverter(Object unused) {
    }
}
