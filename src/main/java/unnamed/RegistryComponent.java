package unnamed;

/** Marker. */
public interface RegistryComponent {
}
