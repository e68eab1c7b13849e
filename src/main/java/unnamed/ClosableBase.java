/*
 * Abstract base for closeable types that adds nothing to Closeable itself.
 */
package unnamed;

import java.io.Closeable;

public abstract class ClosableBase implements Closeable {
}
