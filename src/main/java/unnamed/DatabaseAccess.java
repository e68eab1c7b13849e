package unnamed;

import java.io.Closeable;

/** An open database. */
public interface DatabaseAccess extends Closeable {
}
