package unnamed;

/** Marker. */
public interface GatewayComponent {
}
