package unnamed;

/** A type AdServiceInterface passes or returns; no member of it is called. */
public interface IconInfo {
}
