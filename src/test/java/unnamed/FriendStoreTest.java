/*
 * Saves Friend objects through FriendStore into friends.json under a temporary root, then reads
 * them back. The test checks the JSON key names in the file and that the fields survive a round
 * trip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.seldaren.android.anonymouschat.friend.model.Friend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FriendStoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void friendsAreSavedAndReloadedUnderTheirJsonKeys() throws Exception {
        // A new store in the temporary folder, so each run starts from an empty root.
        FriendStore store = new FriendStore(tmp.getRoot());
        Friend friend = new Friend();
        friend.setUserId(42L);
        friend.setName("Anna");
        friend.setProgressing(true);
        friend.setRemoved(true);
        friend.setVersion(2);
        friend.increaseNumberNewMessages(3);
        friend.online();
        // The friend is put straight into the items map under its user id; save writes the whole
        // map.
        store.friends.items.put(42L, friend);
        store.save();

        String json = new String(Files.readAllBytes(new File(tmp.getRoot(), "friends.json").toPath()), "UTF-8");
        JsonObject saved = JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject();
        // The removed flag is stored under the key "removing".
        assertTrue(saved.get("removing").getAsBoolean());
        assertTrue(saved.get("possibleFriend").getAsBoolean());
        assertEquals(3, saved.get("numberNewMessages").getAsInt());
        // networkStatus and progressing must not appear under those names; the saved
        // possibleFriend is checked as true.
        assertFalse(saved.has("networkStatus"));
        assertFalse(saved.has("progressing"));

        // A second store over the same folder loads the file when it is built, so get finds the
        // friend.
        Friend reloaded = new FriendStore(tmp.getRoot()).get(42L);
        assertEquals("Anna", reloaded.getName());
        assertTrue(reloaded.isProgressing());
        assertTrue(reloaded.isRemoved());
        assertEquals(2, reloaded.getVersion());
        assertEquals(3, reloaded.getNumberNewMessages());
        // online() was called before saving, but the reloaded friend is offline, because network
        // status is not kept in the file.
        assertTrue(reloaded.isOffline());

        // reload refills the cleared map from the file that was saved above.
        store.friends.items.clear();
        store.reload();
        assertEquals(1, store.friends.items.size());
    }
}
