/*
 * Implemented by requests whose sender id must be set after they are created.
 */
package unnamed;

/** A request that starts with the sender's user id, stamped when a pack queued before hello is sent. */
public interface SenderAware {
    void setFromUserId(long fromUserId);
}
