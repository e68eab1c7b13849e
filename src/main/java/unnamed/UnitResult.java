/*
 * One shared instance stands for no result; the private constructor keeps it the only one, so it
 * can be compared with ==.
 */
package unnamed;

/** The one value that a function returns when it has nothing to return. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
