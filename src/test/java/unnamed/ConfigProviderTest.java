/*
 * Tests small index-switching providers and suppliers. Each one takes a source and an index at
 * construction, and create() or get() returns the object built for that index. It also checks that
 * SessionSupplier throws NullPointerException while its holder has no session.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.util.Pair;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigProviderTest {

    @Test
    public void switchingProvidersGiveTheObjectForTheirIndex() throws Exception {
        SignalSet signals = new SignalSet() {};
        // Index 0 wraps the provided SignalSet without copying it.
        assertSame(signals, ((SignalWrapper) new ConfigProvider((DependencyProvider<?>) () -> signals, 0).create()).signals);
        // Index 1 parses the configuration's JSON text into a JSONObject.
        assertEquals(1, ((JSONObject) new ConfigProvider(new ConfigurationHolder(new AdConfiguration("{\"a\":1}")), 1).create()).getInt("a"));
        // The unparsable text "{" gives null rather than an exception.
        assertNull(new ConfigProvider(new ConfigurationHolder(new AdConfiguration("{")), 1).create());
        // Index 1 also accepts a plain provider of AdConfiguration instead of a
        // ConfigurationHolder.
        assertEquals(2, ((JSONObject) new ConfigProvider((DependencyProvider<?>) () -> new AdConfiguration("{\"a\":2}"), 1).create()).getInt("a"));
        // Index 2 returns an empty set and never reads the null source.
        assertEquals(Collections.emptySet(), new ConfigProvider(null, 2).create());
        assertEquals(Collections.emptySet(), new EmptySetProvider().provide());

        // FactoryProvider index 0 needs no source and yields a DefaultEntry.
        assertTrue(new FactoryProvider(null, 0).create() instanceof DefaultEntry);
        DependencyProvider<?> source = () -> "provided";
        ConfigModule module = () -> new Pair<>("value", source);
        // Index 1 splits the module's pair: the first part becomes value, and the object from the
        // second part's provider becomes provided.
        ConfigValue value = ((ConfigWrapper) new FactoryProvider(new ModuleHolder(module), 1).create()).value;
        assertEquals("value", value.value);
        assertEquals("provided", value.provided);
        Bundle extras = new Bundle();
        // Index 2 returns the request's own Bundle.
        assertSame(extras, new FactoryProvider(new RequestParams(extras), 2).create());

        SessionHolder holder = new SessionHolder();
        holder.session = new Session() {};
        // DelegatingSupplier index 0 reads the session held by the holder.
        assertSame(holder.session, new DelegatingSupplier(holder, 0).get());
        BaseService service = new BaseService() {};
        assertSame(service, ((ServiceWrapper) new DelegatingSupplier((Supplier<?>) () -> service, 1).get()).service);

        BaseComponent base = new BaseComponent() {};
        ExtensionComponent extension = new ExtensionComponent() {};
        // Only the first and fourth results are checked; the middle suppliers return null.
        CompositeComponent all = (CompositeComponent) new QuadSupplier(() -> base, () -> null, () -> null, () -> extension).get();
        assertSame(base, all.base);
        assertSame(extension, all.extension);
    }

    @Test
    public void sessionSupplierRefusesAMissingSession() {
        SessionHolder holder = new SessionHolder();
        try {
            // The holder has no session yet, so get() must throw.
            new SessionSupplier(holder).get();
            fail();
        } catch (NullPointerException expected) {
        }
        holder.session = new Session() {};
        assertSame(holder.session, new SessionSupplier(holder).get());
    }
}
