package unnamed;

/** Marker. */
public interface ExtensionComponent {
}
