package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;

/** Text and images shared from another app go to the friend picked in the share screen's list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest extends AppTestBase {
    private Peer peer;

    /** The share screen with the intent, a tap on the friend's row; then the chat it opens. */
    private ChatActivity share(Intent intent) {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ListView list = (ListView) share.fragment.getActiveAbsListView();
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(share).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(peer.sender.userId, chat.interlocutorId);
        return chat;
    }

    private Uri image(String name) throws Exception {
        File file = new File(app.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private int offers() {
        return peer.got.containsKey(7) ? peer.got.get(7).size() : 0;
    }

    @Test
    public void textOneImageOrSeveralGoIntoThePickedFriendsChat() throws Exception {
        peer = new Peer("friend");
        peer.sender.send(null, new SelectFriendPack(new SelectFriendPack.Request(peer.sender.userId, new ProfileData(), new PrefData())));
        waitFor(() -> peer.last(3) != null);
        ChatActivity found = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> found.interlocutorId == peer.sender.userId);

        ChatActivity chat = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look"));
        assertEquals("look", chat.messageInput.getText().toString());

        share(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image("one.png")));
        waitFor(() -> offers() == 1);

        ArrayList<Uri> several = new ArrayList<>();
        several.add(image("two.png"));
        several.add(image("three.png"));
        share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, several));
        waitFor(() -> offers() == 3);
    }
}
