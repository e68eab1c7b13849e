/*
 * Value object from template parsing: a field holds either a ready value or the name of a data key
 * to read.
 */
package unnamed;

/**
 * A field of a template: the value the template gives, or the key of the data that gives it (a template value
 * "$key" links to that key; a field the template leaves out is read from the data under its own key).
 */
public final class TemplateField<T> {
    public final T value;
    public final String link;

    public TemplateField(T value, String link) {
        this.value = value;
        this.link = link;
    }
}
