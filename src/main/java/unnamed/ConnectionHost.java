package unnamed;

/** The connector's states and events; listeners dispatch on their ordinals. */
public interface ConnectionHost {
    /** CONNECTING before each attempt, FAILED when a first attempt fails, DISCONNECTED after disconnect(). */
    enum State {DISCONNECTED, FAILED, CONNECTING}

    /** RECONNECTING after a loss, then on every opened socket CONNECTED and HELLO. */
    enum Event {RECONNECTING, CONNECTED, HELLO}
}
