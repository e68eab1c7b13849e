/*
 * Builds EnumValueTemplate objects from template JSON, an optional parent and a boolean flag, then
 * resolves them against data JSON. The tests show inheritance, references into the data, and
 * rejection of bad or missing values.
 */
package unnamed;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;

public class EnumValueTemplateTest {
    private final TemplateEnvironment env = new TemplateEnvironment(e -> { });

    private EnumValue.Kind resolve(EnumValueTemplate template, String data) throws Exception {
        return ((EnumValue) template.resolve(env, new JSONObject(data))).value.value;
    }

    @Test
    public void readsItsRequiredValue() throws Exception {
        EnumValueTemplate own = new EnumValueTemplate(env, null, true, new JSONObject("{'value':'center'}"));
        assertEquals(EnumValue.Kind.CENTER, resolve(own, "{}"));
        // A child template with no value of its own resolves to its parent's value.
        assertEquals(EnumValue.Kind.CENTER, resolve(new EnumValueTemplate(env, own, true, new JSONObject("{}")), "{}"));
        // "$k" takes the value from key k of the data passed to resolve.
        EnumValueTemplate linked = new EnumValueTemplate(env, null, false, new JSONObject("{'value':'$k'}"));
        assertEquals(EnumValue.Kind.END, resolve(linked, "{'k':'end'}"));
        // A value that is not a Kind and a missing key both throw when resolving.
        assertThrows(IllegalArgumentException.class, () -> resolve(linked, "{'k':'middle'}"));
        assertThrows(IllegalArgumentException.class, () -> resolve(linked, "{}"));
        // With the flag true, no value and no parent, the constructor itself throws.
        assertThrows(IllegalArgumentException.class, () -> new EnumValueTemplate(env, null, true, new JSONObject("{}")));
    }
}
