package unnamed;

/** Marker of the objects that are parsed from JSON. */
public interface JsonEntity {
}
