/*
 * Single close method, called to drop the chat session.
 */
package unnamed;

/** A chat session that can be dropped when its friend is deleted. */
public interface SessionHandle {

    void close();
}
