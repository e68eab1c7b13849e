package unnamed;

/** Thrown when a value is none of the cases a branch knows. */
public class UnmatchedBranchException extends RuntimeException {
}
