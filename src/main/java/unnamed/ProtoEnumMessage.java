/*
 * Protobuf-style message holding an int value and a valueType that encodes an enum number.
 * setNumber stores the number minus 2 and getNumber maps it back, so numbers 2 through 7
 * round-trip, while a valueType outside 0..5 reads back as 1. A shared default instance,
 * registered with ProtoMessageBase at class load, is the source of builders and is what
 * dynamicMethod returns for the default-instance request.
 */
package unnamed;

public final class ProtoEnumMessage extends ProtoMessageBase<ProtoEnumMessage, ProtoEnumBuilder> implements ProtoMessageInterface {
    private static final ProtoEnumMessage DEFAULT_INSTANCE;
    private int value;
    private int valueType;
    
    static {
        DEFAULT_INSTANCE = new ProtoEnumMessage();
        ProtoMessageBase.registerDefaultInstance(ProtoEnumMessage.class, DEFAULT_INSTANCE);
    }
    
    public static ProtoEnumMessage getDefaultInstance() {
        return ProtoEnumMessage.DEFAULT_INSTANCE;
    }

    public static ProtoEnumMessage getInstance() {
        return ProtoEnumMessage.DEFAULT_INSTANCE;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Trace: valueType 0 yields 2 through n2, 1 yields 3, 2 yields 4, 3 yields 5, 4 yields 6 and 5
     * yields 7; anything else returns 1.
     */
    public final int getNumber() {
        final int valueType = this.valueType;
        final int n = 2;
        int n2 = 0;
        Label_0042: {
            if (valueType == 0) {
                n2 = n;
            }
            else {
                if (valueType == 1) {
                    return 3;
                }
                if (valueType != 2) {
                    if (valueType == 3) {
                        return 5;
                    }
                    if (valueType == 4) {
                        n2 = 6;
                        break Label_0042;
                    }
                    if (valueType != 5) {
                        return 1;
                    }
                    return 7;
                }
                else {
                    n2 = 4;
                }
            }
        }
        if (n2 == 0) {
            return 1;
        }
        return n2;
    }
    
    public static ProtoEnumBuilder newBuilder() {
        return (ProtoEnumBuilder) ProtoEnumMessage.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static void setValue(final ProtoEnumMessage protoEnumMessage, final int value) {
        protoEnumMessage.value = value;
    }
    
    /**
     * Number 1 is refused. Zero or negative numbers are stored as negative valueType values and
     * read back as 1; for example 0 stores -2.
     */
    public static void setNumber(final ProtoEnumMessage protoEnumMessage, final int n) {
        if (n != 1) {
            protoEnumMessage.valueType = n - 2;
            return;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    
    @Override
    public final Object dynamicMethod(final int method, final ProtoMessageBase other) {
        // Dispatches on method minus 1: method 1 gives byte 1, 3 the schema info, 4 a new message,
        // 5 a new builder, 6 the default instance, and any other value null.
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return ProtoEnumMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoEnumBuilder(0);
            }
            case 3: {
                return new ProtoEnumMessage();
            }
            case 2: {
                return new MessageSchemaInfo(ProtoEnumMessage.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
