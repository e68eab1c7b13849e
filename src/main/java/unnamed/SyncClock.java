/*
 * Clock interface that reports readiness, elapsed time and a snapshot for a given sync time.
 */
package unnamed;

public interface SyncClock {

    ClockSnapshot getSnapshot(long syncTime);

    long getElapsedTime();

    boolean isReady();
}
