/*
 * Static helpers for the external storage read and write permissions.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Reading and writing the shared storage, asked for together; the answer comes back with
 * request code 3.
 */
public final class StoragePermission {
    /**
     * Shared by isGranted and request, so both cover the same pair.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private StoragePermission() {
    }

    public static boolean isGranted(Activity activity) {
        for (String permission : PERMISSIONS) {
            // Returns false at the first missing permission; it returns true only when both are
            // granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(Activity activity) {
        // Asks for both at once; the answer goes to the activity's onRequestPermissionsResult, not
        // back here.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 3);
    }
}
