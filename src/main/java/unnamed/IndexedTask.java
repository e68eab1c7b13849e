/*
 * A Runnable that hands the stored argument to the hub's listener when run; only kind 1 does
 * anything, and other kinds are ignored.
 */
package unnamed;

/** An event for a hub's listener, chosen by kind: 1 is an audio sink error. */
public final class IndexedTask implements Runnable {
    private final int kind;
    private final AudioSinkListenerHub hub;
    private final Object argument;

    public IndexedTask(int kind, AudioSinkListenerHub hub, Object argument) {
        this.kind = kind;
        this.hub = hub;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // For kind 1 the argument must be an Exception, or the cast throws.
            hub.listener.onAudioSinkError((Exception) argument);
        }
    }
}
