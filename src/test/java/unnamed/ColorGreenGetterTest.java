/*
 * Checks that the getColorGreen function returns bits 8–15 of a colour int: for 0x80123456 that is
 * 0x34.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorGreenGetterTest {
    @Test
    public void givesTheGreenPart() {
        assertEquals("getColorGreen", ColorGreenGetter.INSTANCE.getName());
        assertEquals(0x34, ColorGreenGetter.INSTANCE.evaluate(0x80123456));
    }
}
