/*
 * Holds one LoadConfig fixed at construction; a null config is stored as given.
 */
package unnamed;

/** One ad request: its load configuration. */
public final class LoadRequest {
    public final LoadConfig config;

    public LoadRequest(LoadConfig config) {
        this.config = config;
    }
}
