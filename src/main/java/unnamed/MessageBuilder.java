/*
 * Builds a message by changing one kept instance; isBuilt records that the instance has been
 * handed out.
 */
package unnamed;

/** Message builder: `instance` is the message being built; build() hands it out, and a later change first copies it. */
public class MessageBuilder<M extends ProtoMessageBase> {
    public M instance;
    public boolean isBuilt;

    @SuppressWarnings("unchecked")
    public MessageBuilder(M defaultInstance) {
        this.instance = (M) defaultInstance.dynamicMethod(4, null);
    }

    @SuppressWarnings("unchecked")
    public void copyOnWriteInternal() {
        instance = (M) instance.copy();
    }

    /**
     * Returns the kept object itself. Until copyOnWriteInternal swaps in what instance.copy()
     * returns, the builder and the caller share that object.
     */
    public M build() {
        isBuilt = true;
        return instance;
    }
}
