package unnamed;

/** A template that resolves to a size. */
public interface SizeTemplate extends JsonTemplate<LayoutSize> {
}
