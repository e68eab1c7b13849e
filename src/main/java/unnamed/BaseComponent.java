package unnamed;

/** Marker. */
public interface BaseComponent {
}
