/*
 * Shared parsing context: one error logger plus a mutable template registry keyed by type name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** What parsing runs in: the error logger and the templates by type name. */
public class TemplateEnvironment {
    private final ParsingLogger logger;
    private final Map<String, JsonTemplate> templates = new HashMap<>();

    public TemplateEnvironment(ParsingLogger logger) {
        this.logger = logger;
    }

    public ParsingLogger getLogger() {
        return logger;
    }

    /**
     * Returns the map itself, so entries a caller adds are seen by every later lookup.
     */
    public Map<String, JsonTemplate> getTemplates() {
        return templates;
    }
}
