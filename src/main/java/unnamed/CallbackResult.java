package unnamed;

/** The result ResultCallbackService delivers; no member of it is called. */
public interface CallbackResult {
}
