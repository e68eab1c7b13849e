package unnamed;

/**
 * Launches the contract through the registry under key.
 */
public final class RegistryLaunch extends ResultLauncher<Object> {
    public final androidx.activity.result.a registry;
    public final String key;
    public final int requestCode;
    public final ResultContract contract;

    public RegistryLaunch(androidx.activity.result.a registry, String key, int requestCode, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        this.registry.e.add(this.key);
        // Prefer the request code already registered for this key
        Integer num = (Integer) this.registry.c_4.get(this.key);
        // With no code registered for the key, requestCode is used.
        this.registry.b(num != null ? num.intValue() : this.requestCode, this.contract, input);
    }
}
