package unnamed;

/** A service that a holder keeps. */
public interface WrappedService {
}
