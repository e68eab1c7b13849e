package net.pelritor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import net.pelritor.server.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AdTarget;
import unnamed.CompletionCallback;
import unnamed.ConnectorContext;
import unnamed.Endpoint;

/** AdView against the stand-in ad server: load with targeting, show, reload, click report, pause. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdViewTest {
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer(0).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void loadsShowsReloadsAndReportsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView view = new AdView(activity);
        view.setUid("chat-banner");
        view.setInterval(1);
        AdTarget target = new AdTarget();
        target.genderCode = 2;
        target.ageRange.flags = 4;
        view.setTarget(target);
        ConnectorContext setting = new ConnectorContext(activity);
        setting.port = server.getPort();
        view.connector = new CompletionCallback(setting, new CompletionCallback.Dispatcher(),
                new CompletionCallback.Transport(new Endpoint(view.host, view.port),
                        new CompletionCallback.Encoder(), new CompletionCallback.Decoder()));
        view.start();

        waitFor(() -> view.getChildCount() == 1);
        AdImageView image = (AdImageView) view.getChildAt(0);
        assertNotNull(image.getDrawable());
        Map<Integer, Object> request = server.getRequests(2).get(0);
        assertEquals("chat-banner", request.get(1));
        assertEquals((byte) 2, request.get(3));
        assertEquals((byte) 4, request.get(4));

        image.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.url, opened.getDataString());
        waitFor(() -> server.getRequests(3).size() == 1);
        assertEquals(1L, server.getRequests(3).get(0).get(2)); // the shown banner's stats ids

        waitFor(() -> server.getRequests(2).size() == 2);
        // pause as ChatActivity.onPause does: no more reloads
        view.future.cancel(true);
        view.connector.cancel();
        int loads = server.getRequests(2).size();
        sleep(2500);
        assertEquals(loads, server.getRequests(2).size());
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
