/*
 * Groups the base, registry, gateway and extension components in one holder so they can be passed
 * together. All four references are final and set only by the constructor.
 */
package unnamed;

/** The four components together. */
public final class CompositeComponent {
    public final BaseComponent base;
    public final RegistryComponent registry;
    public final GatewayComponent gateway;
    public final ExtensionComponent extension;

    public CompositeComponent(BaseComponent base, RegistryComponent registry, GatewayComponent gateway, ExtensionComponent extension) {
        this.base = base;
        this.registry = registry;
        this.gateway = gateway;
        this.extension = extension;
    }
}
