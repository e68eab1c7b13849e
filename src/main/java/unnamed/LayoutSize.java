/*
 * Size value with three variants, Fixed, MatchParent and WrapContent, each holding its own size
 * value object; unwrap returns whichever value the variant holds, and PARSER builds variants from
 * JSON.
 */
package unnamed;

public abstract class LayoutSize implements JsonEntity {
    public static final DivSizeParser PARSER = DivSizeParser.INSTANCE;

    public static final class Fixed extends LayoutSize {
        public final FixedSizeValue value;

        public Fixed(FixedSizeValue fixedSize) {
            this.value = fixedSize;
        }
    }

    public static final class MatchParent extends LayoutSize {
        public final MatchParentSizeValue value;

        public MatchParent(MatchParentSizeValue matchParentSize) {
            this.value = matchParentSize;
        }
    }

    public static final class WrapContent extends LayoutSize {
        public final WrapContentSizeValue value;

        public WrapContent(WrapContentSizeValue wrapContentSize) {
            this.value = wrapContentSize;
        }
    }

    /**
     * Tests the variants in order and returns Object, so callers must cast to the value type they
     * expect.
     */
    public final Object unwrap() {
        if (this instanceof Fixed) {
            return ((Fixed) this).value;
        }
        if (this instanceof MatchParent) {
            return ((MatchParent) this).value;
        }
        if (this instanceof WrapContent) {
            return ((WrapContent) this).value;
        }
        // Reached only by a subclass other than the three nested ones.
        throw new UnmatchedBranchException();
    }
}
