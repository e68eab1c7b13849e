/*
 * Immutable holder of one BaseService reference.
 */
package unnamed;

/** Wraps a service. */
public final class ServiceWrapper {
    public final BaseService service;

    public ServiceWrapper(BaseService service) {
        this.service = service;
    }
}
