/*
 * The outer class has only a private constructor and serves as a namespace. SeparatorModel keeps,
 * for each separator position, the name of the Div value that decides whether it is shown.
 */
package unnamed;

/** A container Div. */
public final class ContainerModel {
    private ContainerModel() {
    }

    /** Where a container shows separators: each place names a boolean value of the Div. */
    public static final class SeparatorModel {
        public final String showAtStart;
        public final String showBetween;
        public final String showAtEnd;

        public SeparatorModel(String showAtStart, String showBetween, String showAtEnd) {
            this.showAtStart = showAtStart;
            this.showBetween = showBetween;
            this.showAtEnd = showAtEnd;
        }
    }
}
