package unnamed;

/** Set on the app state tracker while processing follows the app's state. */
public interface StateListener {
}
