/*
 * Runs the app's main screen at a fixed 360x720 dp size and waits until the footer shows a user
 * count. It then checks the connected status, the hidden progress layout and a count of one. Next
 * it brings one more peer online and waits for the count to reach two. Last, it draws the whole
 * window into a bitmap and writes it as a PNG into the target directory, which must already exist
 * or the FileOutputStream throws.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the app opens its main screen, connects to the chat server, says hello and shows the
 * users online. Also the README's launcher: it writes the screen to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class MainScreenTest extends AppTestBase {

    @Test
    public void mainScreenConnectsAndShowsUsersOnline() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.status_text);
        TextView footer = activity.findViewById(R.id.chat_modeTip);
        // Asserting straight after setup could see an empty footer, so the checks below wait until
        // the count has arrived.
        waitFor(() -> footer.getText().length() > 0);
        assertEquals("Connected", status.getText().toString());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertEquals("Users online: 1", footer.getText().toString());

        // The Peer is never kept or passed anywhere; constructing it alone has to move the footer
        // from "Users online: 1" to "Users online: 2".
        new Peer("second device");
        waitFor(() -> footer.getText().toString().equals("Users online: 2"));

        View screen = activity.getWindow().getDecorView();
        // The width and height are the decor view's laid-out size, which follows from the
        // w360dp-h720dp qualifier; the quality 100 does not matter for lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
