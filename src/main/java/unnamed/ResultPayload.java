package unnamed;

/** The result ResultCallback2 dispatches; no member of it is called. */
public interface ResultPayload {
}
