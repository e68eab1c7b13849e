/*
 * Read and set access to an own message's delivery status.
 */
package unnamed;

/** An own message with a delivery status: 0 new, 1 sent, 2 server ack, 3 peer confirmed. */
public interface StatusUpdatable {

    int getMessageStatus();

    void updateMessageStatus(int messageStatus);
}
