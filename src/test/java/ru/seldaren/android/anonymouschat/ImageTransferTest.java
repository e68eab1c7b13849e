/*
 * Robolectric tests, with native graphics, of images sent and received between ChatActivity and a
 * Peer that acts as the other device through the server. chatWithPeer puts the peer into the
 * search first, grants storage permissions and opens the chat, which pairs with it. me is the
 * peer's id and you is the app's, which is why every pack the peer sends names (me, you) in that
 * order. A transfer runs as offer, then confirm and accept, then chunks of at most 10240 bytes,
 * each answered by an item confirmation. The helpers sendPicked, confirm, offer and sendChunk each
 * wait for a count of the peer's received entries under one key to grow, so they must be called in
 * transfer order.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;

import ru.seldaren.android.anonymouschat.handler.action.SendFileAction;
import ru.seldaren.android.widget.image.ProgressableImageView;
import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;
import ru.seldaren.anonchat.connector.pack.impl.FileConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemPack;
import ru.seldaren.anonchat.connector.pack.impl.FilePack;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;

/** Images between the chat screen and a peer that plays the other device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTransferTest extends AppTestBase {
    /**
     * Read and write storage permissions are always granted or denied together.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Peer peer;
    private ChatActivity chat;
    /**
     * Named from the peer's side: me is the peer's user id, you is the app's.
     */
    private long me, you;

    /** FileProvider keeps the folders of the first test that used it; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reaches the private static sCache of androidx FileProvider by reflection;
        // getDeclaredField throws if that field does not exist.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The peer waits in the search; the chat screen finds it and the two become friends. */
    private void chatWithPeer() {
        peer = new Peer("peer");
        peer.sender.send(null, new SelectFriendPack(new SelectFriendPack.Request(peer.sender.userId, new ProfileData(), new PrefData())));
        waitFor(() -> peer.last(3) != null);
        // Granted before the chat is built; the photo test denies them again to check the
        // permission path.
        shadowOf(app).grantPermissions(STORAGE);
        chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The chat is paired once its interlocutor id equals the peer's id; only then are me and
        // you set.
        waitFor(() -> chat.interlocutorId == peer.sender.userId);
        me = peer.sender.userId;
        you = app.connector.sender.userId;
    }

    /** A blue picture, noisy when asked, so that its PNG takes several chunks. */
    private File image(String name, int w, int h, boolean noise) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // A fixed seed gives the same noise, and so the same PNG size, on every run, which keeps
        // the chunk-count assertion (more than two chunks) stable.
        Random random = new Random(1);
        // Without noise the loop body never runs; i % w and i / w walk pixels row by row, e.g.
        // with w = 100, i = 250 sets pixel (50, 2).
        for (int i = 0; noise && i < w * h; i++) {
            bitmap.setPixel(i % w, i / w, random.nextInt());
        }
        File file = new File(app.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The chat menu's gallery item, the picture picked there; returns the peer's offer. */
    private FilePack.Request sendPicked(File image) {
        // Snapshots how many offers the peer already holds under key 7, so the wait below detects
        // a new offer and not one from an earlier send in the same test.
        int offers = peer.got.containsKey(7) ? peer.got.get(7).size() : 0;
        shadowOf(chat).clickMenuItem(R.id.image);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Plays the gallery returning the file's Uri as the picked image.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> peer.got.containsKey(7) && peer.got.get(7).size() > offers);
        return (FilePack.Request) peer.last(7).request;
    }

    /** Waits for the app's n-th chunk and answers it. */
    private FileItemPack.Request confirm(int n, String id, boolean received) {
        // n counts every chunk the app has sent under key 10 across the whole test, resends and
        // earlier files included, not the chunk's index.
        waitFor(() -> peer.got.containsKey(10) && peer.got.get(10).size() == n);
        FileItemPack.Request item = (FileItemPack.Request) peer.last(10).request;
        // Answers with the item index taken from the chunk itself; received = false makes the app
        // send that item again.
        peer.sender.send(null, new FileItemConfirmPack(new FileItemConfirmPack.Request(me, you, id, item.getItem(), received)));
        return item;
    }

    private TextView text(int position, int id) {
        // position is a child index in the list view, so the row must be laid out.
        return chat.messageList.getChildAt(position).findViewById(id);
    }

    @Test
    public void galleryImageIsOfferedCutCheckedResentShownAndOpened() throws Exception {
        chatWithPeer();
        File image = image("pick.png", 100, 100, true);
        FilePack.Request offer = sendPicked(image);
        // Ceiling division by the 10240-byte chunk size, e.g. 25000 bytes gives (25000 + 10239) /
        // 10240 = 3 chunks.
        int chunks = (int) ((image.length() + 10239) / 10240);
        assertTrue(chunks > 2);
        assertEquals(chunks, offer.getItems());
        assertEquals(app.getString(R.string.file_offered), text(0, R.id.file_info).getText());
        String id = offer.getFileId();
        // The peer first confirms the offer and then accepts it; only after the accept do chunks
        // arrive.
        peer.sender.send(null, new FileConfirmPack(new FileConfirmPack.Request(me, you, id)));
        peer.sender.send(null, new FileAcceptPack(new FileAcceptPack.Request(me, you, id, true)));
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // Because the first send of item 0 is refused, the app sends chunks + 1 times: send n
        // carries item n - 2, e.g. with 3 chunks sends 2, 3, 4 carry items 0, 1, 2.
        confirm(1, id, false); // the first chunk is reported broken once: it comes again
        for (int n = 2; n <= chunks + 1; n++) {
            FileItemPack.Request item = confirm(n, id, true);
            CRC32 crc = new CRC32();
            crc.update(item.getFileBytes());
            // Index and CRC are joined into one string so a failure shows both.
            assertEquals(n - 2 + " " + crc.getValue(), item.getItem() + " " + item.getCrc());
            got.write(item.getFileBytes());
            ProgressBar bar = chat.messageList.getChildAt(0).findViewById(R.id.file_progress);
            // The bar's max is the chunk count and its progress is item index + 1, e.g. 3/1 when
            // item 0 arrives the second time.
            assertEquals(chunks + "/" + (n - 1), bar.getMax() + "/" + bar.getProgress());
        }
        // Concatenating the confirmed chunks in order must rebuild the file byte for byte.
        assertArrayEquals(Files.readAllBytes(image.toPath()), got.toByteArray());
        // The thumbnail is ready once mediaCache has an entry under the file id.
        waitFor(() -> chat.mediaCache.get(id) != null);
        assertEquals(app.getString(R.string.message_status_read), text(0, R.id.message_status).getText());
        ImageView shown = chat.messageList.getChildAt(0).findViewById(R.id.image);
        assertNotNull(shown.getDrawable());
        shown.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        // The viewer intent carries a content Uri, not a file Uri.
        assertEquals(Intent.ACTION_VIEW + " content", view.getAction() + " " + view.getData().getScheme());

        // the next image's row, recycled from this one before its thumbnail is decoded, opens nothing
        String next = sendPicked(image("next.png", 10, 10, false)).getFileId();
        peer.sender.send(null, new FileAcceptPack(new FileAcceptPack.Request(me, you, next, true)));
        // Counts under key 10 carry over from the first image, which used chunks + 1 sends, so
        // this waits for the first chunk of the second image.
        waitFor(() -> peer.got.get(10).size() == chunks + 2);
        // Replaces the AsyncTask executor with one that drops tasks, so this image's thumbnail is
        // never decoded.
        ShadowPausedAsyncTask.overrideExecutor(decode -> { });
        // The small image fits one chunk, the (chunks + 2)-th send of the test.
        confirm(chunks + 2, next, true);
        waitFor(() -> ((SendFileAction) chat.messageAdapter.getItem(1)).getMessageState() == 4);
        shadowOf(app).clearNextStartedActivities();
        // Passing child 0 as convertView makes the adapter rebind the first image's view for item
        // 1; clicking it must start no activity.
        chat.messageAdapter.getView(1, chat.messageList.getChildAt(0), chat.messageList).findViewById(R.id.image).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void photoNeedsThePermissionAndIsSentAs320x240JpegWhenCompressing() throws Exception {
        chatWithPeer();
        shadowOf(app).denyPermissions(STORAGE);
        shadowOf(chat).clickMenuItem(R.id.capture_image);
        // Without the permission, capture must request it with request code 3 instead of starting
        // the camera.
        assertEquals(3, shadowOf(chat).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED for both permissions, which must produce the permission_disabled
        // toast.
        chat.onRequestPermissionsResult(3, STORAGE, new int[] {-1, -1});
        assertEquals(app.getString(R.string.permission_disabled), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(STORAGE);
        // With compress_images on, the 640x480 picture is expected to reach the peer as a 320x240
        // JPEG.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("compress_images", true).commit();
        shadowOf(chat).clickMenuItem(R.id.capture_image);
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app supplies the output Uri; the test registers the PNG's stream for that Uri so the
        // app reads it as the captured photo.
        Uri row = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(row, new FileInputStream(image("photo.png", 640, 480, false)));
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> peer.last(7) != null);
        String id = ((FilePack.Request) peer.last(7).request).getFileId();
        peer.sender.send(null, new FileAcceptPack(new FileAcceptPack.Request(me, you, id, true)));
        // The whole JPEG is expected in the first chunk, so the compressed photo must stay within
        // 10240 bytes.
        byte[] jpeg = confirm(1, id, true).getFileBytes();
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds and MIME type are decoded, not the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        assertEquals("image/jpeg 320x240", size.outMimeType + " " + size.outWidth + "x" + size.outHeight);
    }

    /** The peer's offer of a picture in chunks; returns the chunks. */
    private byte[][] offer(String id, File image) throws Exception {
        byte[] bytes = Files.readAllBytes(image.toPath());
        // Same ceiling division as the app; e.g. 25000 bytes gives chunks of 10240, 10240 and
        // 4520.
        byte[][] chunks = new byte[(bytes.length + 10239) / 10240][];
        for (int i = 0; i < chunks.length; i++) {
            chunks[i] = Arrays.copyOfRange(bytes, i * 10240, Math.min(bytes.length, (i + 1) * 10240));
        }
        // Rows counted before the offer, so the new offer's row is at index rows.
        int rows = chat.messageList.getChildCount();
        peer.sender.send(null, new FilePack(new FilePack.Request(me, you, id, image.getName(), (short) chunks.length)));
        // Also waits for the app's reply to the offer under key 8, so callers can accept right
        // away.
        waitFor(() -> chat.messageList.getChildCount() > rows && peer.got.containsKey(8));
        assertEquals(app.getString(R.string.file_offer), text(rows, R.id.file_info).getText());
        return chunks;
    }

    private void sendChunk(String id, int i, byte[] chunk, long crc) {
        // Snapshots the confirmations under key 11 and waits for one more, so each call returns
        // only after the app has answered that chunk.
        int confirms = peer.got.containsKey(11) ? peer.got.get(11).size() : 0;
        peer.sender.send(null, new FileItemPack(new FileItemPack.Request(me, you, id, (short) i, crc, chunk)));
        waitFor(() -> peer.got.containsKey(11) && peer.got.get(11).size() > confirms);
    }

    @Test
    public void acceptedImageIsCheckedAssembledSavedToTheGalleryShownAndOpened() throws Exception {
        chatWithPeer();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("save_to_gallery", true).commit();
        // as on a device, the public folders lie under the external storage root
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        File image = image("gift.png", 100, 100, true);
        byte[][] chunks = offer("gift", image);
        chat.messageList.getChildAt(0).findViewById(R.id.accept_button).performClick();
        waitFor(() -> peer.last(9) != null);
        assertTrue(((FileAcceptPack.Request) peer.last(9).request).isAccept());
        List<Runnable> decodes = new ArrayList<>();
        // Thumbnail decodes are collected instead of run, so the spinner state can be checked
        // before they run.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        for (int i = 0; i < chunks.length; i++) {
            CRC32 crc = new CRC32();
            crc.update(chunks[i]);
            if (i == 0) {
                // Item 0 is first sent with its CRC plus one; the app must refuse it, and the
                // correct send follows.
                sendChunk("gift", 0, chunks[0], crc.getValue() + 1);
                assertFalse(((FileItemConfirmPack.Request) peer.last(11).request).isReceived());
            }
            sendChunk("gift", i, chunks[i], crc.getValue());
            assertTrue(((FileItemConfirmPack.Request) peer.last(11).request).isReceived());
            if (i < chunks.length - 1) {
                ProgressBar bar = chat.messageList.getChildAt(0).findViewById(R.id.file_progress);
                // Progress is i + 1 of chunks.length, e.g. 3/1 after item 0; it is not checked
                // after the last chunk.
                assertEquals(chunks.length + "/" + (i + 1), bar.getMax() + "/" + bar.getProgress());
            }
        }
        // With save_to_gallery on, the assembled image must appear under its offered name in the
        // gallery dir and be passed to the media scanner.
        File saved = new File(new unnamed.FilePaths(app).getGalleryDir(), "gift.png");
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        ProgressableImageView shown = chat.messageList.getChildAt(0).findViewById(R.id.image);
        assertTrue(shown.running && shown.getDrawable() == null); // the spinner, until the thumbnail is decoded
        // Runs the captured decodes on the test thread; the drawable appears only after this.
        decodes.forEach(Runnable::run);
        waitFor(() -> shown.getDrawable() != null);
        shown.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " content", view.getAction() + " " + view.getData().getScheme());
    }

    @Test
    public void rejectEndsTheTransferOnBothSidesAndRepeatedBadChunksFailIt() throws Exception {
        chatWithPeer();
        offer("unwanted", image("unwanted.png", 10, 10, false));
        // Rejecting the peer's offer sends an accept pack with accept = false and marks the row
        // file_rejected.
        chat.messageList.getChildAt(0).findViewById(R.id.reject_button).performClick();
        waitFor(() -> peer.last(9) != null);
        assertFalse(((FileAcceptPack.Request) peer.last(9).request).isAccept());
        assertEquals(app.getString(R.string.file_rejected), text(0, R.id.file_info).getText());

        String id = sendPicked(image("declined.png", 10, 10, false)).getFileId();
        // The same result when the peer rejects the app's own offer, shown in row 1.
        peer.sender.send(null, new FileAcceptPack(new FileAcceptPack.Request(me, you, id, false)));
        waitFor(() -> app.getString(R.string.file_rejected).contentEquals(text(1, R.id.file_info).getText()));

        id = sendPicked(image("broken.png", 10, 10, false)).getFileId();
        peer.sender.send(null, new FileAcceptPack(new FileAcceptPack.Request(me, you, id, true)));
        for (int n = 1; n <= 5; n++) {
            // Every refused confirmation brings item 0 again; after the fifth refusal the transfer
            // is marked failed.
            assertEquals(0, confirm(n, id, false).getItem());
        }
        waitFor(() -> app.getString(R.string.file_failed).contentEquals(text(2, R.id.file_info).getText()));
    }

    @Test
    public void namelessOfferIsIgnoredAndAnImageThatCannotBeWrittenOrReadFails() throws Exception {
        chatWithPeer();
        // An offer with a null name must add no row: only the next offer's row exists afterwards.
        peer.sender.send(null, new FilePack(new FilePack.Request(me, you, "nameless", null, (short) 1)));
        // a folder stands where the received image is to be written
        assertTrue(new File(new unnamed.FilePaths(app).getPrivateDir(), "taken.png").mkdirs());
        byte[][] chunks = offer("taken", image("taken.png", 10, 10, false));
        assertEquals(1, chat.messageList.getChildCount());
        chat.messageList.getChildAt(0).findViewById(R.id.accept_button).performClick();
        waitFor(() -> peer.last(9) != null);
        CRC32 crc = new CRC32();
        crc.update(chunks[0]);
        sendChunk("taken", 0, chunks[0], crc.getValue());
        // The write fails because a directory already holds the target path, and the row turns
        // file_failed after the first chunk.
        waitFor(() -> app.getString(R.string.file_failed).contentEquals(text(0, R.id.file_info).getText()));

        // the picked image is gone before the peer accepts it
        String id = sendPicked(image("gone.png", 10, 10, false)).getFileId();
        // getOutgoingFile(id) is the file the app will read chunks from; the delete must succeed,
        // so accepting then fails the transfer.
        assertTrue(chat.getChatManager().fileCache.getOutgoingFile(id).delete());
        peer.sender.send(null, new FileAcceptPack(new FileAcceptPack.Request(me, you, id, true)));
        waitFor(() -> app.getString(R.string.file_failed).contentEquals(text(1, R.id.file_info).getText()));
    }
}
