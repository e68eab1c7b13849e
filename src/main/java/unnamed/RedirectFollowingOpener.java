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
            int intValue = ((Integer) AdsClientConfig.INSTANCE.flags.get(ConfigFlags.CONNECTION_TIMEOUT)).intValue();
            URL url = new URL(urlString);
            int i = 0;
            while (true) {
                i++;
                if (i > 20) {
                    throw new IOException("Too many redirects (20)");
                }
                URLConnection openConnection = url.openConnection();
                openConnection.setConnectTimeout(intValue);
                openConnection.setReadTimeout(intValue);
                if (openConnection instanceof HttpURLConnection) {
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) openConnection;
                    HttpTrafficLogger trafficLogger = new HttpTrafficLogger();
                    trafficLogger.logRequest(httpUrlConnection, null);
                    httpUrlConnection.setInstanceFollowRedirects(false);
                    int responseCode = httpUrlConnection.getResponseCode();
                    trafficLogger.logResponse(httpUrlConnection, responseCode);
                    if (responseCode / 100 == 3) {
                        String headerField = httpUrlConnection.getHeaderField("Location");
                        if (headerField == null) {
                            throw new IOException("Missing Location header in redirect");
                        }
                        URL url2 = new URL(url, headerField);
                        String protocol = url2.getProtocol();
                        if (protocol == null) {
                            throw new IOException("Protocol is null");
                        }
                        if (!protocol.equals("http") && !protocol.equals("https")) {
                            String str2 = "Unsupported scheme: ";
                            String valueOf2 = String.valueOf(protocol);
                            throw new IOException(valueOf2.length() != 0 ? str2.concat(valueOf2) : new String(str2));
                        }
                        String str3 = "Redirecting to ";
                        String valueOf3 = String.valueOf(headerField);
                        AdLog.debug(valueOf3.length() != 0 ? str3.concat(valueOf3) : new String(str3));
                        httpUrlConnection.disconnect();
                        url = url2;
                    } else {
                        this.connection = httpUrlConnection;
                        return httpUrlConnection;
                    }
                } else {
                    throw new IOException("Invalid protocol.");
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void close() {
        HttpURLConnection urlConnection = this.connection;
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
