/*
 * Abstract protobuf-lite message base. Subclasses answer numbered operations through
 * dynamicMethod, and a static map holds one default instance per message class.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf-lite messages. dynamicMethod(id, ..) gives: 1 whether it is initialised ((byte) 1), 3 its schema,
 * 4 a new message, 5 a new builder, 6 the default instance; other ids give null.
 */
public abstract class ProtoMessageBase<M, B> implements Cloneable {
    /**
     * ConcurrentHashMap allows registration from any thread; registering the same class again
     * replaces the earlier instance.
     */
    static final Map<Class<?>, Object> defaultInstances = new ConcurrentHashMap<>();

    public static <T> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int method, ProtoMessageBase other);

    @SuppressWarnings("unchecked")
    public B createBuilder() {
        // Operation 5 yields a new builder, and the cast to B is unchecked.
        return (B) dynamicMethod(5, null);
    }

    final ProtoMessageBase copy() {
        try {
            // Makes a shallow field copy through Object.clone. Since the class implements
            // Cloneable, the AssertionError branch is not expected to be reached.
            return (ProtoMessageBase) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
