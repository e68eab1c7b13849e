/*
 * Opens an HTTP connection for a UrlRequest and follows redirects by hand, so each hop is checked
 * and logged. Each hop gets the connect and read timeout from the ads client config, and the
 * request and response are logged. A 3xx reply moves on to its Location URL, resolved against the
 * current one. The first non-redirect response is kept in connection, which close disconnects. Any
 * exception leaves openConnection unwrapped through sneakyThrow.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class RedirectFollowingOpener extends ClosableBase {
    public HttpURLConnection connection;
    public DependencyProvider<Integer> counter;
    public UrlRequest request;

    public RedirectFollowingOpener() {
        super();
        this.counter = DefaultValueProvider.INSTANCE;
        this.request = null;
    }

    public final HttpURLConnection openConnection(UrlRequest request) {
        try {
            this.counter = new RequestValueProvider();
            this.request = request;
            int num = this.counter.provide().intValue();
            String urlString = this.request.url;
            zzt.zzw();
            // The same timeout, read from the CONNECTION_TIMEOUT flag, applies to connecting and
            // to reading on every hop.
            int timeout = ((Integer) AdsClientConfig.INSTANCE.flags.get(ConfigFlags.CONNECTION_TIMEOUT)).intValue();
            URL url = new URL(urlString);
            int i = 0;
            while (true) {
                i++;
                // At most 20 connections are opened; a 21st pass throws, so a redirect loop ends
                // in an IOException.
                if (i > 20) {
                    throw new IOException("Too many redirects (20)");
                }
                URLConnection openConnection = url.openConnection();
                openConnection.setConnectTimeout(timeout);
                openConnection.setReadTimeout(timeout);
                if (openConnection instanceof HttpURLConnection) {
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) openConnection;
                    HttpTrafficLogger trafficLogger = new HttpTrafficLogger();
                    trafficLogger.logRequest(httpUrlConnection, null);
                    // Automatic redirects are off so this loop sees every 3xx reply and applies
                    // the hop limit and scheme check itself.
                    httpUrlConnection.setInstanceFollowRedirects(false);
                    int responseCode = httpUrlConnection.getResponseCode();
                    trafficLogger.logResponse(httpUrlConnection, responseCode);
                    // Any code from 300 to 399 counts as a redirect, e.g. 302 / 100 is 3.
                    if (responseCode / 100 == 3) {
                        String headerField = httpUrlConnection.getHeaderField("Location");
                        if (headerField == null) {
                            throw new IOException("Missing Location header in redirect");
                        }
                        // A relative Location value resolves against the current URL, so a
                        // path-only value keeps the current scheme and host.
                        URL redirectUrl = new URL(url, headerField);
                        String protocol = redirectUrl.getProtocol();
                        if (protocol == null) {
                            throw new IOException("Protocol is null");
                        }
                        // Only http and https redirects are followed, so a redirect cannot switch
                        // to another scheme such as file.
                        if (!protocol.equals("http") && !protocol.equals("https")) {
                            throw new IOException("Unsupported scheme: " + protocol);
                        }
                        AdLog.debug("Redirecting to " + headerField);
                        // Each redirect response is disconnected before the next hop; only the
                        // final connection stays open for the caller.
                        httpUrlConnection.disconnect();
                        url = redirectUrl;
                    } else {
                        this.connection = httpUrlConnection;
                        return httpUrlConnection;
                    }
                } else {
                    // Redirect targets are already limited to http and https, so this is reached
                    // by a non-HTTP URL in the request itself.
                    throw new IOException("Invalid protocol.");
                }
            }
        } catch (Throwable th) {
            // Exceptions, including IOException and MalformedURLException, are rethrown unchanged;
            // this throw never completes, because sneakyThrow always throws.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void close() {
        // Only the last final connection is disconnected; calling close before openConnection does
        // nothing.
        HttpURLConnection urlConnection = this.connection;
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as it is,
        // without a wrapper.
        throw (T) thrown;
    }
}
