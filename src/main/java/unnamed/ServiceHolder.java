/*
 * Holds one wrapped service in a final field, set once at construction.
 */
package unnamed;

public final class ServiceHolder {
    public final WrappedService service;

    public ServiceHolder(WrappedService service) {
        this.service = service;
    }
}
