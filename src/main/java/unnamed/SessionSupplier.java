/*
 * Returns the holder's session as it is at the time of each get call, checked for null before it
 * is returned.
 */
package unnamed;

public final class SessionSupplier implements Supplier {
  public final SessionHolder owner;

  public SessionSupplier(SessionHolder owner) {
    this.owner = owner;
  }

  @Override
  public final Object get() {
    Session session = owner.session;
    Checks.notNull(session);
    return session;
  }
}
