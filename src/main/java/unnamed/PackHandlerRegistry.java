/*
 * Keeps two concurrent maps keyed by wire type, one for handlers and one for pack classes. The
 * package-private getters return null for an unknown type.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The handler for each pack type; a later registration replaces the earlier one. */
public final class PackHandlerRegistry {
    private final Map<Integer, ResultHandler> handlers = new ConcurrentHashMap<>();
    private final Map<Integer, Class<? extends BasePack>> classes = new ConcurrentHashMap<>();

    public void register(int type, ResultHandler handler) {
        // This overload records no class, so packClass returns null for a type registered only
        // here; ConcurrentHashMap also rejects a null handler.
        handlers.put(type, handler);
    }

    /** Takes the type from the class's {@link PackId} and keeps the class, so a push of that type can be made. */
    public void register(Class<? extends BasePack> packClass, ResultHandler handler) {
        // A class without @PackId makes getAnnotation return null, so this line throws
        // NullPointerException.
        int type = packClass.getAnnotation(PackId.class).value();
        classes.put(type, packClass);
        handlers.put(type, handler);
    }

    ResultHandler get(int type) {
        return handlers.get(type);
    }

    Class<? extends BasePack> packClass(int type) {
        return classes.get(type);
    }
}
