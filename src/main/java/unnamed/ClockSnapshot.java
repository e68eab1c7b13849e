package unnamed;

/** A clock's reading against a sync time. */
public interface ClockSnapshot {
}
