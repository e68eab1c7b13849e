/*
 * Checks the resolver after MobileAds is initialised with it. The array from a for an ad URI and
 * an empty header map must equal the array from b. accept must pass 0, reject -1, and throw
 * NullPointerException for null.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.net.Uri;

import com.yandex.mobile.ads.common.MobileAds;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriSourceResolverTest {
    @Test
    public void servesMobileAdsInitialisationExtractorsAndTheNonNegativeFilter() {
        UriSourceResolver resolver = new UriSourceResolver();
        MobileAds.initialize(RuntimeEnvironment.getApplication(), resolver);
        assertArrayEquals(resolver.b(), resolver.a(Uri.parse("http://localhost/ad.mp4"), Map.of()));
        assertTrue(resolver.accept(0));
        assertFalse(resolver.accept(-1));
        // Null is not treated as a rejected value; it raises NullPointerException.
        assertThrows(NullPointerException.class, () -> resolver.accept(null));
    }
}
