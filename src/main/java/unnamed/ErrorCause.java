package unnamed;

/** The cause of a failed ad load. */
public class ErrorCause extends Throwable {
}
