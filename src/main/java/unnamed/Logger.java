/*
 * Logging facade whose level methods log only the first Throwable passed in. Each entry is tagged
 * with the Throwable's simple class name, cut to 20 characters, and uses its message as the text.
 * getInstance lazily creates one shared ThresholdLogger under the class lock.
 */
package unnamed;

import android.util.Log;

public abstract class Logger {
    public static Logger instance;

    /**
     * The default threshold is Log.DEBUG, so debug, info, warn and error all log; a logger
     * assigned to instance beforehand is returned as is.
     */
    public static Logger getInstance() {
        synchronized (Logger.class) {
            if (Logger.instance == null) {
                Logger.instance = new ThresholdLogger(Log.DEBUG);
            }
            return Logger.instance;
        }
    }

    // Keeps at most the first 20 characters of the given text.
    public static String truncate(String s) {
        // A null argument throws NullPointerException here. For example, a 25-character name keeps
        // its first 20 characters, and an 8-character name is kept whole.
        final int length = s.length();
        return StringBuilders.withCapacity(23, "").append(length >= 20 ? s.substring(0, 20) : s).toString();
    }

    public abstract void error(final Throwable... throwables);

    public abstract void debug(final Throwable... throwables);

    public abstract void info(final Throwable... throwables);

    public abstract void warn(final Throwable... throwables);

    /**
     * Each method logs only when threshold is at or below that method's level and at least one
     * Throwable is given; a null message is logged as the text "null".
     */
    public static final class ThresholdLogger extends Logger {
        public int threshold;

        public ThresholdLogger(final int threshold) {
            this.threshold = threshold;
        }

        @Override
        public final void error(final Throwable... array) {
            if (this.threshold <= Log.ERROR && array.length >= 1) {
                final Throwable t = array[0];
                Log.e(truncate(t.getClass().getSimpleName()), String.valueOf(t.getMessage()), t);
            }
        }

        @Override
        public final void debug(final Throwable... array) {
            if (this.threshold <= Log.DEBUG && array.length >= 1) {
                final Throwable t = array[0];
                Log.d(truncate(t.getClass().getSimpleName()), String.valueOf(t.getMessage()), t);
            }
        }

        @Override
        public final void info(final Throwable... array) {
            if (this.threshold <= Log.INFO && array.length >= 1) {
                final Throwable t = array[0];
                Log.i(truncate(t.getClass().getSimpleName()), String.valueOf(t.getMessage()), t);
            }
        }

        @Override
        public final void warn(final Throwable... array) {
            if (this.threshold <= Log.WARN && array.length >= 1) {
                final Throwable t = array[0];
                Log.w(truncate(t.getClass().getSimpleName()), String.valueOf(t.getMessage()), t);
            }
        }
    }
}
