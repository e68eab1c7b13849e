/*
 * Marks a field with its wire field number; the annotation is kept at run time, so reflection can
 * read the number from the field.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The wire field number of a pack field (the same meaning as {@link PackField}). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldIndex {
    int value();
}
