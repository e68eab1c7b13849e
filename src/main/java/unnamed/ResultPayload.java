package unnamed;

/** The result ResultDispatchCallback dispatches; no member of it is called. */
public interface ResultPayload {
}
