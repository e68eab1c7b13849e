/*
 * Checks that the callback returns the unit result without failing when the layout has no tabs
 * adapter, and refreshes the adapter once per observed change after one is set.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.yandex.div.core.view.layout.TabsLayout;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabsAdapterRefreshCallbackTest {
    @Test
    public void anObservedChangeRefreshesTheTabsAdapterIfThereIsOne() {
        TabsLayout tabs = new TabsLayout(RuntimeEnvironment.getApplication());
        TabsAdapterRefreshCallback callback = new TabsAdapterRefreshCallback(tabs);
        assertSame(UnitResult.INSTANCE, callback.invoke("no adapter yet"));
        // A one-element array because the lambda can only capture effectively final locals, yet
        // must count calls.
        int[] refreshes = {0};
        tabs.setDivTabsAdapter(() -> refreshes[0]++);
        callback.invoke("changed");
        assertEquals(1, refreshes[0]);
    }
}
