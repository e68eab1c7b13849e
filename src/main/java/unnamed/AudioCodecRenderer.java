/*
 * Keeps the hub passed at construction, so subclasses can reach it through eventHub.
 */
package unnamed;

/** An audio renderer; its events go out through its hub. */
public class AudioCodecRenderer {
    public final AudioSinkListenerHub eventHub;

    public AudioCodecRenderer(AudioSinkListenerHub eventHub) {
        this.eventHub = eventHub;
    }
}
