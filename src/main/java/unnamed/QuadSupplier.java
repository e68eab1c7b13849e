/*
 * Supplier that builds a new CompositeComponent on each get call from the four wrapped suppliers.
 * Java evaluates arguments left to right, so the suppliers are called in order from first to
 * fourth. Nothing is cached, so each call asks every supplier again.
 */
package unnamed;

public final class QuadSupplier implements Supplier {
    public final Supplier<BaseComponent> firstProvider;
    public final Supplier<RegistryComponent> secondProvider;
    public final Supplier<GatewayComponent> thirdProvider;
    public final Supplier<ExtensionComponent> fourthProvider;

    @Override
    public final Object get() {
        return new CompositeComponent(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    public QuadSupplier(Supplier<BaseComponent> firstProvider, Supplier<RegistryComponent> secondProvider, Supplier<GatewayComponent> thirdProvider, Supplier<ExtensionComponent> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
}
