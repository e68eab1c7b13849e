/*
 * Builds a TypedArrayReader over a Robolectric attribute set holding a colour, a drawable, and a
 * string resource in the font slot, then reads each by index. The colour must equal what the
 * context resolves, and both drawable getters must return a value. The font read must return null
 * and report its failure through the callback.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.graphics.Typeface;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypedArrayReaderTest {
    @Test
    public void readsColoursDrawablesAndFontsThroughTheLibraryLoaders() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The reader's indexes follow the order of the int array passed last: 0 is textColor, 1 is
        // src, 2 is fontFamily.
        TypedArrayReader reader = TypedArrayReader.obtain(ctx, Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.textColor, "@color/abc_primary_text_material_light")
                        .addAttribute(android.R.attr.src, "@drawable/emoticon_smile")
                        .addAttribute(android.R.attr.fontFamily, "@string/abc_action_bar_home_description").build(),
                new int[] {android.R.attr.textColor, android.R.attr.src, android.R.attr.fontFamily}, 0);
        assertEquals(ctx.getColorStateList(androidx.appcompat.R.color.abc_primary_text_material_light),
                reader.getColorStateListAttr(0));
        assertNotNull(reader.getDrawableOrDefault(1));
        assertNotNull(reader.getDrawableAttr(1));
        // a resource that is not a font file: no font, and the callback hears why
        int[] failure = {0};
        // The value is a string resource, not a font file, so the callback must be told why and
        // nothing is returned.
        assertNull(reader.getFontAttr(2, Typeface.NORMAL, new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {}

            @Override
            public void onFontRetrievalFailed(int reason) {
                failure[0] = reason;
            }
        }));
        // The failure is delivered through the main looper, so that looper is run before the
        // reason is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-3, failure[0]); // FAIL_REASON_FONT_LOAD_ERROR
    }
}
