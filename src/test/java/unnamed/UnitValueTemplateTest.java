/*
 * Resolves UnitValueTemplate against JSON data to check which source supplies the unit and the
 * value. It also counts the errors that the environment hands to its logger.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class UnitValueTemplateTest {
    private final List<Exception> errors = new ArrayList<>();
    private final TemplateEnvironment env = new TemplateEnvironment(errors::add);

    private UnitValue resolve(boolean topLevel, String template, String data) throws Exception {
        // The parent argument is null and topLevel is passed through, so each case can choose
        // whether data may override the template.
        return new UnitValueTemplate(env, null, topLevel, new JSONObject(template)).resolve(env, new JSONObject(data));
    }

    @Test
    public void readsUnitAndValueWithDpDefault() throws Exception {
        // The template gives px and 4 and the data is empty, so the template values are used.
        UnitValue given = resolve(true, "{'unit':'px','value':4}", "{}");
        assertEquals(SizeUnit.PX, given.unit.value);
        assertEquals(4, (int) given.value.value);
        // At top level an empty template ignores the data: unit defaults to DP and value stays
        // null.
        UnitValue none = resolve(true, "{}", "{'unit':'px','value':4}");
        assertEquals(SizeUnit.DP, none.unit.value);
        assertNull(none.value);
        // Below top level the value 7 comes from the data, but the unit "em" is expected to fall
        // back to DP.
        UnitValue fromData = resolve(false, "{}", "{'unit':'em','value':7}");
        assertEquals(SizeUnit.DP, fromData.unit.value);
        assertEquals(7, (int) fromData.value.value);
        // One error across all three resolutions, the only one the test expects being reported.
        assertEquals(1, errors.size());
    }
}
