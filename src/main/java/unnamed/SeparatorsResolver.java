/*
 * Stateless helper; the resolver argument is never read.
 */
package unnamed;

/** Works out which separators a container shows. */
public final class SeparatorsResolver {

    /** Flags as in LinearLayout's dividers: 1 at the start, 2 between items, 4 at the end. */
    public static int resolveShowSeparators(SeparatorsResolver resolver, ContainerModel.SeparatorModel separator,
            DivContext context) {
        // Example: showAtStart and showAtEnd true with showBetween false gives 1 | 4 = 5.
        return (context.getBoolean(separator.showAtStart) ? 1 : 0)
                | (context.getBoolean(separator.showBetween) ? 2 : 0)
                | (context.getBoolean(separator.showAtEnd) ? 4 : 0);
    }
}
