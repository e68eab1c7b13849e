/*
 * Puts the ad id into whatever target object it is handed.
 */
package unnamed;

/** Takes the ad id into a value. */
public interface AdIdConsumer {
    void applyTo(Object target);
}
