package unnamed;

/** Resolves the expressions of a Div's values. */
public interface ValueResolver {
}
