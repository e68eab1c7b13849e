/*
 * Runs EmojiUtils.replaceEmoticons over a SpannableStringBuilder, first with the emoticon table
 * and then with the shortcode table. It reads back where ImageSpans landed as start and end pairs,
 * and checks the drawable size of one matched shortcode.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.seldaren.android.anonymouschat.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmojiUtilsTest {

    private static SpannableStringBuilder replace(String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Emoticons are replaced before shortcodes, on the same builder.
        EmojiUtils.replaceEmoticons(RuntimeEnvironment.getApplication(), ssb, EmojiUtils.emoticons.entrySet());
        EmojiUtils.replaceEmoticons(RuntimeEnvironment.getApplication(), ssb, EmojiUtils.shortcodes.entrySet());
        return ssb;
    }

    private static int[] ranges(SpannableStringBuilder ssb) {
        ImageSpan[] found = ssb.getSpans(0, ssb.length(), ImageSpan.class);
        // The ranges are flattened as start0, end0, start1, end1 and so on, in getSpans order.
        int[] ranges = new int[found.length * 2];
        for (int i = 0; i < found.length; i++) {
            ranges[2 * i] = ssb.getSpanStart(found[i]);
            ranges[2 * i + 1] = ssb.getSpanEnd(found[i]);
        }
        return ranges;
    }

    @Test
    public void emoticonsAndShortcodesBecomeImages() {
        // ":-)" covers 0 to 3 and ":)" covers 3 to 5, so adjacent emoticons are each matched.
        assertArrayEquals(new int[] {0, 3, 3, 5}, ranges(replace(":-):)")));
        // ":smile:" covers 3 to 10, and the plain text around it gets no span.
        assertArrayEquals(new int[] {3, 10}, ranges(replace("hi :smile: xd")));
        // "O:)" is matched whole, and ":grin:" does not match inside ":grinning:".
        assertArrayEquals(new int[] {0, 3}, ranges(replace("O:)")));
        SpannableStringBuilder grinning = replace(":grinning:");
        assertArrayEquals(new int[] {0, 10}, ranges(grinning));
        ImageSpan span = grinning.getSpans(0, 10, ImageSpan.class)[0];
        assertEquals(R.drawable.emoji_grinning, EmojiUtils.shortcodes.get(":grinning:").intValue());
        // The drawable's width must be 24 dp in pixels, with a tolerance of 1 pixel.
        assertEquals(24 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density,
                span.getDrawable().getIntrinsicWidth(), 1);
    }
}
