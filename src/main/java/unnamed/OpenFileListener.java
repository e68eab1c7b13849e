/*
 * On a tap, turns the file into a FileProvider content uri and asks any image viewer to show it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import ru.seldaren.android.anonymouschat.MessageAdapter;

/**
 * A tap on a chat image opens it in an image viewer.
 */
public final class OpenFileListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final File file;

    public OpenFileListener(MessageAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // The authority is the package name plus ".files" and must match the provider's declared
        // authority. A file outside the provider's configured paths makes getUriForFile throw
        // IllegalArgumentException. The read grant lets the viewer open the content uri, and
        // NEW_TASK lets startActivity work from a non-Activity context.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(adapter.context,
                        adapter.context.getPackageName() + ".files", file), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no viewer on this device
        }
    }
}
