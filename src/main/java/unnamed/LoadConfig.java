package unnamed;

/** The configuration of one ad load. */
public class LoadConfig {
}
