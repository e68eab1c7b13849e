/*
 * Mutable box for one Session; the field starts null until assigned.
 */
package unnamed;

/** Holds the current session, if any. */
public class SessionHolder {
    public Session session;
}
