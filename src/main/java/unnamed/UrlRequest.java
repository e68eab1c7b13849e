/*
 * Immutable holder for one URL string, kept as given.
 */
package unnamed;

/** A request for a URL. */
public final class UrlRequest {
    public final String url;

    public UrlRequest(String url) {
        this.url = url;
    }
}
