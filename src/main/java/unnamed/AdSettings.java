/*
 * A plain mutable flag, false until it is set.
 */
package unnamed;

/** Ad settings: whether tracking stops when the ad pauses. */
public class AdSettings {
    public boolean pauseEnabled;
}
