package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewAttachActionTest {
    @Test
    public void invokingBindsTheViewThenTellsTheCallback() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        ViewAttachAction action = new ViewAttachAction(view, v -> calls.add("bind " + (v == view)),
                v -> calls.add("bound " + (v == view)));
        action.invoke(view);
        assertEquals(List.of("bind true", "bound true"), calls);
        assertThrows(NullPointerException.class, () -> action.invoke(null));
    }
}
