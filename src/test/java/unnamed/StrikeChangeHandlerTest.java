/*
 * Checks that the handler sets or clears only the strike-through bit of the text view's paint
 * flags for SINGLE and NONE, and that a null style throws NullPointerException.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.graphics.Paint;

import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrikeChangeHandlerTest {
    @Test
    public void theStrikeThroughFollowsTheObservedStyle() {
        DivLineHeightTextView text = new DivLineHeightTextView(RuntimeEnvironment.getApplication());
        StrikeChangeHandler handler = new StrikeChangeHandler(new TextViewBinder(), text);
        // Masks out the strike bit so the expectation keeps whatever other flags the view starts
        // with.
        int others = text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG;
        handler.invoke(LineStyle.SINGLE);
        assertEquals(others | Paint.STRIKE_THRU_TEXT_FLAG, text.getPaintFlags());
        handler.invoke(LineStyle.NONE);
        // NONE must clear only the strike bit and leave every other flag as it was.
        assertEquals(others, text.getPaintFlags());
        assertThrows(NullPointerException.class, () -> handler.invoke(null));
    }
}
