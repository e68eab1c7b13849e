/*
 * Starts a local HTTP server where /ok answers 200, /loop redirects to itself, and any other path
 * redirects to /ok. The opener must follow /start to /ok, and must give up on the self-loop with
 * an IOException naming the limit of 20. A second test checks that an Error thrown from
 * SafeRunnable.execute does not escape run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RedirectFollowingOpenerTest {

    @Test
    public void urlIsOpenedFollowingRedirectsAndALoopStops() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/ok")) {
                exchange.getResponseHeaders().add("Location", path.equals("/loop") ? "/loop" : "/ok");
            }
            // A length of -1 tells HttpServer the response has no body.
            exchange.sendResponseHeaders(path.equals("/ok") ? 200 : 302, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            RedirectFollowingOpener opener = new RedirectFollowingOpener();
            HttpURLConnection connection = opener.openConnection(new UrlRequest(base + "/start"));
            assertEquals(200, connection.getResponseCode());
            // getURL gives the final URL after redirects, so /ok proves the redirect was followed.
            assertEquals("/ok", connection.getURL().getPath());
            opener.close();
            try {
                new RedirectFollowingOpener().openConnection(new UrlRequest(base + "/loop"));
                fail();
            } catch (Exception e) {
                // The exact class is compared, so a subclass of IOException would fail the test.
                assertEquals(IOException.class, e.getClass());
                assertEquals("Too many redirects (20)", e.getMessage());
            }
        } finally {
            // Stops the server with no delay even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void safeRunnableSwallowsWhatItThrows() {
        new SafeRunnable() {
            public void execute() {
                // An Error rather than an Exception is thrown, so the test passes only if run
                // stops every Throwable from propagating.
                throw new Error();
            }
        }.run();
    }
}
