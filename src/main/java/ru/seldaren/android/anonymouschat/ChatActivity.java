/*
 * Runs the screen for one anonymous chat: while interlocutorId is zero it is in search mode, and
 * while it is non-zero it shows the conversation with that user. In search mode it sends a
 * friend-search request built from the saved profile and search settings. It retries that request
 * on a timer up to a resource-set limit, then asks the user through a dialog. A SelectFriend
 * response that names a user stores that user if new, sets interlocutorId, loads the message
 * history and tears down any ads. Server events for typing, network status and friend changes
 * rewrite the action bar subtitle and switch the input widgets on or off through updateChatStatus
 * and setInputEnabled. Lifecycle methods register and remove the "chat" file-event listener, end
 * an unfinished search, cancel the retry timer and release ad views.
 */
package ru.seldaren.android.anonymouschat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.yandex.mobile.ads.banner.BannerAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.pelritor.android.AdView;
import net.pelritor.android.connector.pack.GetMediatorPack;

import ru.seldaren.android.anonymouschat.friend.model.Friend;
import ru.seldaren.android.anonymouschat.handler.action.SendTextAction;
import ru.seldaren.android.widget.progress.ProgressView;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.TextInputPack;
import ru.seldaren.anonchat.connector.pack.impl.UserEndPack;
import ru.seldaren.anonchat.connector.pack.impl.data.FriendItemData;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;

import unnamed.AdConfig;
import unnamed.ChatMediatorListener;
import unnamed.AdType;
import unnamed.BlockInterlocutorListener;
import unnamed.CancelSearchListener;
import unnamed.ChatActivityResultCallback;
import unnamed.ChatSettings;
import unnamed.ChatAction;
import unnamed.ChatFileCallback;
import unnamed.ChatMediaCallback;
import unnamed.ChatScrollListener;
import unnamed.ClearChatListener;
import unnamed.AdClient;
import unnamed.ConfirmDialog;
import unnamed.Connection;
import unnamed.FileChunkCountTask;
import unnamed.FileEventListener;
import unnamed.FriendMap;
import unnamed.FriendMapper;
import unnamed.FriendStore;
import unnamed.FriendStoreListener;
import unnamed.ImageCache;
import unnamed.ImageFileHelper;
import unnamed.InputDialog;
import unnamed.InterlocutorInfoListener;
import unnamed.LanguageList;
import unnamed.ListenerDataRunnable;
import unnamed.ListenerRunnable;
import unnamed.MediatorConnectionListener;
import unnamed.MediatorListener;
import unnamed.MediatorResponseHandler;
import unnamed.MessageAdapterCallback;
import unnamed.PickImageResultCallback;
import unnamed.RenameInterlocutorListener;
import unnamed.ResponseEnvelope;
import unnamed.RetrySearchListener;
import unnamed.SendTextCallback;
import unnamed.Endpoint;
import unnamed.SmileDialog;
import unnamed.StoragePermission;
import unnamed.ThemeStyles;
import unnamed.ThemeUtils;

public class ChatActivity extends ConnectorActivity
        implements TextWatcher, SmileDialog.Listener, UiDelayTask.ChatHost {

    /**
     * Zero means no interlocutor yet (search mode); hasInterlocutor tests only this. It is set
     * from the "toUserId" extra or from a search result.
     */
    public long interlocutorId;
    /**
     * Post-incremented on each retry attempt made while connected and compared with maxRetries to
     * decide between another timed search and the give-up dialog.
     */
    public int retryCount;
    public String profileSex = "u";
    /**
     * Narrowed to a byte when sent in requestFriendSearch, so only 0 to 127 pass through
     * unchanged.
     */
    public int userAge = 0;
    public String language;
    public String searchSex;
    public int searchAgeStart;
    public int searchAgeEnd;
    public ImageCache mediaCache;
    public MessageAdapter messageAdapter;
    public ImageFileHelper imageFileHelper;
    /**
     * Target URI handed to the camera app; it is kept in the saved instance state so the capture
     * result can still find the file if the activity is recreated meanwhile.
     */
    public Uri cameraImageUri;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    public ActivityResultLauncher<Intent> captureImageLauncher;
    public AdView reelAdView;
    public BannerAdView yandexBannerView;
    public com.google.android.gms.ads.AdView googleAdView;
    public LinearLayout adContainer;
    public int themeMode;
    public AlertDialog activeDialog;
    /**
     * Time of the last typing notice sent; together with typingIntervalMs it limits how often
     * onTextChanged sends one.
     */
    public long lastTypingSentAt;
    public Timer retryTimer;
    public int typingIntervalMs;
    public int maxRetries;
    /**
     * Shared delay task behind the "typing" subtitle; its running flag ensures only one thread is
     * started for it at a time.
     */
    public UiDelayTask typingNotifier;
    public ListView messageList;
    public ImageView attachButton;
    public EditText messageInput;
    public ImageView sendButton;
    public ProgressView progressView;
    {
        String lang = Locale.getDefault().getLanguage();
        language = LanguageList.supportedCodes.contains(lang) ? lang : "en";
        searchSex = "u";
        searchAgeStart = 0;
        searchAgeEnd = 0;
    }

    /**
     * After the superclass clears its state, a chat that still has an interlocutor only has its
     * status redrawn. In search mode the spinner is hidden and any pending retry is cancelled. Ads
     * are destroyed in both cases.
     */
    @Override
    public final void clearFriendState() {
        super.clearFriendState();
        if (this.hasInterlocutor()) {
            this.updateChatStatus();
        } else {
            this.progressView.setVisibility(View.GONE);
            if (this.retryTimer != null) {
                this.retryTimer.cancel();
                this.retryTimer = null;
            }
        }
        this.destroyAds();
    }

    @Override
    public final void onSelectFriend(ResponseEnvelope response) {
        // The cast assumes the envelope carries a SelectFriend response; a response with no friend
        // item means the search found nobody.
        SelectFriendPack.Response resp = (SelectFriendPack.Response)response.response;
        Friend friend = null;
        FriendItemData friendData = resp.getFriendItemData();
        if (friendData != null) {
            // A user already in the store keeps its stored name and data; only an unknown user
            // goes through the naming branch below.
            friend = this.getFriendStore()
                    .get(friendData.getFriendUserId());
            if (friend == null) {
                friend = FriendMapper.fromData(friendData);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // The counter is read and then stored plus one, so the new friend gets the value
                // read. For example, a stored 3 names this friend with 3 and saves 4; with no
                // stored value the first friend gets 1.
                int interlocutorNumber = prefs.getInt("interlocutor_number", 1);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putInt("interlocutor_number", interlocutorNumber + 1);
                editor.apply();
                friend.setName(this.getString(2131755115, interlocutorNumber));
                FriendStore store = this.getFriendStore();
                FriendMap friends = store.friends;
                long userId = friend.getUserId();
                // The friend is put in the map before save so it is persisted, and the listener is
                // told afterwards so observers see the saved state.
                friends.items.put(userId, friend);
                store.save();
                FriendStoreListener listener = store.listener;
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }

        // When the activity is in the background a found friend still raises an event notification
        // for the user.
        if (friend != null && !this.resumed) {
            this.notifyFriendEvent(friend.getUserId(), friend.getName());
        }

        // A match only takes effect while searching; once a chat is open a later SelectFriend
        // response just refreshes the adapter's version below.
        if (!this.hasInterlocutor()) {
            // The pending retry is cancelled first so a late timer cannot send another search
            // after the match is handled.
            if (this.retryTimer != null) {
                this.retryTimer.cancel();
                this.retryTimer = null;
            }

            if (friend != null) {
                this.interlocutorId = friend.getUserId();
                this.updateChatStatus();
                this.loadMessageHistory();
                // Dismisses the give-up dialog that scheduleFriendSearchRetry may have shown,
                // because the search has now succeeded.
                if (this.activeDialog != null && this.activeDialog.isShowing()) {
                    this.activeDialog.dismiss();
                }

                this.destroyAds();
            } else {
                // An empty result while searching schedules the next attempt, or the give-up
                // dialog once retries run out.
                this.scheduleFriendSearchRetry();
            }
        } else {
            Friend currentFriend = this.messageAdapter.friendList.get(this.interlocutorId);

            // The adapter version becomes 0 when the current interlocutor is not in the adapter's
            // friend list.
            this.messageAdapter.friendVersion = currentFriend != null ? currentFriend.getVersion() : 0;
        }
    }

    @Override
    public final void onTextInput(ResponseEnvelope response) {
        TextInputPack.Response resp = (TextInputPack.Response)response.response;
        // Typing notices from anyone other than the open interlocutor are ignored.
        if (resp.getFromUserId() == this.interlocutorId) {
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setSubtitle(2131755293);
            }
            // Each notice pushes startTime forward, so an indicator that is already running is
            // extended rather than restarted.
            this.typingNotifier.startTime = System.currentTimeMillis();
            UiDelayTask indicator = this.typingNotifier;
            // running is set on this thread before the new thread starts, so another notice
            // arriving meanwhile only refreshes startTime and starts no second thread. The thread
            // is a daemon so it cannot keep the process alive.
            if (!indicator.running) {
                this.typingNotifier.running = true;
                Thread delayThread = new Thread(this.typingNotifier);
                delayThread.setDaemon(true);
                delayThread.start();
            }
        }

    }

    @Override
    public final void onNetworkStatusChanged(int statusCode, long uid) {
        // Only status changes for the open interlocutor matter, and only while that user is still
        // stored and not removed.
        if (uid == this.interlocutorId) {
            Friend friend = this.getFriendStore()
                    .get(this.interlocutorId);

            boolean available;
            if (friend != null && !friend.isRemoved()) {
                available = true;
            } else {
                available = false;
            }

            if (available) {
                // Code 0 sets one subtitle and stops the typing indicator, code 1 sets another,
                // and any other code sets none. In every case updateChatStatus then sets the
                // subtitle again from the stored friend.
                if (statusCode != 0) {
                    if (statusCode == 1 && this.getSupportActionBar() != null) {
                        this.getSupportActionBar().setSubtitle(2131755234);
                    }
                } else {
                    if (this.getSupportActionBar() != null) {
                        this.getSupportActionBar().setSubtitle(2131755226);
                    }

                    UiDelayTask indicator = this.typingNotifier;
                    if (indicator != null && indicator.running) {
                        indicator.running = false;
                    }
                }

                // Redraws the status and refreshes the message rows so per-message views reflect
                // the new state.
                this.updateChatStatus();
                this.messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onAttachmentReady(String fileMessageId, String localPath) {
        loadImageAttachment(fileMessageId, localPath);
    }

    /**
     * Starts at most one thumbnail load per message id. It skips when there is no path, the file
     * is missing, a bitmap is already cached, or a task for the id is still pending in
     * mediaCache.tasks.
     */
    public final void loadImageAttachment(String fileMessageId, String localPath) {
        if (localPath != null) {
            File imageFile = new File(localPath);
            if (imageFile.exists() && this.mediaCache.get(fileMessageId) == null) {
                ThumbnailLoadTask existingTask = (ThumbnailLoadTask)this.mediaCache.tasks
                        .get(fileMessageId);
                if (existingTask == null) {
                    DisplayMetrics metrics = ChatActivity.this.getResources()
                            .getDisplayMetrics();
                    // The screen width in pixels is given to the task, along with the file and the
                    // message id the result is cached under.
                    ThumbnailLoadTask task = new ThumbnailLoadTask(metrics.widthPixels, imageFile, fileMessageId);
                    task.callback = new ChatMediaCallback(this);
                    // The task is registered before it executes, so a second call for the same id
                    // in the meantime finds it and does not start a duplicate.
                    this.mediaCache.tasks.put(fileMessageId, task);
                    task.execute(new Void[0]);
                }
            }
        }

    }

    /**
     * Each upload gets a fresh random message id. FileChunkCountTask works out the chunk count in
     * the background and then hands the file and id to ChatFileCallback, which carries the upload
     * on.
     */
    public final void uploadImage(File imageFile) {
        String fileMessageId = UUID.randomUUID().toString();
        // The manager config's enabled flag is passed to the chunk counter as its second argument.
        boolean hasExtraData = this.getChatManager()
                .config.enabled;
        FileChunkCountTask chunkCountTask = new FileChunkCountTask(imageFile, hasExtraData);
        chunkCountTask.listener = new ChatFileCallback(this, imageFile, fileMessageId);
        chunkCountTask.execute(new Void[0]);
    }

    /**
     * Only a BANNER-type ad holds a load future, a connector and an executor. Each is cancelled or
     * shut down and then set to null so a repeated call finds nothing left to stop.
     */
    public final void destroyReelAd() {
        AdView reelAdView = this.reelAdView;
        if (reelAdView != null) {
            if (reelAdView.type == AdType.BANNER) {
                Future loadFuture = reelAdView.future;
                if (loadFuture != null) {
                    loadFuture.cancel(true);
                    reelAdView.future = null;
                }
                AdClient connector = reelAdView.connector;
                if (connector != null && connector.isRunning()) {
                    reelAdView.connector.cancel();
                }
                // The connector is dropped whether or not it was still running.
                reelAdView.connector = null;
                ExecutorService executor = reelAdView.executor;
                if (executor != null) {
                    executor.shutdown();
                    try {
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Neither wait blocks the calling thread: a task still running is
                        // interrupted by shutdownNow and left to end on its own.
                        if (!executor.awaitTermination(0L, unit)) {
                            reelAdView.executor.shutdownNow();
                            reelAdView.executor.awaitTermination(0L, unit);
                        }
                    } catch (InterruptedException e) {
                        reelAdView.executor.shutdownNow();
                        Thread.currentThread().interrupt();
                    }
                    reelAdView.executor = null;
                }
            }
            // The view reference is dropped and the container cleared even when the ad is not a
            // BANNER, so such an ad is still detached.
            this.reelAdView = null;
            this.adContainer.removeAllViewsInLayout();
        }

    }

    /**
     * Builds the user's own profile and the wanted-partner preferences and sends one SelectFriend
     * request. The same language goes in both parts, and the ages are narrowed to bytes. The
     * answer arrives later in onSelectFriend.
     */
    public final void requestFriendSearch() {
        ProfileData profileData = new ProfileData();
        ProfileData.setGender(profileData, this.profileSex);
        ProfileData.setAge(profileData, (byte)this.userAge);
        ProfileData.setLang(profileData, this.language);
        PrefData prefData = new PrefData();
        PrefData.setGender(prefData, this.searchSex);
        PrefData.setAgeStart(prefData, (byte)this.searchAgeStart);
        PrefData.setAgeEnd(prefData, (byte)this.searchAgeEnd);
        PrefData.setLang(prefData, this.language);
        Connection connection = this.getConnector()
                .connection;
        connection.send(null, new SelectFriendPack(
                new SelectFriendPack.Request(connection.userId, profileData, prefData)));
    }

    /**
     * Sets the action bar title to the friend's name and decides whether the input widgets are
     * usable. A removed friend gets a fixed subtitle and disabled input. An online friend gets its
     * status subtitle and enabled input. Otherwise the subtitle is set again and the typing
     * indicator stopped. An unknown id falls through to disabled input.
     */
    public final void updateChatStatus() {
        Friend friend = this.getFriendStore()
                .get(this.interlocutorId);

        if (friend != null) {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                String friendName = friend.getName();
                actionBar.setTitle(friendName);
            }

            if (friend.isRemoved()) {
                if (actionBar != null) {
                    actionBar.setSubtitle(2131755243);
                }

                this.setInputEnabled(false);
                return;
            }

            if (actionBar != null) {
                actionBar.setSubtitle(friend.getStatusRes());
            }

            if (friend.isOnline()) {
                this.setInputEnabled(true);
                return;
            }

            // Reached only for a stored, not removed friend who is offline; the subtitle set just
            // above is overwritten here.
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setSubtitle(2131755226);
            }

            UiDelayTask indicator = this.typingNotifier;
            if (indicator != null && indicator.running) {
                indicator.running = false;
            }
        }

        this.setInputEnabled(false);
    }

    /**
     * The single switch between the two modes: with an interlocutor it redraws the status and
     * loads history; without one it shows the searching title and spinner, locks input and sends a
     * search request.
     */
    public final void refreshInterlocutor() {
        if (this.hasInterlocutor()) {
            this.updateChatStatus();
            this.loadMessageHistory();
        } else {
            if (this.getSupportActionBar() != null) {
                ActionBar appBar = this.getSupportActionBar();
                String searchTitle = this.getString(2131755269);
                appBar.setTitle(searchTitle);
            }

            this.progressView.setVisibility(View.VISIBLE);
            this.setInputEnabled(false);
            this.requestFriendSearch();
        }

    }

    /**
     * Reads the launch or new-intent extras. A missing "toUserId" yields 0 from getLong, which
     * puts the screen in search mode. Shared text only prefills the input and is not sent.
     */
    public final void handleShareIntent(Bundle extras) {
        if (extras != null) {
            this.interlocutorId = extras.getLong("toUserId");
            String shareMessage = extras.getString("shareText");
            if (shareMessage != null) {
                this.messageInput.setText(shareMessage);
            }

            Uri singleImage = extras.getParcelable("shareImage");
            if (singleImage != null) {
                try {
                    // The helper is created lazily on first use and then reused for every image in
                    // this and later calls.
                    if (this.imageFileHelper == null) {
                        this.imageFileHelper = new ImageFileHelper(this);
                    }

                    File imageFile = this.imageFileHelper.copyToFile(singleImage);
                    this.uploadImage(imageFile);
                } catch (Exception e) {
                    // A failed copy or upload start only shows a toast; the remaining images are
                    // still processed.
                    Toast.makeText(this, 2131755100, Toast.LENGTH_LONG).show();
                }
            }

            // Each image in the list is copied and uploaded on its own, and null entries are
            // skipped, so one bad item does not stop the rest.
            ArrayList imageList = extras.getParcelableArrayList("shareImages");
            if (imageList != null) {
                Iterator iterator = imageList.iterator();

                while(iterator.hasNext()) {
                    Uri imageUri = (Uri)iterator.next();
                    if (imageUri != null)
                        try {
                            if (this.imageFileHelper == null) {
                                this.imageFileHelper = new ImageFileHelper(this);
                            }

                            File imageFile = this.imageFileHelper.copyToFile(imageUri);
                            this.uploadImage(imageFile);
                        } catch (Exception e) {
                            Toast.makeText(this, 2131755100, Toast.LENGTH_LONG)
                                    .show();
                        }
                }
            }

            // Gives the action bar a name and online subtitle from the bundle right away, before
            // the friend data is read from the store. An "online" value of 1 picks one subtitle
            // and any other value picks the other.
            Bundle externalBundle = extras.getBundle("ext_search_bundle");
            if (externalBundle != null) {
                ActionBar actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    String friendName = externalBundle.getString("name");
                    actionBar.setTitle(friendName);
                    int onlineStatus = externalBundle.getInt("online");
                    boolean isOnline = onlineStatus == 1;
                    actionBar.setSubtitle(isOnline ?
                            2131755234 : 2131755226);
                }
            }
        }

    }

    /**
     * Does nothing while disconnected. With maxRetries of 3, calls made at counts 0, 1 and 2
     * schedule a retry, and the fourth call shows the dialog instead.
     */
    public final void scheduleFriendSearchRetry() {
        if (this.getConnector().isConnected()) {
            if (this.retryCount++ < this.maxRetries) {
                this.retryTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public final void run() {
                        // The task runs on the Timer's own thread and checks hasInterlocutor
                        // again, so a match that arrived during the delay cancels this search.
                        ChatActivity chat = ChatActivity.this;
                        if (!chat.hasInterlocutor()) {
                            chat.requestFriendSearch();
                        }

                    }
                };
                // The delay in milliseconds comes from an integer resource; each retry creates a
                // new Timer that is stored in retryTimer so other methods can cancel it.
                this.retryTimer.schedule(task, this.getResources().getInteger(2131361852));
            } else {
                // A give-up dialog that is already showing is not stacked with a second one; the
                // dialog cannot be cancelled by touch or back, only through its two buttons.
                if (this.activeDialog == null || !this.activeDialog.isShowing()) {
                    this.activeDialog = (new AlertDialog.Builder(this))
                            .setMessage(2131755268)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new RetrySearchListener(this))
                            .setNeutralButton(android.R.string.cancel, new CancelSearchListener(this))
                            .show();
                }

                // In the background the user also gets a notification that the search needs
                // attention.
                if (!this.resumed) {
                    this.notifyUserEvent();
                }
            }

        }
    }

    /**
     * Tells the server this user has stopped searching; callers send it only when no interlocutor
     * is set.
     */
    public final void sendUserEnd() {
        Connection connection = this.getConnector()
                .connection;
        connection.send(null, new UserEndPack(new UserEndPack.Request(connection.userId)));
    }

    @Override
    public final void onBackPressed() {
        // When the activity was started for a result by ShareActivity, back just reports RESULT_OK
        // and finishes, leaving the retry timer and the search untouched.
        boolean openedFromShare = this.getCallingActivity() != null
                && this.getCallingActivity().getClassName().equals(ShareActivity.class
                .getName());
        if (openedFromShare) {
            this.setResult(RESULT_OK);
            this.finish();
        } else {
            super.onBackPressed();
            // Stops pending retries and, in search mode, ends the search on the server so the user
            // is no longer matched.
            if (this.retryTimer != null) {
                this.retryTimer.cancel();
                this.retryTimer = null;
            }

            if (!this.hasInterlocutor()) {
                this.sendUserEnd();
            }
        }

    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            case R.id.image:
                // Without storage permission the menu item only requests it; the user has to tap
                // the item again after granting.
                if (StoragePermission.isGranted(this)) {
                    // The internal media picker is tried first, and the external one only if no
                    // app handles it. The toast appears only when both launches fail.
                    boolean tryExternal = true;

                    try {
                        this.pickImageLauncher.launch((new Intent("android.intent.action.PICK",
                                MediaStore.Images.Media.INTERNAL_CONTENT_URI)));
                        tryExternal = false;
                    } catch (ActivityNotFoundException ignored) {
                    }

                    if (tryExternal) {
                        try {
                            this.pickImageLauncher.launch((new Intent("android.intent.action.PICK",
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, 2131755108, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    StoragePermission.request(this);
                }

                return true;
            case R.id.capture_image:
                if (StoragePermission.isGranted(this)) {
                    try {
                        // An empty row is inserted into the external image store to get a URI the
                        // camera app writes the photo to. The URI is kept in cameraImageUri for
                        // the result callback and the saved state.
                        ContentValues values = new ContentValues();
                        this.cameraImageUri = this.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra("output", this.cameraImageUri);
                        intent.putExtra("android.intent.extra.videoQuality", 1);
                        this.captureImageLauncher.launch(intent);
                    } catch (Exception e) {
                        // Any failure, including the insert or the launch, only shows a short
                        // toast.
                        Toast.makeText(this, 2131755053, Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    StoragePermission.request(this);
                }

                return true;
            case R.id.edit_interlocutor_name:
                Friend friend = this.getFriendStore()
                        .get(this.interlocutorId);
                InputDialog nameDialog = new InputDialog(this, 2131755259);
                nameDialog.input.setInputType(8193);
                nameDialog.setText(friend.getName());
                nameDialog.listener = new RenameInterlocutorListener(this, friend);
                // Each dialog is shown only when its helper actually created a Dialog.
                Dialog renameWindow = nameDialog.dialog;
                if (renameWindow != null) {
                    renameWindow.show();
                }

                return true;
            case R.id.interlocutor_info:
                String infoText = this.getString(2131755086);
                ConfirmDialog infoDialog = new ConfirmDialog(this, infoText);
                infoDialog.listener = new InterlocutorInfoListener(this);
                Dialog infoWindow = infoDialog.dialog;
                if (infoWindow != null) {
                    infoWindow.show();
                }

                return true;
            case R.id.clear_chat:
                String confirmMsg = this.getString(2131755085);
                ConfirmDialog clearDialog = new ConfirmDialog(this, confirmMsg);
                clearDialog.listener = new ClearChatListener(this);
                Dialog clearWindow = clearDialog.dialog;
                if (clearWindow != null) {
                    clearWindow.show();
                }

                return true;
            case R.id.block_interlocutor:
                String blockMsg = this.getString(2131755084);
                ConfirmDialog blockDialog = new ConfirmDialog(this, blockMsg);
                blockDialog.listener = new BlockInterlocutorListener(this);
                Dialog blockWindow = blockDialog.dialog;
                if (blockWindow != null) {
                    blockWindow.show();
                }

                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URI is stored as a string and only when a capture is pending.
        if (this.cameraImageUri != null) {
            outState.putString("sr_camera_image_uri", this.cameraImageUri.toString());
        }

    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A URI already set on this instance is kept over the saved one.
        if (this.cameraImageUri == null) {
            if (savedInstanceState.getString("sr_camera_image_uri") != null) {
                this.cameraImageUri = Uri.parse(savedInstanceState.getString("sr_camera_image_uri"));
            }

        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Ends the running search, if any, before the new extras can switch to another
        // interlocutor.
        if (!this.hasInterlocutor()) {
            this.sendUserEnd();
        }

        // The extras are read before refreshInterlocutor so a new "toUserId" decides which mode is
        // shown.
        this.handleShareIntent(intent.getExtras());
        this.refreshInterlocutor();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.themeMode = ThemeUtils.getThemeMode(this);
        // The theme must be set before super.onCreate and setContentView for the views to pick it
        // up.
        this.setTheme(this.themeMode == 1 ? 2131820553 : 2131820552);
        super.onCreate(savedInstanceState);
        this.setContentView(2131492895);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        this.profileSex = ChatSettings.getGenderCode(this);
        this.userAge = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("age", 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        String defaultLang = Locale.getDefault().getLanguage();
        // The saved language wins; without one the device language is used when supported,
        // otherwise "en", as in the field initializer.
        this.language = prefs.getString("lang", LanguageList.supportedCodes.contains(defaultLang) ? defaultLang : "en");

        this.searchSex = ChatSettings.getSearchSex(this);
        this.searchAgeStart = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("search_age_start", 0);
        this.searchAgeEnd = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("search_age_end", 0);
        this.bindViews();
        ChatApplication chatApplication = (ChatApplication)this.getApplication();
        this.mediaCache = chatApplication.imageCache;
        this.adContainer = (LinearLayout)this.findViewById(R.id.ad_container);
        this.messageList = (ListView)this.findViewById(R.id.message_list_view);
        this.attachButton = (ImageView)this.findViewById(R.id.attach_image);
        this.messageInput = (EditText)this.findViewById(R.id.message_input);
        this.messageInput.addTextChangedListener(this);
        this.sendButton = (ImageView)this.findViewById(R.id.send_button);
        this.progressView = (ProgressView)this.findViewById(R.id.progress_view);
        // The typing throttle interval, the indicator delay and the retry limit all come from
        // integer resources.
        this.typingIntervalMs = this.getResources()
                .getInteger(2131361854);
        this.typingNotifier = new UiDelayTask(this.getResources().getInteger(2131361851), this);
        this.maxRetries = this.getResources()
                .getInteger(2131361836);
        MessageAdapter adapter = new MessageAdapter(this, this.getChatManager(), this.getConnector()
                .connection, this.mediaCache, this.getFriendStore());
        adapter.callback = new MessageAdapterCallback(this);
        SharedPreferences messagePrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Whether message timestamps are shown is read once here from preferences.
        adapter.showTime = messagePrefs.getBoolean("show_messages_timestamp", false);
        this.messageAdapter = adapter;

        try {
            // Every data change scrolls the list to the last row; on an empty adapter this selects
            // position -1. Any exception from registering the observer is ignored.
            this.messageAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    ChatActivity.this.messageList
                            .setSelection(ChatActivity.this.messageAdapter.getCount() - 1);
                }
            });
        } catch (Exception ignored) {
        }

        this.messageList.setAdapter(this.messageAdapter);
        this.messageList.setOnScrollListener(new ChatScrollListener(this));
        // Registers a file-event listener under the key "chat"; onDestroy removes it under the
        // same key. Both callbacks post to the UI thread because the events may arrive from
        // another thread.
        this.getChatManager()
                .actionCache.queueAction("chat", new FileEventListener(false) {
                    @Override
                    public void onFileReady(String messageId) {
                        ChatActivity.this.runOnUiThread(new ListenerDataRunnable(4, ChatActivity.this, messageId));
                    }

                    @Override
                    public void onChanged() {
                        ChatActivity.this.runOnUiThread(new ListenerRunnable(ChatActivity.this, 4));
                    }
                });
        // Share extras are handled before refreshInterlocutor so the chosen interlocutor, or its
        // absence, decides the starting mode.
        this.handleShareIntent(this.getIntent()
                .getExtras());
        this.refreshInterlocutor();
        RelativeLayout bottomBar = (RelativeLayout)this.findViewById(R.id.bottom_bar);
        // The bottom bar, attach icon, input field and send icon are styled from theme entries for
        // the current theme mode.
        bottomBar.setBackground(ThemeStyles.getDrawable(this, 14, this.themeMode));
        bottomBar.setDrawingCacheEnabled(true);
        bottomBar.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        this.attachButton.setImageDrawable(ThemeStyles.getDrawable(this, 15, this.themeMode));
        this.messageInput.setBackground(ThemeStyles.getDrawable(this, 11, this.themeMode));
        this.messageInput.setTextColor(ThemeStyles.getColor(this, 29, this.themeMode));
        this.sendButton.setImageDrawable(ThemeStyles.getDrawable(this, 16, this.themeMode));
        SharedPreferences screenPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Keeps the screen on only when the preference asks for it and clears the flag otherwise,
        // so a changed setting is applied on each creation.
        if (screenPrefs.getBoolean("keep_screen_on", false)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Both launchers are registered during onCreate, since registerForActivityResult must be
        // called before the activity is started.
        ActivityResultContracts.StartActivityForResult pickImageContract = new ActivityResultContracts.StartActivityForResult();
        this.pickImageLauncher = this.registerForActivityResult(pickImageContract, new PickImageResultCallback(this));
        ActivityResultContracts.StartActivityForResult captureContract = new ActivityResultContracts.StartActivityForResult();
        this.captureImageLauncher = this.registerForActivityResult(captureContract, new ChatActivityResultCallback(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.cancelNotifications();
        // Cancels the notification for the open chat, keyed by the interlocutor id truncated to an
        // int.
        this.cancelNotification((int)this.interlocutorId);
        this.messageAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPause() {
        // Only a BANNER ad's pending load and running connector are cancelled; the view itself
        // stays and is not removed here.
        AdView reelAdView = this.reelAdView;
        if (reelAdView != null && reelAdView.type == AdType.BANNER) {
            Future loadFuture = reelAdView.future;
            if (loadFuture != null) {
                loadFuture.cancel(true);
                reelAdView.future = null;
            }
            AdClient connector = reelAdView.connector;
            if (connector != null && connector.isRunning()) {
                reelAdView.connector.cancel();
            }
        }

        if (this.googleAdView != null) {
            this.googleAdView.pause();
        }

        super.onPause();
    }

    /**
     * Every resume builds a new MediatorListener and connects its ad client. The GetMediatorPack
     * handler registered on the transport passes answers to ChatMediatorListener.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MediatorListener task = new MediatorListener(this);
        task.uid = this.getString(2131755253);
        task.config = AdConfig.get();
        ChatMediatorListener listener = new ChatMediatorListener(this);
        String uid = task.uid;
        // An empty or missing uid string throws IllegalArgumentException after super.onResume has
        // already run.
        if (uid != null && !uid.isEmpty()) {
            if (task.client == null) {
                task.client = new AdClient(task.context, new AdClient.Dispatcher(),
                        new AdClient.Transport(new Endpoint("pelritor.net", 8022),
                                new AdClient.Encoder(),
                                new AdClient.Decoder()));
            }

            AdClient client = task.client;
            client.transport.handlers.register(GetMediatorPack.class,
                    new MediatorResponseHandler(listener, client));
            client.listener = new MediatorConnectionListener(task, client);
            client.connect();
        } else {
            throw new IllegalArgumentException("UID isn't specified");
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the "chat" file-event listener registered in onCreate, so events are not
        // delivered to this finished activity.
        this.getChatManager()
                .actionCache.pendingActions.remove("chat");
        // An unfinished search is ended and its retry timer stopped before the ads are released.
        if (!this.hasInterlocutor()) {
            this.sendUserEnd();
        }
        if (this.retryTimer != null) {
            this.retryTimer.cancel();
            this.retryTimer = null;
        }

        this.destroyAds();
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(2131558400, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The items for the interlocutor appear only when there is an interlocutor whose stored
        // record is neither removed nor profile-removed.
        boolean hasInterlocutor = this.hasInterlocutor();
        Friend friend = this.getFriendStore()
                .get(this.interlocutorId);

        boolean interlocutorReady;
        if (friend != null && !friend.isRemoved() && !friend.isProfileRemoved()) {
            interlocutorReady = true;
        } else {
            interlocutorReady = false;
        }

        MenuItem item;
        if (hasInterlocutor && interlocutorReady) {
            item = menu.findItem(R.id.edit_interlocutor_name);
            FriendStore store = this.getFriendStore();
            // Renaming is offered only when the friend is in the store's map, and clearing only
            // when there are messages to clear.
            item.setVisible(store.friends.items.containsKey(this.interlocutorId));
            item = menu.findItem(R.id.clear_chat);
            item.setVisible(this.messageAdapter.getCount() > 0);
            menu.findItem(R.id.interlocutor_info).setVisible(true);
            menu.findItem(R.id.block_interlocutor).setVisible(true);
        } else {
            menu.findItem(R.id.edit_interlocutor_name).setVisible(false);
            menu.findItem(R.id.clear_chat).setVisible(false);
            menu.findItem(R.id.interlocutor_info).setVisible(false);
            menu.findItem(R.id.block_interlocutor).setVisible(false);
        }

        boolean networkConnected = this.getConnector()
                .isConnected();
        item = menu.findItem(R.id.attach);
        item.setIcon(ThemeStyles.getDrawable(this, 18, this.themeMode));
        // The short-circuit makes friend.isOnline() run only after interlocutorReady, so friend is
        // non-null there. Attach is enabled only when connected and the interlocutor is online.
        item.setEnabled(hasInterlocutor && interlocutorReady && networkConnected && friend.isOnline());
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Releases all three ad kinds; each method checks its own view, so calling this with no ads
     * shown is harmless.
     */
    public final void destroyAds() {
        this.destroyReelAd();
        this.destroyYandexBanner();
        this.destroyGoogleAd();
    }

    public final void destroyYandexBanner() {
        if (this.yandexBannerView != null) {
            // The view is destroyed and its field set to null before the shared container is
            // emptied, so a repeated call does nothing.
            this.yandexBannerView.destroy();
            this.yandexBannerView = null;
            this.adContainer.removeAllViewsInLayout();
        }

    }

    public final void destroyGoogleAd() {
        if (this.googleAdView != null) {
            this.googleAdView.destroy();
            this.googleAdView = null;
            this.adContainer.removeAllViewsInLayout();
        }

    }

    /**
     * Opens the smiley picker with this activity as its listener, so the choice arrives in
     * onSmileSelected.
     */
    public void onInsertSmile(View view) {
        SmileDialog smileDialog = new SmileDialog(this);
        smileDialog.listener = this;
        Dialog dialog = smileDialog.dialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    public final void onSmileSelected(String smile) {
        // Replaces the current selection with the smiley, or inserts it at the cursor. A negative
        // selection index is clamped to 0, so the smiley then goes to the start of the text.
        this.messageInput.getText().replace(Math.max(this.messageInput.getSelectionStart(), 0),
                Math.max(this.messageInput.getSelectionEnd(), 0), smile);
    }

    /**
     * Redraws only the visible row holding the given message id and stops at the first match. Rows
     * that are off screen are not touched because they are bound again when scrolled into view.
     */
    public final void refreshMessageView(String messageId) {
        int firstPosition = this.messageList.getFirstVisiblePosition();
        int lastPosition = this.messageList.getLastVisiblePosition();

        for (int position = firstPosition; position <= lastPosition; position++) {
            // The count check skips positions beyond the adapter's items before getItemAtPosition
            // is read as a ChatAction.
            if (this.messageList.getAdapter()
                    .getCount() > position && messageId.equals(((ChatAction)this.messageList.getItemAtPosition(position))
                    .getMessageId())) {
                // Child views are indexed from the first visible row. For example, with first
                // visible position 10, position 12 is child 2, which getView rebinds in place.
                View view = this.messageList.getChildAt(position - firstPosition);
                this.messageList.getAdapter()
                        .getView(position, view, this.messageList);
                break;
            }
        }
    }

    public final boolean hasInterlocutor() {
        return this.interlocutorId != 0L;
    }

    @Override
    public final void requestFriends() {
        super.requestFriends();
        this.refreshInterlocutor();
    }

    @Override
    public final void onFriendStatusChanged(long friendId) {
        this.updateChatStatus();
    }

    @Override
    public final void onFriendsChanged() {
        this.updateChatStatus();
    }

    @Override
    public final void onNewMessage(long interlocutorId) {
        // A notification is raised unless the message belongs to the open chat and the activity is
        // in the foreground.
        if (interlocutorId != this.interlocutorId || !this.resumed) {
            this.notifyNewMessage(interlocutorId);
        }

    }

    public final void setInputEnabled(boolean enabled) {
        this.attachButton.setEnabled(enabled);
        this.messageInput.setEnabled(enabled);
        this.sendButton.setEnabled(enabled);
        // Invalidating the menu makes onPrepareOptionsMenu check again whether the menu items are
        // visible and enabled.
        this.supportInvalidateOptionsMenu();
    }

    public final void loadMessageHistory() {
        this.progressView.setVisibility(View.VISIBLE);
        // When loadChat returns true the progress view stays visible and the adapter is not
        // refreshed here.
        boolean loading = this.messageAdapter.loadChat(this.interlocutorId);
        if (!loading) {
            this.progressView.setVisibility(View.GONE);
            // The list is refreshed and the spinner hidden at once only when the history was not
            // left loading.
            this.messageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field sends nothing; a typing notice is sent only for non-empty text.
        if (s.length() > 0) {
            long now = System.currentTimeMillis();
            // The check is strict, so at least typingIntervalMs must pass between notices. With an
            // interval of 3000 and a notice at 10000, a keystroke at 12000 sends nothing and one
            // at 13001 sends. The first keystroke always sends because lastTypingSentAt starts at
            // 0.
            if (this.lastTypingSentAt + this.typingIntervalMs < now) {
                this.lastTypingSentAt = now;
                Connection connection = this.getConnector()
                        .connection;
                long toUserId = this.interlocutorId;
                connection.send(null, new TextInputPack(
                        new TextInputPack.Request(connection.userId, toUserId)));
            }
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {}

    public void onSend(View view) {
        String message = this.messageInput.getText().toString();
        // Only the empty string is skipped; whitespace-only text is still sent.
        if (!message.isEmpty()) {
            String messageId = UUID.randomUUID().toString();
            // The action is stored under the same random id before the network send, so the stored
            // message and SendTextCallback refer to the same message.
            this.getChatManager().actionCache.storeAction(this.interlocutorId, new SendTextAction(this
                    .getConnector().connection.userId, messageId, message, 0));
            this.getConnector().connection.sendText(this.interlocutorId, messageId, message,
                    new SendTextCallback(this));
            // The input is cleared right after the send call, without waiting for its outcome.
            this.messageInput.setText("");
        }

    }
}
