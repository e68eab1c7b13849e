/*
 * Links chat screens to one connector, chat service and friend store, all held by the application
 * object. On start it installs a friend-store listener, reapplies the last hello status, registers
 * a handler for each numbered pack type on the connector's router, and binds a connectivity
 * receiver. On stop it unregisters that receiver. Connection events drive a handshake: a hello
 * carrying an installation id goes out, and its reply sets the user id, flushes queued packs,
 * requests friends and shows any update or blocked dialog. Text and file packs are stored through
 * the service's action cache and confirmed, and file chunks are CRC-checked, collected and written
 * out once all have arrived.
 */
package ru.seldaren.android.anonymouschat;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import mobi.reelchat.connector.android.client.ConnectivityReceiver;

import ru.seldaren.android.anonymouschat.friend.model.Friend;
import ru.seldaren.android.anonymouschat.handler.action.ReceiveFileAction;
import ru.seldaren.android.anonymouschat.handler.action.ReceiveTextAction;
import ru.seldaren.anonchat.connector.pack.impl.DeleteFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;
import ru.seldaren.anonchat.connector.pack.impl.FileConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemPack;
import ru.seldaren.anonchat.connector.pack.impl.FilePack;
import ru.seldaren.anonchat.connector.pack.impl.GetFriendsPack;
import ru.seldaren.anonchat.connector.pack.impl.HiPack;
import ru.seldaren.anonchat.connector.pack.impl.PingPack;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.TextConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.TextInputPack;
import ru.seldaren.anonchat.connector.pack.impl.TextPack;
import ru.seldaren.anonchat.connector.pack.impl.UserNetworkStatusPack;
import ru.seldaren.anonchat.connector.pack.impl.UserStatusPack;
import ru.seldaren.anonchat.connector.pack.impl.UsersOnlinePack;
import ru.seldaren.anonchat.connector.pack.impl.data.NetStatusData;

import unnamed.AttachmentListener;
import unnamed.BasePack;
import unnamed.BlockedDialogListener;
import unnamed.CancelUpdateListener;
import unnamed.ChatActionCache;
import unnamed.ChatService;
import unnamed.ChunkCacheTask;
import unnamed.ChunkUploadListener;
import unnamed.Connector;
import unnamed.ConnectorBinder;
import unnamed.ConnectorHolder;
import unnamed.ConnectionHost;
import unnamed.ConnectionListener;
import unnamed.Connection;
import unnamed.Notifier;
import unnamed.FileCache;
import unnamed.FileStorage;
import unnamed.FilePaths;
import unnamed.FriendStore;
import unnamed.FriendStoreHolder;
import unnamed.FriendStoreListener;
import unnamed.FriendsListHandler;
import unnamed.InstallationId;
import unnamed.MediaScanCallback;
import unnamed.NeedUpdateListener;
import unnamed.PackCallback;
import unnamed.PackData;
import unnamed.ProgressRunnable;
import unnamed.ResponseEnvelope;
import unnamed.ResultHandler;
import unnamed.SenderAware;
import unnamed.SessionHandle;
import unnamed.StatusRunnable;
import unnamed.ThemeStyles;
import unnamed.ThemeUtils;
import unnamed.UpdateListener;

public abstract class ConnectorActivity extends AppCompatActivity implements ConnectorHolder, ConnectionListener, ConnectionHost, AttachmentListener, FriendStoreHolder {

    /**
     * Filled in by bindViews(). onStateChanged and onEvent dereference these views directly, so
     * bindViews() must have run before the connector reports anything to this activity.
     */
    public LinearLayout progressLayout;
    public TextView statusText;
    public Button actionButton;
    /**
     * True between onResume and onPause and false otherwise; nothing in this class reads it.
     */
    public boolean resumed;

    /**
     * Each dialog is kept so its show method can skip a second copy while one is showing, and so
     * onSaveInstanceState can record and dismiss it.
     */
    public AlertDialog recommendUpdateDialog;
    public AlertDialog needUpdateDialog;
    public AlertDialog blockedDialog;
    /**
     * Non-null only between registration in onStart and onStop. The null check in onStart also
     * keeps ConnectorBinder.bind from running again while a receiver is registered.
     */
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Status from the last hello reply, 0 until one arrives. handleState maps 1 to 4 to a toast or
     * dialog, and requestFriends skips the request when it is 3. Only status 1 is reset to 0 after
     * handling, so 2, 3 and 4 are shown again on every onStart.
     */
    public int helloStatus = 0;

    public void onDisconnected() {
    }

    public void onConnected() {
    }

    /**
     * The store comes from the application object, so clearing it empties the friend list that
     * every screen sees.
     */
    public void clearFriendState() {
        getFriendStore().clear();
    }

    public final void cancelNotification(int id) {
        ((ChatApplication) getApplication()).notifier.notificationManager.cancel(id);
    }

    /**
     * Cancels the two fixed ids used by notifyFriendEvent (1) and notifyUserEvent (2). Per-message
     * notifications are keyed by user id and stay in place.
     */
    public final void cancelNotifications() {
        Notifier notifier = ((ChatApplication) getApplication()).notifier;
        notifier.notificationManager.cancel(1);
        notifier.notificationManager.cancel(2);
    }

    /**
     * Reads the "notification_on_message" preference as an integer string, defaulting to "5". Mode
     * 1 means no notification, and any other mode is passed through to buildNotification. A
     * non-numeric stored value makes parseInt throw NumberFormatException.
     */
    public final void notifyNewMessage(long userId) {
        Notifier notifier = ((ChatApplication) getApplication()).notifier;
        int mode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(notifier.context)
                .getString("notification_on_message", String.valueOf(5)));
        if (mode != 1) {
            // The text needs the friend's name, so a message from someone not in the friend list
            // produces no notification.
            Friend friend = notifier.friends.find(userId);
            if (friend != null) {
                String name = friend.getName();
                String text = notifier.context.getString(2131755209, name);
                Intent intent = new Intent(notifier.context, ChatActivity.class);
                intent.putExtra("toUserId", userId);
                // Intent.filterEquals compares the action but not extras, so a time-based action
                // keeps intents for different senders from counting as equal.
                intent.setAction(Long.toString(System.currentTimeMillis()));
                // The id is the user id cast to int, so each sender gets one notification that the
                // next message from them replaces; for example, user 7 always uses id 7.
                notifier.notificationManager.notify((int) userId,
                        notifier.buildNotification(mode, text, intent, "notification_on_message"));
            }
        }
    }

    /**
     * Shares the "notification_on_user" preference with notifyFriendEvent. The fixed id 2 makes
     * each new event replace the last, and the intent carries no target user.
     */
    public final void notifyUserEvent() {
        Notifier notifier = ((ChatApplication) getApplication()).notifier;
        int mode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(notifier.context)
                .getString("notification_on_user", String.valueOf(5)));
        if (mode != 1) {
            String text = notifier.context.getString(2131755268);
            Intent intent = new Intent(notifier.context, ChatActivity.class);
            notifier.notificationManager.notify(2,
                    notifier.buildNotification(mode, text, intent, "notification_on_user"));
        }
    }

    /**
     * Uses fixed id 1, so only the most recent friend event is shown and its intent opens that
     * friend's chat.
     */
    public final void notifyFriendEvent(long userId, String name) {
        Notifier notifier = ((ChatApplication) getApplication()).notifier;
        int mode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(notifier.context)
                .getString("notification_on_user", String.valueOf(5)));
        if (mode != 1) {
            String text = notifier.context.getString(2131755211, name);
            Intent intent = new Intent(notifier.context, ChatActivity.class);
            intent.putExtra("toUserId", userId);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            notifier.notificationManager.notify(1,
                    notifier.buildNotification(mode, text, intent, "notification_on_user"));
        }
    }

    public void onUsersOnline(int value) {
    }

    /** A message came from userId; each screen decides whether to notify. */
    public void onNewMessage(long userId) {
    }

    /** Connected and said hello: the server knows who we are. */
    public boolean isReady() {
        // The sender's userId is assigned from the hello reply in the handler for pack 2, so a
        // connected socket alone does not make the activity ready.
        return getConnector().isConnected() && getConnector().sender.userId != 0;
    }

    public void onSelectFriend(ResponseEnvelope responsePack) {
    }

    public void onTextInput(ResponseEnvelope responsePack) {

    }

    /**
     * onSaveInstanceState dismissed the old dialogs, so each show method builds a fresh one for
     * this instance.
     */
    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        if (inState.getBoolean("sr_recommend_to_update_dialog"))
            showRecommendUpdateDialog();
        if (inState.getBoolean("sr_need_to_update_dialog"))
            showNeedUpdateDialog();
        if (inState.getBoolean("sr_blocked_dialog"))
            showBlockedDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle inState) {
        super.onSaveInstanceState(inState);
        // Each dialog belongs to this activity's window, so it is dismissed here and a flag is
        // stored so the recreated activity can show it again.
        if (recommendUpdateDialog != null && recommendUpdateDialog.isShowing()) {
            inState.putBoolean("sr_recommend_to_update_dialog", true);
            recommendUpdateDialog.dismiss();
        }
        if (needUpdateDialog != null && needUpdateDialog.isShowing()) {
            inState.putBoolean("sr_need_to_update_dialog", true);
            needUpdateDialog.dismiss();
        }
        if (blockedDialog != null && blockedDialog.isShowing()) {
            inState.putBoolean("sr_blocked_dialog", true);
            blockedDialog.dismiss();
        }
    }

    /**
     * Not cancelable, so only the OK button closes it. The isShowing check keeps repeated status
     * packs or restores from stacking copies.
     */
    public final void showBlockedDialog() {
        if (blockedDialog != null && blockedDialog.isShowing()) {
            return;
        }
        blockedDialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.blocked_dialog).setPositiveButton(android.R.string.ok, new BlockedDialogListener()).show();
    }

    public final void showNeedUpdateDialog() {
        if (needUpdateDialog != null && needUpdateDialog.isShowing()) {
            return;
        }
        // Also non-cancelable; NeedUpdateListener gets this activity, while the blocked dialog's
        // listener gets nothing.
        needUpdateDialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.need_to_update_dialog).setPositiveButton(android.R.string.ok, new NeedUpdateListener(this)).show();
    }

    public final void showRecommendUpdateDialog() {
        if (recommendUpdateDialog != null && recommendUpdateDialog.isShowing()) {
            return;
        }
        // The only dialog of the three with a cancel button, handled by CancelUpdateListener with
        // this activity.
        recommendUpdateDialog = new AlertDialog.Builder(this).setCancelable(false)
                .setMessage(R.string.recommend_to_update_dialog)
                .setPositiveButton(android.R.string.ok, new UpdateListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelUpdateListener(this))
                .show();
    }

    @Override
    public final void onStateChanged(ConnectionHost.State state) {
        // Dispatches on ordinal(), so it depends on the declaration order of ConnectionHost.State.
        // The first two cases post runnables to the UI thread; the third changes views and calls
        // the onDisconnected hook directly.
        switch (state.ordinal()) {
            case 0:
                runOnUiThread(new StatusRunnable(this, 2));
                break;
            case 1:
                runOnUiThread(new ProgressRunnable(this, 3));
                break;
            case 2:
                progressLayout.setVisibility(View.VISIBLE);
                statusText.setText(R.string.connecting);
                actionButton.setVisibility(View.GONE);
                onDisconnected();
                break;
        }
    }

    public void onFriendStatusChanged(long friendId) {

    }

    public void onFriendsChanged() {
    }

    public void onNetworkStatusChanged(int status, long friendId) {
    }

    @Override
    public final void onEvent(ConnectionHost.Event event) {
        // Also dispatches on ordinal(). Case 0 registers the handlers again before showing the
        // reconnecting status, case 1 hides the progress bar and calls onConnected, and case 2
        // starts the handshake.
        switch (event.ordinal()) {
            case 0:
                registerPackHandlers(getConnector());
                progressLayout.setVisibility(View.VISIBLE);
                statusText.setText(R.string.reconnecting);
                actionButton.setVisibility(View.GONE);
                break;
            case 1:
                statusText.setText(R.string.connected);
                progressLayout.setVisibility(View.GONE);
                onConnected();
                break;
            case 2:
                String installationId;
                // The installation id is created once and cached for the process.
                synchronized (InstallationId.class) {
                    if (InstallationId.id == null) {
                        // Kept in the app's files directory so it survives restarts. It is created
                        // only when missing and then always read back from the file, so the cached
                        // value matches what is on disk. Any failure is rethrown unchecked.
                        File file = new File(getFilesDir(), "installation");
                        try {
                            if (!file.exists()) {
                                // A UUID string is plain ASCII, so getBytes() gives the same bytes
                                // under any default charset.
                                String uuid = UUID.randomUUID().toString();
                                FileOutputStream out = new FileOutputStream(file);
                                out.write(uuid.getBytes());
                                out.close();
                            }
                            InstallationId.id = InstallationId.readFile(file);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                    installationId = InstallationId.id;
                }
                // Both values are narrowed to fit the hello fields; a versionCode of 70000 becomes
                // the short 4464 (70000 minus 65536).
                byte xorCrc = (byte) getResources().getInteger(R.integer.xorcrc);
                short versionCode = (short) ((ChatApplication) getApplication()).versionCode;
                Connection sender = getConnector().sender;
                // Uses write(), the call the hello handler also uses to flush queued packs, rather
                // than send(), which the other handlers use once a user id exists.
                sender.write(null, new HiPack(new HiPack.Request(installationId, xorCrc, versionCode)));
                break;
        }
    }

    public final void registerPackHandlers(Connector connector) {
        // The connector and the chat service each keep one listener, so whichever activity
        // registered last receives the connection and message callbacks.
        connector.listener = this;
        getChatManager().attachmentListener = this;
        getChatManager().messageListener = this;
        // Answers a ping with a ping request that carries our user id.
        connector.router.handlers.register(1, new ResultHandler<Void, PingPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                Connection sender = getConnector().sender;
                sender.send(null, new PingPack(new PingPack.Request(sender.userId)));
            }
        });
        connector.router.handlers.register(2, new ResultHandler<Void, HiPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                HiPack.Response response = (HiPack.Response) data.response;
                // Kept so handleState and requestFriends, including calls from later onStart runs,
                // can act on it.
                helloStatus = response.getStatus();
                // The text and file handlers compare pack user ids against service.currentUserId,
                // so it must be set alongside the sender's id.
                getChatManager().currentUserId = response.getUserId();
                Connection sender = getConnector().sender;
                sender.userId = response.getUserId();
                // Packs queued before authorization are stamped with the user id and sent now.
                Iterator<Map.Entry<BasePack, PackCallback>> iterator = sender.pending.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<BasePack, PackCallback> entry = iterator.next();
                    BasePack key = entry.getKey();
                    PackCallback value = entry.getValue();
                    PackData owner = (PackData) key.request;
                    if (owner instanceof SenderAware) {
                        ((SenderAware) owner).setFromUserId(sender.userId);
                    }
                    sender.write(value, key);
                    // Removing through the iterator empties the pending map without a
                    // ConcurrentModificationException, so each queued pack is written once.
                    iterator.remove();
                }
                statusText.setText(R.string.connected);
                progressLayout.setVisibility(View.GONE);
                // Runs after the flush, so the friends request and any dialog follow the queued
                // packs.
                requestFriends();
                handleState();
            }
        });
        connector.router.handlers.register(16, new ResultHandler<Void, UsersOnlinePack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                // Passes the online count to the onUsersOnline hook, which does nothing unless a
                // subclass overrides it.
                onUsersOnline(((UsersOnlinePack.Response) data.response).getOnline());
            }
        });
        connector.router.handlers.register(15, new ResultHandler<Void, UserNetworkStatusPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                UserNetworkStatusPack.Response response = (UserNetworkStatusPack.Response) data.response;
                long fromUserId = response.getFromUserId();
                NetStatusData netStatusData = response.getNetStatusData();
                // Only friends already in the store are updated, and only when the status differs.
                // A status other than 0 or 1 leaves the friend unchanged but still reaches the
                // listener.
                if (netStatusData != null) {
                    byte status = netStatusData.getStatus();
                    long dateTime = netStatusData.getLastVisitDate();
                    FriendStore friendStore = getFriendStore();
                    Friend f = friendStore.friends.find(fromUserId);
                    if (f != null) {
                        if (f.getNetworkStatus() != status) {
                            switch (status) {
                                case 0:
                                    f.offline();
                                    // Only a positive last-visit date is stored and saved. Going
                                    // online changes the friend in memory without saving the
                                    // store.
                                    if (dateTime > 0l) {
                                        f.setLastVisitDate(dateTime);
                                        friendStore.save();
                                    }
                                    break;
                                case 1:
                                    f.online();
                                    break;
                            }
                            FriendStoreListener listener = friendStore.listener;
                            if (listener != null) {
                                listener.onNetworkStatusChanged(status, fromUserId);
                            }
                        }
                    }
                }
            }
        });
        connector.router.handlers.register(3, new ResultHandler<Void, SelectFriendPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                // Forwarded to hooks that do nothing here; subclasses that care override
                // onSelectFriend and onTextInput.
                onSelectFriend(data);
            }
        });

        connector.router.handlers.register(14, new ResultHandler<Void, DeleteFriendPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                long userId = getConnector().sender.userId;
                long fromUserId = ((DeleteFriendPack.Response) data.response).getFromUserId();
                long toUserId = ((DeleteFriendPack.Response) data.response).getToUserId();
                FriendStore friendStore;
                Friend friend;
                // We removed the other user: their open session is closed, their cached chat file
                // is deleted, and they are dropped from the store. A pack with equal from and to
                // ids matches neither branch.
                if (userId == fromUserId && userId != toUserId) {
                    ChatActionCache actionCache = getChatManager().actionCache;
                    SessionHandle handle = actionCache.sessions.remove(Long.valueOf(toUserId));
                    if (handle != null) {
                        handle.close();
                    }
                    // Each friend's chat history is kept in a cache file named "cht-" plus that
                    // friend's user id.
                    File file = new File(actionCache.cacheDir, "cht-" + toUserId);
                    if (file.exists()) {
                        file.delete();
                    }
                    friendStore = ConnectorActivity.this.getFriendStore();
                    friendStore.friends.items.remove(Long.valueOf(toUserId));
                    friendStore.save();
                    FriendStoreListener listener = friendStore.listener;
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
                // The other user removed us: the friend stays in the list but is flagged removed.
                // Saving and the listener call happen only the first time the flag is set.
                if (userId != fromUserId && userId == toUserId) {
                    friendStore = ConnectorActivity.this.getFriendStore();
                    friend = friendStore.friends.find(fromUserId);
                    if (friend != null && !friend.isRemoved()) {
                        friend.setRemoved(true);
                        friendStore.save();
                        FriendStoreListener listener = friendStore.listener;
                        if (listener != null) {
                            listener.onChanged();
                        }
                    }
                }
            }
        });

        connector.router.handlers.register(4, new ResultHandler<Void, TextInputPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                onTextInput(data);
            }
        });

        connector.router.handlers.register(18, new ResultHandler<Void, UserStatusPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                // Only status 1 shows the blocked dialog; any other value is ignored here.
                if (((UserStatusPack.Response) data.response).getStatus() == 1) {
                    showBlockedDialog();
                }
            }
        });

        connector.router.handlers.register(5, new ResultHandler<TextPack.Request, TextPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                ChatService service = getChatManager();
                TextPack.Request request = (TextPack.Request) data.request;
                TextPack.Response response = (TextPack.Response) data.response;
                // The request side holds a message addressed to us. storeAction returns false when
                // nothing new was stored, and then the unread count and listener are skipped.
                if (service.currentUserId != request.getFromUserId() && service.currentUserId == request.getToUserId()
                        && request.getMessageId() != null) {
                    long fromUserId = request.getFromUserId();
                    // A null text is stored as an empty string, so the action always has non-null
                    // text.
                    String text = request.getText() != null ? request.getText() : "";
                    if (service.actionCache.storeAction(fromUserId, new ReceiveTextAction(fromUserId, request.getMessageId(), text))) {
                        service.unreadCounter.increment(fromUserId);
                        service.messageListener.onNewMessage(fromUserId);
                    }
                    // The confirm is sent even when storeAction() returns false, so a repeated delivery is
                    // still acknowledged; only the unread count and the listener depend on the
                    // store.
                    Connection sender = service.sender;
                    String messageId = request.getMessageId();
                    sender.send(null, new TextConfirmPack(new TextConfirmPack.Request(sender.userId, fromUserId, messageId)));
                }
                // The response side concerns a message we sent to someone else; it moves that
                // message to status 2, and handler 6 moves it to 3 when the peer confirms.
                if (service.currentUserId == response.getFromUserId() && service.currentUserId != response.getToUserId()
                        && response.getMessageId() != null) {
                    service.actionCache.updateMessageStatus(2, response.getToUserId(), response.getMessageId());
                }
            }
        });

        connector.router.handlers.register(6, new ResultHandler<TextConfirmPack.Request, Void>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                ChatService service = getChatManager();
                TextConfirmPack.Request request = (TextConfirmPack.Request) data.request;
                service.actionCache.updateMessageStatus(3, request.getFromUserId(), request.getMessageId());
            }
        });

        connector.router.handlers.register(7, new ResultHandler<FilePack.Request, FilePack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                ChatService service = getChatManager();
                FilePack.Request request = (FilePack.Request) data.request;
                FilePack.Response response = (FilePack.Response) data.response;
                // The offer needs a positive chunk count and a name whose last path element is
                // usable, so "../../x.jpg" saves as "x.jpg" in the chosen directory.
                if (service.currentUserId != request.getFromUserId() && service.currentUserId == request.getToUserId()
                        && request.getFileId() != null && request.getItems() > 0
                        && request.getName() != null && baseFileName(request.getName()) != null) {
                    long fromUserId = request.getFromUserId();
                    FilePaths paths = service.filePaths;
                    // The same preference is read again after assembly to decide whether to run
                    // the media scanner.
                    boolean saveToGallery = PreferenceManager.getDefaultSharedPreferences(paths.context)
                            .getBoolean("save_to_gallery", false);
                    String absolutePath = new File(saveToGallery ? paths.getGalleryDir() : paths.getPrivateDir(),
                            baseFileName(request.getName())).getAbsolutePath();
                    // The action records the target path and chunk count that the chunk handler
                    // later uses to decide when the file is complete.
                    if (service.actionCache.storeAction(fromUserId,
                            new ReceiveFileAction(fromUserId, request.getFileId(), absolutePath, request.getItems()))) {
                        service.unreadCounter.increment(fromUserId);
                        service.messageListener.onNewMessage(fromUserId);
                    }
                    Connection sender = service.sender;
                    String fileId = request.getFileId();
                    sender.send(null, new FileConfirmPack(new FileConfirmPack.Request(sender.userId, fromUserId, fileId)));
                }
                if (service.currentUserId == response.getFromUserId() && response.getFileId() != null) {
                    service.actionCache.updateMessageStatus(2, response.getToUserId(), response.getFileId());
                }
            }
        });

        connector.router.handlers.register(8, new ResultHandler<FileConfirmPack.Request, Void>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                ChatService service = getChatManager();
                FileConfirmPack.Request request = (FileConfirmPack.Request) data.request;
                // Peer confirmed our file offer, so its message moves to status 3, as handler 6
                // does for text.
                service.actionCache.updateMessageStatus(3, request.getFromUserId(), request.getFileId());
            }
        });

        connector.router.handlers.register(9, new ResultHandler<FileAcceptPack.Request, Void>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                ChatService service = getChatManager();
                FileAcceptPack.Request request = (FileAcceptPack.Request) data.request;
                long fromUserId = request.getFromUserId();
                String fileId = request.getFileId();
                // Acts only while the outgoing file is still cached. Accept sets state 1 and
                // starts a ChunkCacheTask whose ChunkUploadListener sends the chunks; refusal sets
                // state 2.
                if (service.fileCache.getOutgoingFile(fileId) != null) {
                    if (request.isAccept()) {
                        service.actionCache.updateMessageState(1, fromUserId, fileId);
                        ChunkCacheTask task = new ChunkCacheTask(service.fileCache, fileId);
                        task.listener = new ChunkUploadListener(service, fromUserId, fileId);
                        task.execute(new Void[0]);
                    } else {
                        service.actionCache.updateMessageState(2, fromUserId, fileId);
                    }
                }
            }
        });

        connector.router.handlers.register(10, new ResultHandler<FileItemPack.Request, FileItemPack.Response>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                ChatService service = getChatManager();
                FileItemPack.Request request = (FileItemPack.Request) data.request;
                FileItemPack.Response response = (FileItemPack.Response) data.response;
                if (service.currentUserId != request.getFromUserId() && service.currentUserId == request.getToUserId()
                        && request.getFileId() != null && request.getFileBytes() != null) {
                    long fromUserId = request.getFromUserId();
                    String fileId = request.getFileId();
                    byte[] bytes = request.getFileBytes();
                    // Feeds each byte to CRC32 in turn, which gives the same value as
                    // crc.update(bytes). getValue() is the unsigned 32-bit checksum compared with
                    // the one the sender put in the pack.
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    CRC32 crc = new CRC32();
                    while (true) {
                        int read = stream.read();
                        if (read == -1) {
                            break;
                        }
                        crc.update(read);
                    }
                    boolean valid;
                    if (crc.getValue() == request.getCrc()) {
                        FileCache cache = service.fileCache;
                        short index = request.getItem();
                        // Chunks are keyed by item index, so a resent chunk overwrites the earlier
                        // copy instead of adding to the count.
                        cache.getIncoming(fileId).chunks.put(index, bytes);
                        service.actionCache.updateFileProgress(fromUserId, fileId, null, (int) request.getItem(), false);
                        valid = true;
                    } else {
                        // Bad chunks are counted per file. With maxRetries 3, the fourth bad chunk
                        // drops the transfer and no confirm is sent for it.
                        service.fileCache.getIncoming(fileId).failures++;
                        if (service.fileCache.getIncoming(fileId).failures > service.maxRetries) {
                            service.fileCache.removeIncoming(fileId);
                            return;
                        }
                        valid = false;
                    }
                    Connection sender = service.sender;
                    short index = request.getItem();
                    // The valid flag tells the sender, in handler 11, either to move on to the
                    // next chunk or to resend this one.
                    sender.send(null, new FileItemConfirmPack(
                            new FileItemConfirmPack.Request(sender.userId, fromUserId, fileId, index, valid)));
                    // All chunks received: assemble the file.
                    if (service.fileCache.getIncoming(fileId).chunks.size() == service.fileCache.getIncoming(fileId).chunkCount) {
                        File file = new File(service.fileCache.getIncoming(fileId).path);
                        File parentFile = file.getParentFile();
                        // The parent directory is created when missing; if that fails the write is
                        // skipped and the state below becomes 5.
                        if (parentFile.exists() || parentFile.mkdirs()) {
                            SparseArray<byte[]> chunks = service.fileCache.getIncoming(fileId).chunks;
                            OutputStream out = null;
                            try {
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                out = new FileOutputStream(file);
                                // Chunks are written by key from 0 up to the count, so the file
                                // comes out in order only if the item indices run from 0.
                                for (int i = 0; i < chunks.size(); i++) {
                                    out.write(chunks.get(i));
                                }
                            } catch (IOException e) {
                                // A file that could not be written fails the transfer (state 5).
                                e.printStackTrace();
                                service.actionCache.updateMessageState(5, fromUserId, fileId);
                                service.fileCache.removeIncoming(fileId);
                                return;
                            } finally {
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            FilePaths paths = service.filePaths;
                            // With save_to_gallery on, the media scanner is told about the file
                            // and given the MIME type guessed from its extension, which is null
                            // when the extension is unknown.
                            if (PreferenceManager.getDefaultSharedPreferences(paths.context)
                                    .getBoolean("save_to_gallery", false)) {
                                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                                MediaScannerConnection.scanFile(paths.context, new String[]{file.getAbsolutePath()},
                                        new String[]{mimeType}, new MediaScanCallback());
                            }
                            // The attachment listener hears about the file before the final state
                            // is stored on the next line.
                            service.attachmentListener.onAttachmentReady(fileId, file.getAbsolutePath());
                        }
                        // Without its folder the file was never made, and the transfer fails too.
                        service.actionCache.updateMessageState(file.exists() ? 3 : 5, fromUserId, fileId);
                        service.fileCache.removeIncoming(fileId);
                    }
                }
                // Ack for a chunk we sent: its message moves to status 2, as in the text and file
                // offer handlers.
                if (service.currentUserId == response.getFromUserId() && service.currentUserId != response.getToUserId()
                        && response.getFileId() != null) {
                    service.actionCache.updateMessageStatus(2, response.getToUserId(), response.getFileId());
                }
            }
        });

        connector.router.handlers.register(11, new ResultHandler<FileItemConfirmPack.Request, Void>() {
            @Override
            public void onResult(ResponseEnvelope data) {
                ChatService service = getChatManager();
                FileItemConfirmPack.Request request = (FileItemConfirmPack.Request) data.request;
                long fromUserId = request.getFromUserId();
                String fileId = request.getFileId();
                // Confirms are ignored once the outgoing file is no longer cached, for example
                // after the transfer finished or failed.
                if (service.fileCache.getOutgoingFile(fileId) != null) {
                    int index = request.getItem();
                    if (request.isReceived()) {
                        // Received means move to the next chunk. With 3 chunks, confirming item 2
                        // gives index 3, which reaches the size, so the transfer finishes: state
                        // 4, status 3, listener called and outgoing entry removed.
                        index++;
                        if (service.fileCache.getOutgoing(fileId).chunks.size() <= index) {
                            String absolutePath = service.fileCache.getOutgoingFile(fileId).getAbsolutePath();
                            service.actionCache.updateMessageState(4, fromUserId, fileId);
                            service.actionCache.updateMessageStatus(3, fromUserId, fileId);
                            service.attachmentListener.onAttachmentReady(fileId, absolutePath);
                            service.fileCache.removeOutgoing(fileId);
                            return;
                        }
                    } else {
                        // The check comes before the increment, so with maxRetries 3 the chunk is
                        // resent four times and the fifth rejection fails the transfer with state
                        // 5.
                        if (service.fileCache.getOutgoing(fileId).failures > service.maxRetries) {
                            service.actionCache.updateMessageState(5, fromUserId, fileId);
                            service.fileCache.removeOutgoing(fileId);
                            return;
                        }
                        service.fileCache.getOutgoing(fileId).failures++;
                    }
                    // Sends the next chunk, or the rejected one again, and reports it as outgoing
                    // progress.
                    service.sendChunk(index, fromUserId, fileId);
                    service.actionCache.updateFileProgress(fromUserId, fileId, null, index, true);
                }
            }
        });
    }

    private static String baseFileName(String name) {
        // getName() keeps only the last path element, so directory parts of a sender-supplied name
        // are dropped; empty, "." and ".." yield null, which makes the file offer be ignored.
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }
        return fileName;
    }

    @Override
    public void onAttachmentReady(String fileId, String filePath) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3: {
                // Request code 3 asks for two permissions; both must be granted. An empty result
                // array, as when the request is interrupted, counts as refused and shows the
                // toast.
                boolean granted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    Toast.makeText(this, R.string.permission_disabled, Toast.LENGTH_SHORT).show();
                }
                break;
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Connector getConnector() {
        // The connector, file storage, chat service and friend store all come from the application
        // object, so every activity works with the same instances.
        ChatApplication application = (ChatApplication) getApplication();
        return application.connector;
    }


    public final FileStorage getFileStorage() {
        return ((ChatApplication) getApplication()).fileStorage;
    }

    public final ChatService getChatManager() {
        ChatApplication application = (ChatApplication) getApplication();
        return application.chatService;
    }

    public final void bindViews() {
        // Must run after a layout holding these three ids has been set; the theme colours are
        // picked by numeric slots for the current theme mode.
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        statusText = (TextView) findViewById(R.id.status_text);
        actionButton = (Button) findViewById(R.id.action_button);

        int schemeId = ThemeUtils.getThemeMode(this);
        progressLayout.setBackgroundColor(ThemeStyles.getColor(this, 22, schemeId));
        statusText.setTextColor(ThemeStyles.getColor(this, 5, schemeId));
        actionButton.setBackgroundDrawable(ThemeStyles.getDrawable(this, 9, schemeId));
        actionButton.setTextColor(ThemeStyles.getTextColors(this, 4, schemeId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public final void openAppStore() {
        try {
            // Tries the store app's own URI scheme first; if no activity can open it, the
            // exception is caught and the store's web page opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception ignore) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering and nulling the field lets the next onStart register a new receiver and
        // bind the connector again.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start replaces the shared store's listener, so friend changes reach only the most
        // recently started activity's hooks.
        getFriendStore().listener = new FriendStoreListener() {
            @Override
            public void onChanged() {
                ConnectorActivity.this.onFriendsChanged();
            }

            @Override
            public void onNetworkStatusChanged(int status, long friendId) {
                ConnectorActivity.this.onNetworkStatusChanged(status, friendId);
            }
        };
        // Reapplies the status from the last hello reply before any new packs arrive, so a pending
        // dialog returns when the screen comes back.
        handleState();
        Connector connector = getConnector();
        registerPackHandlers(getConnector());
        // Binding and receiver registration happen at most once per start; handler registration
        // above runs every time.
        if (connectivityReceiver == null) {
            ConnectorBinder.bind(connector);
            connectivityReceiver = new ConnectivityReceiver(connector);
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    // Status codes come from the server's hello response.
    public final void handleState() {
        switch (helloStatus) {
            case 1:
                // Version status 1 is shown once as a toast and then cleared, unlike 2 to 4, which
                // stay set and reappear.
                Toast.makeText(this, R.string.version_missing, Toast.LENGTH_LONG).show();
                helloStatus = 0;
                break;
            case 2:
                showRecommendUpdateDialog();
                break;
            case 3:
                showNeedUpdateDialog();
                break;
            case 4:
                showBlockedDialog();
                break;
        }
    }

    public void requestFriends() {
        // Skipped while status 3 (need update) is set. Handler 13 is registered anew before each
        // request, so the reply goes to a FriendsListHandler bound to this activity.
        if (helloStatus != 3) {
            getConnector().router.handlers.register(13, new FriendsListHandler(this));
            Connection sender = getConnector().sender;
            sender.send(null, new GetFriendsPack(new GetFriendsPack.Request(sender.userId)));
        }

    }

    public void onConnectClicked(View item) {
        // Takes a View so it can serve as a button click handler; it asks the shared connector to
        // connect again.
        getConnector().connect();
    }

    @Override
    public final FriendStore getFriendStore() {
        // Same application-held store that the network-status and delete handlers update and save.
        ChatApplication application = (ChatApplication) getApplication();
        return application.friendStore;
    }
}
