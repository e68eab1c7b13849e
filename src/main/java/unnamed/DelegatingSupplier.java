/*
 * Supplier whose result depends on kind: 0 reads the session field of a SessionHolder, and any
 * other kind wraps the inner supplier's service in a new ServiceWrapper on each call.
 */
package unnamed;

public final class DelegatingSupplier implements Supplier {
    public final int kind;
    public final Object provider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((SessionHolder)this.provider).session;
            default:
                return new ServiceWrapper(((BaseService)((Supplier)this.provider).get()));
        }
    }

    public DelegatingSupplier(Object provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }
}
