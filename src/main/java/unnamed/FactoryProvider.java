/*
 * Factory that switches on kind: 0 returns a new DefaultEntry and ignores provider, 1 builds a
 * ConfigWrapper from the config of a module held by provider, and any other kind returns the
 * extras of provider read as RequestParams.
 */
package unnamed;

public final class FactoryProvider implements ObjectFactory {
    public final int kind;
    public final Object provider;

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new DefaultEntry();
            case 1:
                {
                    ConfigEntry entry = ConfigEntry.of(((ConfigModule) ((ModuleHolder) this.provider).module).getConfig());
                    ConfigValue value = new ConfigValue(entry.value, entry.source.provide());
                    return new ConfigWrapper(value);
                }
            default:
                return ((RequestParams) this.provider).extras;
        }
    }

    public FactoryProvider(Object provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }
}
