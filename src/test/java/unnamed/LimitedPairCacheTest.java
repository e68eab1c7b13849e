/*
 * Four small checks: LimitedPairCache evicting its eldest key, TestModeListener reporting the
 * test_mode_enabled parameter, StringToValueWrapperMapper wrapping a string, and an Initializer's
 * exception reaching the caller.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.google.android.gms.ads.nonagon.signalgeneration.zzb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LimitedPairCacheTest {

    @Test
    public void cappedCacheDropsItsEldestEntry() {
        zzb config = new zzb();
        // The cache is built from this config with a set to 2.
        config.a = 2;
        LimitedPairCache cache = new LimitedPairCache(config);
        for (String key : new String[] {"a", "b", "c"}) {
            cache.put(key, new Pair<>(1L, key));
        }
        // After a, b and c are put in, only b and c remain, in insertion order, so a was the one
        // dropped.
        assertEquals(Arrays.asList("b", "c"), new ArrayList<>(cache.keySet()));
    }

    @Test
    public void testModeFollowsTheParameter() {
        List<Boolean> modes = new ArrayList<>();
        TestModeListener listener = new TestModeListener(modes::add);
        HashMap<String, String> params = new HashMap<>();
        // With no test_mode_enabled key there is no callback; "true" and then "false" give exactly
        // two calls.
        listener.onParams(params);
        params.put("test_mode_enabled", "true");
        listener.onParams(params);
        params.put("test_mode_enabled", "false");
        listener.onParams(params);
        assertEquals(Arrays.asList(true, false), modes);
    }

    @Test
    public void urlIsMappedToAValueWrapper() {
        ValueWrapper wrapper = (ValueWrapper) StringToValueWrapperMapper.INSTANCE.apply("u");
        assertEquals("u", wrapper.value);
        assertEquals(1, wrapper.kind);
        // A null input maps to null rather than to a wrapper.
        assertNull(StringToValueWrapperMapper.INSTANCE.apply(null));
    }

    @Test
    public void initializerFailureSurfacesAsItsException() {
        // prepare always throws here, so the test passes only if the same exception, with its
        // message intact, reaches the catch.
        Initializer initializer = (reset, context, request) -> {
            throw new InitializationException("not ready");
        };
        try {
            initializer.prepare(true, null, null);
            fail();
        } catch (InitializationException e) {
            assertEquals("not ready", e.getMessage());
        }
    }
}
