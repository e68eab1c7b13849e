/*
 * Tests BlurTemplateParser and the BlurTemplate values it produces. A radius may be a literal, a
 * "$name" reference filled from data at resolve time, or absent and taken from the data's "radius"
 * key. Templates registered in the environment can be used as types. A refused radius is both
 * passed to the environment's error callback and thrown.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class BlurTemplateParserTest {
    private final List<Exception> errors = new ArrayList<>();
    private final TemplateEnvironment env = new TemplateEnvironment(errors::add);

    private BlurTemplate parse(String json) throws Exception {
        return (BlurTemplate) BlurTemplateParser.INSTANCE.invoke(env, new JSONObject(json));
    }

    private int radius(BlurTemplate template, String data) throws Exception {
        return (Integer) template.resolve(env, new JSONObject(data)).value.radius.value;
    }

    @Test
    public void templateResolvesWithItsRadius() throws Exception {
        // "$r" is read from key r of the data, giving 5.
        assertEquals(5, radius(parse("{'type':'blur','radius':'$r'}"), "{'r':5}"));
        env.getTemplates().put("soft", parse("{'type':'blur','radius':3}"));
        // Template "soft" fixes the radius at 3, so the data's 9 is not used.
        assertEquals(3, radius(parse("{'type':'soft'}"), "{'radius':9}"));
        assertEquals(9, radius(parse("{'type':'blur'}"), "{'radius':9}"));
    }

    @Test
    public void refusedRadiusIsReported() throws Exception {
        BlurTemplate fromData = parse("{'type':'blur'}");
        // A negative radius passes parsing but is refused at resolve time.
        assertThrows(IllegalArgumentException.class, () -> radius(fromData, "{'radius':-1}"));
        assertEquals(1, errors.size());
        // The reported message names both the refused value and its key.
        assertTrue(errors.get(0).getMessage().contains("'-1' for key 'radius'"));
        assertThrows(IllegalArgumentException.class, () -> parse("{'type':'shadow'}"));
    }
}
