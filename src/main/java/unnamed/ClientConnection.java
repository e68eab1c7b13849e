package unnamed;

/** The connected client an ApiCallback runs against. */
public interface ClientConnection<T> {
}
