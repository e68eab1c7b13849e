/*
 * A friend peer selects the app's user, then three shares go through ShareActivity: plain text,
 * which lands in the chat's input box, one PNG, and three PNGs sent together with SEND_MULTIPLE.
 * For every image the test plays the friend's side of the transfer. It accepts the offer, waits
 * for the chunk, confirms it and compares the chunk's bytes with the file it wrote. The helpers
 * share the peer field, the images list in creation order and the peer's got map, where key 7
 * holds file offers and key 10 holds chunks. Last, it checks that Up finishes a share screen.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemPack;
import ru.seldaren.anonchat.connector.pack.impl.FilePack;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;

/** Text and images shared from another app go to the friend picked in the share screen's list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest extends AppTestBase {
    /**
     * Set at the start of the test; share, chunk, receive and offers all read it, so they must not
     * run before it is assigned.
     */
    private Peer peer;

    /** The share screen with the intent, a tap on the friend's row; then the chat it opens. */
    private ChatActivity share(Intent intent) {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The wait expects exactly one row because only one friend exists; a second friend would
        // keep the count from ever equalling 1.
        ListView list = (ListView) share.fragment.getActiveAbsListView();
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // The share screen starts the chat for a result, and Robolectric does not launch it, so
        // the test builds ChatActivity from that started intent itself.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(share).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(peer.sender.userId, chat.interlocutorId);
        return chat;
    }

    /**
     * Bytes of each written image in creation order: index 0 is one.png and indices 1 to 3 are the
     * three shared together.
     */
    private final List<ByteBuffer> images = new ArrayList<>();

    /** A picture of its own colour; its bytes are kept to compare with what the friend receives. */
    private Uri image(String name, int color) throws Exception {
        File file = new File(app.getExternalCacheDir(), name);
        // Each picture is filled with a different colour, so the four PNG files differ and the set
        // comparison below can tell them apart.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ByteBuffer compares and hashes by content, which lets assertEquals and HashSet match
        // byte arrays by their bytes.
        images.add(ByteBuffer.wrap(Files.readAllBytes(file.toPath())));
        return Uri.fromFile(file);
    }

    /** The app's chunk of the file with this id, once the friend has it. */
    private FileItemPack.Request chunk(String id) {
        // Returns null both when nothing is stored under key 10 yet and when no chunk has this
        // file id, so waitFor can poll it.
        return !peer.got.containsKey(10) ? null : peer.got.get(10).stream().map(e -> (FileItemPack.Request) e.request)
                .filter(r -> r.getFileId().equals(id)).findFirst().orElse(null);
    }

    /** The friend accepts the n-th offer and confirms its one chunk; returns the chunk's bytes. */
    private ByteBuffer receive(int n) {
        // n indexes the offers under key 7 in arrival order: 0 is the single image and 1 to 3 are
        // the three sent together.
        String id = ((FilePack.Request) peer.got.get(7).get(n).request).getFileId();
        // The friend is the sender and the app's user the receiver in the accept and confirm
        // requests.
        long me = peer.sender.userId, you = app.connector.sender.userId;
        peer.sender.send(null, new FileAcceptPack(new FileAcceptPack.Request(me, you, id, true)));
        // The chunk only appears after the offer is accepted, so the wait must follow the send
        // above.
        waitFor(() -> chunk(id) != null);
        FileItemPack.Request item = chunk(id);
        peer.sender.send(null, new FileItemConfirmPack(new FileItemConfirmPack.Request(me, you, id, item.getItem(), true)));
        // The chunk's bytes are returned as the whole file, which holds because an 8x8 PNG fits in
        // one chunk.
        return ByteBuffer.wrap(item.getFileBytes());
    }

    private int offers() {
        // Gives 0 while no offer has arrived, so waitFor can compare it before key 7 exists.
        return peer.got.containsKey(7) ? peer.got.get(7).size() : 0;
    }

    @Test
    public void textOneImageOrSeveralGoIntoThePickedFriendsChat() throws Exception {
        peer = new Peer("friend");
        peer.sender.send(null, new SelectFriendPack(new SelectFriendPack.Request(peer.sender.userId, new ProfileData(), new PrefData())));
        waitFor(() -> peer.last(3) != null);
        // A chat opened with no extras has to settle on this friend; the wait confirms it before
        // any sharing starts.
        ChatActivity found = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> found.interlocutorId == peer.sender.userId);

        ChatActivity chat = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look"));
        assertEquals("look", chat.messageInput.getText().toString());

        share(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image("one.png", Color.RED)));
        // The offer count is cumulative: 1 after the single image, then 4 after the three more.
        waitFor(() -> offers() == 1);
        assertEquals(images.get(0), receive(0));

        // three different images shared at once: three transfers, each image received once
        ArrayList<Uri> several = new ArrayList<>();
        several.add(image("two.png", Color.GREEN));
        several.add(image("three.png", Color.BLUE));
        several.add(image("four.png", Color.YELLOW));
        share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, several));
        waitFor(() -> offers() == 4);
        Set<ByteBuffer> received = new HashSet<>();
        // The three transfers may arrive in any order, so the received bytes are gathered in a set
        // rather than compared one by one.
        for (int n = 1; n <= 3; n++) {
            received.add(receive(n));
        }
        assertEquals(new HashSet<>(images.subList(1, 4)), received);

        // A text share with no EXTRA_TEXT is opened only to check that the Up button finishes it.
        ShareActivity left = Robolectric.buildActivity(ShareActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")).setup().get();
        navigationButton(left).performClick(); // Up
        assertTrue(left.isFinishing());
    }
}
