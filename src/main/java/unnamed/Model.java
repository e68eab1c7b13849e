package unnamed;

/** What a renderer draws. */
public interface Model {
}
