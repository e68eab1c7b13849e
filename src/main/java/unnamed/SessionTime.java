/*
 * Immutable pairing of a SessionInfo with a long timestamp.
 */
package unnamed;

public final class SessionTime {
   public final SessionInfo session;
   public final long timestamp;

   public SessionTime(SessionInfo session, long timestamp) {
      this.session = session;
      this.timestamp = timestamp;
   }
}
