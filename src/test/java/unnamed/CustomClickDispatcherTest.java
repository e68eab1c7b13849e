/*
 * Checks that CustomClickDispatcher wraps each remote ad in a CustomTemplateAdWrapper and passes
 * it, with the clicked asset name, to the listener held by CustomTemplateAdHolder.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CustomClickDispatcherTest {

    @Test
    public void clickReachesTheListenerWithTheAssetName() {
        List<Object> seen = new ArrayList<>();
        CustomClickDispatcher dispatcher = new CustomClickDispatcher(new CustomTemplateAdHolder((ad, asset) -> {
            seen.add(ad);
            seen.add(asset);
        }));
        // The remote ad's method returns null; only the object's identity is checked.
        RemoteCustomTemplateAd remote = () -> null;
        dispatcher.handleCustomClick(remote, "headline");
        dispatcher.handleCustomClick(remote, "image");
        assertSame(remote, ((CustomTemplateAdWrapper) seen.get(0)).remote);
        // The ad from the second click must equal the first one, and the asset names arrive in
        // click order.
        assertEquals(Arrays.asList(seen.get(0), "headline", seen.get(0), "image"), seen);
    }
}
