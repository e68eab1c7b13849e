package unnamed;

/** Listens to a renderer. */
public interface DrawListener {
}
