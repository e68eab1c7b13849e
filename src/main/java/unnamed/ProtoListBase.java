/*
 * A new list starts mutable until the public field is set to false.
 */
package unnamed;

/** Base of the message lists: whether the list may still change. */
public abstract class ProtoListBase {
    public boolean mutable = true;
}
