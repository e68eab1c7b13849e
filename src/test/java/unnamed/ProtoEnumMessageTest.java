/*
 * Exercises four message classes through their shared dynamicMethod dispatch and builders, then
 * the static setters of ProtoEnumMessage and SettingsMessage and the two range validators. For
 * every default instance, selector 6 must return that instance, 1 the byte 1, 2 null, and 3 a
 * schema info that points back at the same default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ProtoEnumMessageTest {

    @Test
    public void messagesGiveDefaultInstanceBuilderAndFields() {
        ProtoMessageBase<?, ?>[] defaults = {ProtoEnumMessage.getDefaultInstance(), ProtoSettingsMessage.getDefaultInstance(),
                RequestConfig.getDefaultInstance(), SettingsMessage.getDefaultInstance()};
        for (ProtoMessageBase<?, ?> message : defaults) {
            assertSame(message, message.dynamicMethod(6, null));
            assertEquals((byte) 1, message.dynamicMethod(1, null));
            assertNull(message.dynamicMethod(2, null));
            assertSame(message, ((MessageSchemaInfo) message.dynamicMethod(3, null)).defaultInstance);
            // Building from createBuilder must produce a new object of the same class, never the
            // shared default instance.
            Object built = ((MessageBuilder<?>) message.createBuilder()).build();
            assertSame(message.getClass(), built.getClass());
            assertNotSame(message, built);
        }
        // Slot 2 of the schema objects holds the validator for RequestConfig, and for
        // SettingsMessage at the next line.
        assertSame(TypeOneOrTwoValidator.INSTANCE, ((MessageSchemaInfo) RequestConfig.getDefaultInstance().dynamicMethod(3, null)).objects[2]);
        assertSame(ValueVerifier.INSTANCE, ((MessageSchemaInfo) SettingsMessage.getDefaultInstance().dynamicMethod(3, null)).objects[2]);

        ProtoEnumMessage message = ProtoEnumMessage.newBuilder().build();
        // A freshly built message reports number 2 before any setter runs.
        assertEquals(2, message.getNumber());
        ProtoEnumMessage.setValue(message, 7);
        ProtoEnumMessage.setNumber(message, 5);
        assertEquals(7, message.getValue());
        assertEquals(5, message.getNumber());
        try {
            // 5 was accepted above but 1 must be rejected with IllegalArgumentException. The
            // setters are static and change the message passed in.
            ProtoEnumMessage.setNumber(message, 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A null name must be refused with NullPointerException rather than stored.
            SettingsMessage.setName(SettingsMessage.newBuilder().build(), null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void validatorsAcceptOnlyTheirValues() {
        // The range -1 to 3 covers both edges of each validator: TypeOneOrTwoValidator accepts
        // only 1 and 2, ValueVerifier only 0 to 2.
        for (int i = -1; i <= 3; i++) {
            assertEquals(i == 1 || i == 2, TypeOneOrTwoValidator.INSTANCE.isInRange(i));
            assertEquals(i >= 0 && i <= 2, ValueVerifier.INSTANCE.isInRange(i));
        }
    }
}
