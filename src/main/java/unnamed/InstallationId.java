/*
 * Holds the installation id in a static field and reads a file's whole content as a string.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The id of this installation, kept in a file of its own (see ConnectorActivity's hello).
 */
public final class InstallationId {
    public static String id;

    private InstallationId() {
    }

    public static String readFile(File file) throws IOException {
        // Uses the platform's default charset and keeps any trailing newline as part of the
        // string.
        return new String(Files.readAllBytes(file.toPath()));
    }
}
