/*
 * Marks a BasePack subclass with its wire type for PackHandlerRegistry. Frames carry the type as a
 * signed 16-bit value, so keep it between -32768 and 32767.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The wire type code of a pack class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PackId {
    int value();
}
