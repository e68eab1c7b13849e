/*
 * Subclasses implement uploadMetrics with the method field that call() fills, so uploadMetrics
 * must not run before call(). As a Callable<Void>, the task can be handed to an executor, and
 * every path returns null. Reflection errors from uploadMetrics pass out of call() unchanged.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * A signal read through a static method found by reflection: call() looks the method up by class and method name,
 * then uploadMetrics() reads the signal into the builder. A method that can't be found leaves the builder as it is.
 */
public abstract class ViewMetricsBase implements Callable<Void> {
    public final SignalContext signalContext;
    public final String className;
    public final String methodName;
    public final SignalProtoBuilder builder;
    public final int signalIndex;
    public final int signalId;
    /**
     * Set by call(); it stays null when no public method has the name, and then uploadMetrics is
     * skipped.
     */
    public Method method;

    public ViewMetricsBase(SignalContext signalContext, String className, String methodName, SignalProtoBuilder builder, int signalIndex, int signalId) {
        this.signalContext = signalContext;
        this.className = className;
        this.methodName = methodName;
        this.builder = builder;
        this.signalIndex = signalIndex;
        this.signalId = signalId;
    }

    /**
     * Reached only once method is non-null; IllegalAccessException and InvocationTargetException
     * propagate to the caller of call().
     */
    public abstract void uploadMetrics() throws IllegalAccessException, InvocationTargetException;

    @Override
    public Void call() throws IllegalAccessException, InvocationTargetException {
        try {
            // forName with initialize true runs the class's static initializers; getMethods lists
            // public methods, inherited ones included.
            for (Method candidate : Class.forName(className, true, signalContext.context.getClassLoader()).getMethods()) {
                // Matching is by name only, so among overloads the last one in the array is kept.
                if (candidate.getName().equals(methodName)) {
                    method = candidate;
                }
            }
        } catch (ClassNotFoundException e) {
            // A missing class does not count as an error: the builder is left as it is.
            return null;
        }
        if (method != null) {
            uploadMetrics();
        }
        return null;
    }
}
