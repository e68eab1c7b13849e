/*
 * Writes one debug line per request and one per response through AdLog, naming the URL; the
 * request body is not logged.
 */
package unnamed;

import java.net.HttpURLConnection;

/** Logs ad requests and their response codes. */
public final class HttpTrafficLogger {
    public void logRequest(HttpURLConnection connection, byte[] body) {
        AdLog.debug("Request: " + connection.getURL());
    }

    public void logResponse(HttpURLConnection connection, int code) {
        AdLog.debug("Response " + code + ": " + connection.getURL());
    }
}
