/*
 * A closed family of filters; Blur only wraps its BlurValue parameters.
 */
package unnamed;

/** A filter; blur is the one kind. */
public abstract class FilterValue {
    public static final class Blur extends FilterValue {
        public final BlurValue value;

        public Blur(BlurValue value) {
            this.value = value;
        }
    }
}
