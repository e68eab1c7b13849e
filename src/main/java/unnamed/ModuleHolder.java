/*
 * Returns the same module object from every provide call; the object is fixed at construction.
 */
package unnamed;

/** Holds a module and provides it. */
public class ModuleHolder implements DependencyProvider<Object> {
    public final Object module;

    public ModuleHolder(Object module) {
        this.module = module;
    }

    @Override
    public Object provide() {
        return module;
    }
}
