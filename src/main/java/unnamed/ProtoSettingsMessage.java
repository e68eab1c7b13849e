/*
 * A protobuf-lite message that registers a shared default instance when the class loads. Through
 * dynamicMethod it answers the runtime's numbered requests for the initialized flag, schema info,
 * new instances, a builder and the default instance.
 */
package unnamed;

public final class ProtoSettingsMessage
    extends ProtoMessageBase<ProtoSettingsMessage, ProtoBuilder>
    implements ProtoMessageInterface {

  private static final ProtoSettingsMessage DEFAULT_INSTANCE = new ProtoSettingsMessage();
  private ConfigMessage zzg;
  private StatsMessage zzh;
  private int zze;
  /**
   * Every new instance, the default one included, starts with zzf at 1000.
   */
  private int zzf = 1000;

  @Override
  public final Object dynamicMethod(int methodToInvoke, ProtoMessageBase arg1) {
    // Subtracting one maps requests as follows: 1 gives initialized byte 1, 3 gives schema info, 4
    // a new message, 5 a builder and 6 the default; 2 and any other number give null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", TypeOneOrTwoValidator.INSTANCE, "", ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ProtoSettingsMessage();
      case 4:
        return new ProtoBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    // Static initializers run in source order, so DEFAULT_INSTANCE is already assigned when it is
    // registered.
    ProtoMessageBase.registerDefaultInstance(ProtoSettingsMessage.class, DEFAULT_INSTANCE);
  }

  public static ProtoSettingsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
