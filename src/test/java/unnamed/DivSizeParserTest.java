/*
 * Parses size JSON through DivSizeParser with a TemplateEnvironment whose error callback collects
 * into errors. It checks each size type, lookup of a registered template, and which bad inputs
 * throw and which only log.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class DivSizeParserTest {
    private final List<Exception> errors = new ArrayList<>();
    /**
     * Problems that the parser logs rather than throws arrive here; each test counts them.
     */
    private final TemplateEnvironment env = new TemplateEnvironment(errors::add);

    private Object parse(String json) throws Exception {
        return DivSizeParser.INSTANCE.invoke(env, new JSONObject(json));
    }

    @Test
    public void parsesEachSizeType() throws Exception {
        FixedSizeValue fixed = ((LayoutSize.Fixed) parse("{'type':'fixed','value':16,'unit':'sp'}")).value;
        assertEquals(SizeUnit.SP, fixed.unit.value);
        assertEquals(16, (int) fixed.value.value);
        // Without a unit, a fixed size falls back to DP.
        assertEquals(SizeUnit.DP, ((FixedSizeValue) ((LayoutSize) parse("{'type':'fixed','value':4}")).unwrap()).unit.value);
        // A constrained value of 1 is read as true.
        assertEquals(true, ((LayoutSize.WrapContent) parse("{'type':'wrap_content','constrained':1}")).value.constrained.value);
        assertEquals(2.0, ((LayoutSize.MatchParent) parse("{'type':'match_parent','weight':2}")).value.weight.value, 0);
        LayoutSize big = new LayoutSize.WrapContent(null);
        // A type name that is not built in is looked up among the environment's templates, and a
        // SizeTemplate registered as "big" returns its own result.
        env.getTemplates().put("big", (SizeTemplate) (e, json) -> big);
        assertSame(big, parse("{'type':'big'}"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void badSizesFailOrAreLogged() throws Exception {
        // "move" is registered as an ActionTemplate, not a size template, so using it as a size
        // type throws.
        env.getTemplates().put("move", (ActionTemplate) (e, json) -> null);
        assertTrue(assertThrows(IllegalArgumentException.class, () -> parse("{'type':'huge'}")).getMessage().contains("'huge' for key 'type'"));
        // A template of the wrong kind, a missing type, an unknown unit and a value given as a
        // string all throw.
        for (String bad : new String[] {"{'type':'move'}", "{}", "{'type':'fixed','unit':'px'}", "{'type':'fixed','value':'4'}"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> parse(bad));
        }
        // A weight of 0 does not throw: the weight is left null and one error is logged, which is
        // the only entry errors holds.
        assertNull(((LayoutSize.MatchParent) parse("{'type':'match_parent','weight':0}")).value.weight);
        assertEquals(1, errors.size());
    }
}
