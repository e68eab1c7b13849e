/*
 * Subclasses pass their argument count to the constructor once. Because the field is public and
 * final, getArity and direct reads of arity always agree.
 */
package unnamed;

/**
 * Base of the function objects: keeps the number of arguments that invoke takes.
 */
public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
