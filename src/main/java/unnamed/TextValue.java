/*
 * An immutable string wrapper whose equality and hash come only from its value, so equal strings
 * give equal TextValues.
 */
package unnamed;

public final class TextValue {
    public final static TextValue EMPTY = new TextValue("");

    public final String value;

    public TextValue(String str) {
        this.value = str;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextValue other = (TextValue) o;
        // value must not be null, because both equals and hashCode dereference it.
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
