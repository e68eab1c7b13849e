/*
 * Tests the ad loading path. AdLoaderManager builds a request component from a LoadRequest and
 * runs that component's pipeline. InterstitialAdCreator puts its inputs into the component it
 * builds, and ContextSignalProvider reads the package name on a background executor. Every
 * executor here runs tasks inline, so each future is already complete when get() is called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoaderManagerTest {

    @Test
    public void loaderRunsTheRequestComponentsPipeline() throws Exception {
        // The pipeline produces "request" and its transform appends " ad", so the expected result
        // is "request ad".
        RequestComponent<String> component = () -> new AdPipeline<>(new BackgroundExecutor(Runnable::run), () -> "request", r -> r + " ad");
        AdLoaderManager<RequestComponent<String>, String> manager = new AdLoaderManager<>();
        // The factory ignores the config and returns the fixed component, which the manager then
        // keeps as its current one.
        PendingResult<?> result = manager.load(new LoadRequest(new LoadConfig()), config -> () -> component);
        assertEquals("request ad", result.get());
        assertSame(component, manager.current());
    }

    @Test
    public void creatorFillsItsBuilder() {
        InterstitialAdCreator creator = new InterstitialAdCreator(RuntimeEnvironment.getApplication(), Runnable::run, new AdsContext(), null, null, null);
        LoadConfig config = new LoadConfig();
        RequestParams params = new RequestParams(new Bundle());
        // The builder must keep the very config and params it was given, not copies.
        AdComponent component = ((AdComponentBuilder) creator.buildComponent(config, params)).build();
        assertSame(config, component.loadConfig);
        assertSame(params, component.params);
    }

    @Test
    public void contextSignalIsReadOnTheExecutor() throws Exception {
        ContextSignalProvider provider = new ContextSignalProvider(RuntimeEnvironment.getApplication(), new BackgroundExecutor(Runnable::run));
        // The signal must carry the package name of the application context passed in.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), provider.produce().get().packageName);
    }
}
