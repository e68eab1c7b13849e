/*
 * Checks that ActionParser turns JSON objects into ActionEntity values. It covers a "set" of
 * change_bounds items, a type answered by a registered template, and the malformed inputs it
 * refuses with IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;

public class ActionParserTest {
    /**
     * The error callback drops every reported error, so only thrown exceptions can fail these
     * tests.
     */
    private final TemplateEnvironment env = new TemplateEnvironment(e -> { });

    private ActionEntity parse(String json) throws Exception {
        return (ActionEntity) ActionParser.INSTANCE.invoke(env, new JSONObject(json));
    }

    @Test
    public void parsesSetOfChangeBounds() throws Exception {
        // The second item has no duration, so it must share ChangeBounds.DEFAULT_VALUE rather than
        // hold a value of its own.
        ActionSet set = ((ActionEntity.SetAction) parse("{'type':'set','items':[{'type':'change_bounds','duration':500},{'type':'change_bounds'}]}")).set;
        assertEquals(500, (int) ((ActionEntity.ChangeBoundsAction) set.items.get(0)).changeBounds.duration.value);
        assertSame(ChangeBounds.DEFAULT_VALUE, ((ActionEntity.ChangeBoundsAction) set.items.get(1)).changeBounds.duration);
    }

    @Test
    public void templateTypeAndBadActions() throws Exception {
        ActionEntity fade = new ActionEntity.SetAction(null);
        // A type name found among the environment's templates is answered by that template, so
        // parsing "fade" must return this very object.
        env.getTemplates().put("fade", (ActionTemplate) (e, json) -> fade);
        assertSame(fade, parse("{'type':'fade'}"));
        // Refused cases: an empty items list, a missing items key, an item that is not an object,
        // and a type that is neither built in nor registered.
        for (String bad : new String[] {"{'type':'set','items':[]}", "{'type':'set'}", "{'type':'set','items':[1]}", "{'type':'slide'}"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> parse(bad));
        }
    }
}
