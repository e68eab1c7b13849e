/*
 * Factory whose create() result depends on kind: 0 wraps a provided SignalSet, 1 parses the
 * provided configuration's raw JSON, and any other kind returns an empty set. provider must match
 * the kind, because cases 0 and 1 cast it to DependencyProvider.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigProvider implements ObjectFactory {
    public final int kind;
    public final Object provider;

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                {
                    SignalSet signals = (SignalSet) ((DependencyProvider) this.provider).provide();
                    return new SignalWrapper(signals);
                }
            case 1:
                {
                    AdConfiguration configuration = (AdConfiguration) ((DependencyProvider) this.provider).provide();
                    JSONObject object = null;
                    // Callers get null instead of an exception when rawJson is not a valid JSON
                    // object, so they must handle a null result.
                    try {
                        object = new JSONObject(configuration.rawJson);
                    } catch (JSONException e) {
                        // malformed JSON yields null
                    }
                    return object;
                }
            default:
                {
                    // Any kind other than 0 and 1, negative ones included, lands here and ignores
                    // provider.
                    Set set = Collections.emptySet();
                    Checks.notNull(set);
                    return set;
                }
        }
    }

    public ConfigProvider(Object provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }
}
