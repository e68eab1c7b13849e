/*
 * Abstract base that pairs a class name with a factory adapting a binder; each subclass decides
 * what object it returns.
 */
package unnamed;

import android.os.IBinder;

/** Names the class that makes a remote object, and turns the binder it hands out into an interface. */
public abstract class RemoteObjectCreator {
    public final String className;

    public RemoteObjectCreator(String className) {
        this.className = className;
    }

    public abstract Object createFromBinder(IBinder binder);
}
