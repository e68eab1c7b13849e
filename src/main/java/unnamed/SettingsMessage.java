/*
 * Protocol-buffer style message with a presence bit field, a repeated int list and three string
 * fields, backed by a shared default instance that is registered with ProtoMessageBase when the
 * class loads. dynamicMethod answers the base class's numbered requests with a byte value, schema
 * info, a new instance, a new builder or the default instance. The static helpers change a message
 * directly, and addValue copies the list into a larger array before appending.
 */
package unnamed;

import java.util.Arrays;

public final class SettingsMessage extends ProtoMessageBase<SettingsMessage, SettingsMessageBuilder> implements ProtoMessageInterface {
    private static final DefaultValueConverter<Integer, Object> intConverter = new DefaultValueConverter(null);

    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

    private int presenceBits;
    private IntValues values = IntValueArrayList.EMPTY;
    private String name = "";
    private String subtitle = "";
    private String hint = "";

    static {
        ProtoMessageBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase other) {
        // Cases are keyed by i - 1, so i = 1 returns (byte) 1 and i = 6 returns DEFAULT_INSTANCE,
        // while i = 2 and unknown values return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifier.INSTANCE, "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                return null;
        }
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Makes the list mutable with doubled capacity if needed, then appends 2.
    public static void addValue(SettingsMessage message) {
        IntValues current = message.values;
        if (!((ProtoListBase) current).mutable) {
            IntValueArrayList list = (IntValueArrayList) current;
            int size = list.size;
            // Example: an empty list gets capacity 10 and a list of 6 gets 12; if size + size
            // overflows to a negative int, the check below throws IllegalArgumentException.
            int capacity = size == 0 ? 10 : size + size;
            if (capacity < size) {
                throw new IllegalArgumentException();
            }
            // The elements are copied into a new array with the old size, leaving the original
            // list object unchanged.
            message.values = new IntValueArrayList(Arrays.copyOf(list.elements, capacity), list.size);
        }
        ((IntValueArrayList) message.values).addInt(2);
    }

    public static void setName(SettingsMessage message, String str) {
        // getClass() throws NullPointerException on a null name before any field changes.
        str.getClass();
        // Sets the lowest presence bit along with the name.
        message.presenceBits |= 1;
        message.name = str;
    }
}
