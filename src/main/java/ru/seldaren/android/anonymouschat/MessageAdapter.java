/*
 * Binds a chat session's ordered actions to list rows of four kinds, split by whether the action
 * is the user's own and whether it carries a file. loadChat must run before the list asks for
 * items: it sets chat and friendVersion, and getCount reports zero until then. getView reuses rows
 * through ViewHolder tags, reapplies theme colours, and then fills the content for each message
 * state. File rows add or drop entries in chatStore.fileCache, and received rows clear the
 * sender's unread count. Text rows get a long-press listener, and menu choices reach editMessage,
 * which changes the local action before sending the edit through messageSender.
 */
package ru.seldaren.android.anonymouschat;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Calendar;

import ru.seldaren.android.anonymouschat.friend.model.Friend;
import ru.seldaren.android.anonymouschat.handler.action.BaseTextAction;
import ru.seldaren.android.anonymouschat.handler.action.ReceiveFileAction;
import ru.seldaren.android.anonymouschat.handler.action.ReceiveTextAction;
import ru.seldaren.android.anonymouschat.handler.action.SendFileAction;
import ru.seldaren.android.anonymouschat.handler.action.SendTextAction;
import ru.seldaren.android.widget.image.ProgressableImageView;

import unnamed.AcceptFileListener;
import unnamed.ChatAction;
import unnamed.ChatSession;
import unnamed.ChatService;
import unnamed.EditMessageListener;
import unnamed.EditResultCallback;
import unnamed.EmojiUtils;
import unnamed.FriendStore;
import unnamed.ImageCache;
import unnamed.InputDialog;
import unnamed.MessageLongClickListener;
import unnamed.MessageSender;
import unnamed.OpenFileListener;
import unnamed.RejectFileListener;
import unnamed.StatusUpdatable;
import unnamed.TimeFormatter;
import unnamed.ThemeStyles;
import unnamed.ThemeUtils;

/**
 * getItem and getItemViewType dereference chat without a null check, so only getCount is usable
 * before loadChat has been called.
 */
public final class MessageAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType; ListView requires each type to lie in 0 to
     * getViewTypeCount minus one, and these values 0 to 3 fit the count of 4.
     */
    private static final int VIEW_TYPE_SEND_TEXT = 1;
    private static final int VIEW_TYPE_SEND_FILE = 0;
    private static final int VIEW_TYPE_RECEIVE_FILE = 2;
    private static final int VIEW_TYPE_RECEIVE_TEXT = 3;

    public interface ChatCallback {
    }

    public final Context context;
    /**
     * Milliseconds after a sent text's timestamp during which bindAction still allows editing,
     * read once from an integer resource in the constructor.
     */
    public final int editTimeLimit;
    public final LayoutInflater inflater;
    public final TimeFormatter dateFormatter;
    public final ImageCache imageCache;
    public final ChatService chatStore;
    public final MessageSender messageSender;
    public final FriendStore friendList;
    /**
     * Resolved once in the constructor and passed to every ThemeStyles lookup in getView.
     */
    public final int themeMode;

    public ChatCallback callback;
    /**
     * Set by loadChat; positions index its messageIds list, and each id keys its actions
     * collection.
     */
    public ChatSession chat;
    /**
     * When false, getView hides the time text of every row kind.
     */
    public boolean showTime;
    /**
     * The peer's version as of the last loadChat, or 0 when the friend is unknown; bindAction
     * allows edits only from version 1 up.
     */
    public int friendVersion;

    /**
     * Each layout fills only the fields it has, so a received text row, for example, leaves
     * statusText, infoText, progressBar, imageView and actionsLayout null, and getView touches
     * only the fields of the row's own type.
     */
    public static final class ViewHolder {
        public LinearLayout container;
        public TextView infoText;
        public ProgressBar progressBar;
        public ProgressableImageView imageView;
        public TextView statusText;
        public TextView bodyText;
        public TextView timeText;
        public LinearLayout actionsLayout;
        public ImageView editedIcon;
    }

    /**
     * Item 0 copies the message text to the clipboard, 1 opens an edit dialog filled with it, and
     * 2 deletes the message; for every item, including unmatched ones, the menu dialog is
     * dismissed afterwards.
     */
    public final class MessageMenuListener implements DialogInterface.OnClickListener {
        public final Context context;
        public final String messageId;
        public final String text;

        public MessageMenuListener(Context context, String messageId, String text) {
            this.context = context;
            this.messageId = messageId;
            this.text = text;
        }

        @Override
        public final void onClick(DialogInterface dialog, int item) {
            switch (item) {
                case 0:
                    // getSystemService can return null, and in that case the copy is skipped
                    // silently.
                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clip != null) {
                        ClipData data = ClipData.newPlainText("Text", text);
                        clip.setPrimaryClip(data);
                    }
                    break;
                case 1:
                    // The input accepts several lines and capitalizes sentences;
                    // EditMessageListener is handed this listener, whose edit method applies new
                    // text.
                    final InputDialog dialogBuilder = new InputDialog(context, 2131755095);
                    dialogBuilder.input.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    dialogBuilder.setText(text);
                    dialogBuilder.listener = new EditMessageListener(this);
                    // The builder may hold no dialog, in which case nothing is shown.
                    Dialog editDialog = dialogBuilder.dialog;
                    if (editDialog != null) {
                        editDialog.show();
                    }
                    break;
                case 2:
                    // Empty text makes editMessage delete the action and send the deletion.
                    editMessage(MessageAdapter.this, messageId, "");
                    break;
            }
            dialog.dismiss();
        }

        /** Sends the edited text, or deletes the message when it is empty. */
        public final void edit(String newText) {
            editMessage(MessageAdapter.this, messageId, newText);
        }
    }

    /**
     * Only a SendTextAction is changed. Any other type, or an id that findAction does not resolve
     * to one, does nothing and sends nothing. The local action is updated before the edit is sent,
     * and a delete still sends the empty text so the peer removes it too.
     */
    public static void editMessage(MessageAdapter messageAdapter, String messageId, String newText) {
        ChatAction action = messageAdapter.chat.findAction(messageId);
        if (action instanceof SendTextAction) {
            BaseTextAction baseTextAction = (SendTextAction) action;
            if (newText.isEmpty()) {
                baseTextAction.delete();
            } else {
                baseTextAction.edit(newText);
            }
            messageAdapter.messageSender.sendEdit(messageAdapter.chat.id, messageId, newText, new EditResultCallback(messageAdapter));
        }
    }

    /**
     * Status codes 0 to 3 each pick a string resource; any other code returns before setText, so
     * the view keeps whatever text it already had.
     */
    public static void showStatus(TextView statusText, int messageStatus) {
        int statusRes;
        switch (messageStatus) {
            case 0:
                statusRes = 2131755292;
                break;
            case 1:
                statusRes = 2131755273;
                break;
            case 2:
                statusRes = 2131755276;
                break;
            case 3:
                statusRes = 2131755249;
                break;
            default:
                return;
        }
        statusText.setText(statusRes);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        // The type is read before convertView is used, since ListView hands back only views
        // created for the same type, and the holder's fields depend on it.
        final int viewType = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                case VIEW_TYPE_SEND_FILE:
                    v = inflater.inflate(2131492981, parent, false);
                    holder.container = v.findViewById(2131296599);
                    holder.infoText = v.findViewById(2131296774);
                    holder.progressBar = v.findViewById(2131296681);
                    holder.imageView = v.findViewById(R.id.image);
                    holder.statusText = v.findViewById(2131296601);
                    holder.timeText = v.findViewById(2131296830);

                    break;
                case VIEW_TYPE_SEND_TEXT:
                    v = inflater.inflate(2131492941, parent, false);
                    holder.container = v.findViewById(2131296599);
                    holder.bodyText = v.findViewById(R.id.text);
                    holder.statusText = v.findViewById(2131296601);
                    holder.timeText = v.findViewById(2131296830);
                    holder.editedIcon = v.findViewById(2131296471);

                    break;
                case VIEW_TYPE_RECEIVE_FILE:
                    v = inflater.inflate(2131492980, parent, false);
                    holder.container = v.findViewById(2131296599);
                    holder.infoText = v.findViewById(2131296774);
                    holder.progressBar = v.findViewById(2131296681);
                    holder.imageView = v.findViewById(R.id.image);
                    holder.actionsLayout = v.findViewById(2131296375);
                    holder.timeText = v.findViewById(2131296830);

                    break;
                case VIEW_TYPE_RECEIVE_TEXT:
                    v = inflater.inflate(2131492942, parent, false);
                    holder.container = v.findViewById(2131296599);
                    holder.bodyText = v.findViewById(R.id.text);
                    holder.timeText = v.findViewById(2131296830);
                    holder.editedIcon = v.findViewById(2131296471);

                    break;
                // getItemViewType never returns another value, and here convertView is null, so v
                // stays null and no tag is set.
                default:
                    v = convertView;
                    break;
            }
            if (v != null) {
                v.setTag(holder);
            }
        } else {
            // A reused row keeps the holder that was attached as its tag when it was inflated.
            holder = ((ViewHolder) convertView.getTag());
            v = convertView;
        }
        // Sent rows share one background style and received rows another, and all their text uses
        // one colour style; this runs on every bind, not only after inflation.
        switch (viewType) {
            case VIEW_TYPE_SEND_FILE:
                holder.container.setBackgroundDrawable(ThemeStyles.getDrawable(context, 30, themeMode));
                holder.infoText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                holder.statusText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                holder.timeText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                break;
            case VIEW_TYPE_SEND_TEXT:
                holder.container.setBackgroundDrawable(ThemeStyles.getDrawable(context, 30, themeMode));
                holder.bodyText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                holder.statusText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                holder.timeText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                break;
            case VIEW_TYPE_RECEIVE_FILE:
                holder.container.setBackgroundDrawable(ThemeStyles.getDrawable(context, 31, themeMode));
                holder.infoText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                holder.timeText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                break;
            case VIEW_TYPE_RECEIVE_TEXT:
                holder.container.setBackgroundDrawable(ThemeStyles.getDrawable(context, 31, themeMode));
                holder.bodyText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                holder.timeText.setTextColor(ThemeStyles.getColor(context, 1, themeMode));
                break;
        }
        ChatAction item = getItem(position);
        switch (viewType) {
            case VIEW_TYPE_SEND_FILE:
                // Every optional view is hidden first, so a reused row drops the previous
                // message's state; each state case below shows only what it needs.
                holder.statusText.setVisibility(View.VISIBLE);
                SendFileAction sendFileAction = (SendFileAction) item;
                holder.infoText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                // The sent action's text is used as the local path of the file.
                File file = new File(sendFileAction.getText());
                // States 0, 1, 2, 4 and 5 are handled; any other value leaves the info, progress
                // and image views hidden but still shows the status.
                switch (sendFileAction.getMessageState()) {
                    case 0:
                        holder.infoText.setVisibility(View.VISIBLE);

                        // State 0 stores the file and chunk count in the outgoing cache entry for
                        // this id; both assignments rely on getOutgoing returning the same entry
                        // for the same id.
                        chatStore.fileCache.getOutgoing(item.getMessageId()).file = file;
                        chatStore.fileCache.getOutgoing(item.getMessageId()).chunkCount = sendFileAction.getItems();

                        holder.infoText.setText(2131755299);

                        break;
                    case 1:
                        holder.infoText.setVisibility(View.VISIBLE);
                        // isSending chooses between two progress labels for the same state.
                        if (sendFileAction.isSending()) {
                            holder.infoText.setText(2131755274);
                        } else {
                            holder.infoText.setText(2131755245);
                        }
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // Progress is the current block plus one, so with 10 total blocks, block 0
                        // shows 1 of 10 and block 9 fills the bar.
                        holder.progressBar.setMax(sendFileAction.getTotalBlocks());
                        holder.progressBar.setProgress(sendFileAction.getCurrentBlock() + 1);

                        break;
                    case 2:
                        // Finished states drop the outgoing cache entry; this runs on each bind of
                        // the row, not only the first.
                        chatStore.fileCache.removeOutgoing(item.getMessageId());
                        holder.infoText.setVisibility(View.VISIBLE);
                        holder.infoText.setText(2131755255);

                        break;
                    case 4:
                        chatStore.fileCache.removeOutgoing(item.getMessageId());

                        // running and the full minimum size are restored before the lookup, so a
                        // row reused from a placeholder case, which shrank to zero, starts at full
                        // size again.
                        holder.imageView.running = true;
                        holder.imageView.setImageDrawable(null);
                        holder.imageView.setOnClickListener(null);
                        holder.imageView.setMinimumWidth(holder.imageView.minWidth);
                        holder.imageView.setMinimumHeight(holder.imageView.minHeight);
                        holder.imageView.setVisibility(View.VISIBLE);
                        // With no bitmap, the empty image view stays visible at its minimum size
                        // and without a click listener.
                        Bitmap bitmap = imageCache.get(item.getMessageId());
                        if (bitmap != null) {
                            // sameAs compares pixels with the cache's placeholder; a match means
                            // no usable image, so a text chosen by storage permission is shown
                            // instead and the view shrinks to zero minimum size.
                            if (bitmap.sameAs(imageCache.placeholder)) {
                                // hasStoragePermission already returns true below Android M, so
                                // this first test only skips the permission lookup.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasStoragePermission()) {
                                    holder.infoText.setText(2131755113);
                                } else {
                                    holder.infoText.setText(2131755219);
                                }
                                holder.infoText.setVisibility(View.VISIBLE);
                                holder.imageView.running = false;
                                holder.imageView.setMinimumWidth(0);
                                holder.imageView.setMinimumHeight(0);
                            } else {
                                holder.imageView.setImageBitmap(bitmap);
                                // A tap opens the file at the sent action's path.
                                holder.imageView.setOnClickListener(new OpenFileListener(this, file));
                            }
                        }

                        break;
                    case 5:
                        chatStore.fileCache.removeOutgoing(item.getMessageId());
                        holder.infoText.setVisibility(View.VISIBLE);
                        holder.infoText.setText(2131755102);

                        break;
                }
                showStatus(holder.statusText, sendFileAction.getMessageStatus());

                break;
            case VIEW_TYPE_SEND_TEXT:
                holder.statusText.setVisibility(View.VISIBLE);
                SendTextAction sendTextAction = (SendTextAction) item;
                bindAction(holder.container, holder.bodyText, holder.editedIcon, sendTextAction);
                // The status comes through the StatusUpdatable cast rather than the SendTextAction
                // reference.
                showStatus(holder.statusText, ((StatusUpdatable) item).getMessageStatus());

                break;
            case VIEW_TYPE_RECEIVE_FILE:
                // As in the sent-file case, all optional views start hidden, including the accept
                // and reject actions.
                holder.infoText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.actionsLayout.setVisibility(View.GONE);
                ReceiveFileAction receiveFileAction = (ReceiveFileAction) item;
                // Receive states: 0 is an offer waiting for accept or reject, 1 is downloading, 2
                // drops the transfer, 3 shows the received image, and 5 is a failed transfer.
                switch (receiveFileAction.getMessageState()) {
                    case 0:
                        // The incoming cache entry records the chunk count and the action's text
                        // as its path before the user accepts or rejects.
                        chatStore.fileCache.getIncoming(item.getMessageId()).chunkCount = receiveFileAction.getItems();
                        chatStore.fileCache.getIncoming(item.getMessageId()).path = receiveFileAction.getText();
                        holder.infoText.setVisibility(View.VISIBLE);
                        holder.infoText.setText(2131755092);
                        TextView infoText = holder.infoText;
                        final long userId = receiveFileAction.getUserId();
                        final int numItems = receiveFileAction.getItems();
                        holder.actionsLayout.setVisibility(View.VISIBLE);
                        // The accept and reject buttons are looked up inside actionsLayout, so
                        // they belong to this row.
                        final View acceptButton = holder.actionsLayout.findViewById(2131296271);
                        final View rejectButton = holder.actionsLayout.findViewById(2131296691);
                        Friend friend = friendList.get(userId);
                        // Both buttons are enabled only while the sender is a known friend who is
                        // online; an unknown user id disables both.
                        acceptButton.setEnabled(friend != null && friend.isOnline());
                        rejectButton.setEnabled(friend != null && friend.isOnline());

                        // Both listeners are created again on every bind, replacing those left by
                        // the message a reused row showed before.
                        acceptButton.setOnClickListener(new AcceptFileListener(this, acceptButton, rejectButton, userId, item.getMessageId(), numItems, infoText));

                        rejectButton.setOnClickListener(new RejectFileListener(this, acceptButton, rejectButton, userId, item.getMessageId(), infoText));

                        break;
                    case 1:
                        holder.infoText.setVisibility(View.VISIBLE);
                        holder.infoText.setText(2131755250);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // Same block arithmetic as the sending case: current block plus one out of
                        // the total.
                        holder.progressBar.setMax(receiveFileAction.getTotalBlocks());
                        holder.progressBar.setProgress(receiveFileAction.getCurrentBlock() + 1);

                        break;
                    case 2:
                        chatStore.fileCache.removeIncoming(item.getMessageId());
                        holder.infoText.setVisibility(View.VISIBLE);
                        holder.infoText.setText(2131755255);

                        break;
                    case 3:
                        chatStore.fileCache.removeIncoming(item.getMessageId());

                        holder.imageView.running = true;
                        holder.imageView.setImageDrawable(null);
                        holder.imageView.setOnClickListener(null);
                        holder.imageView.setMinimumWidth(holder.imageView.minWidth);
                        holder.imageView.setMinimumHeight(holder.imageView.minHeight);
                        holder.imageView.setVisibility(View.VISIBLE);
                        Bitmap bitmap = imageCache.get(item.getMessageId());
                        if (bitmap != null) {
                            if (bitmap.sameAs(imageCache.placeholder)) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasStoragePermission()) {
                                    holder.infoText.setText(2131755113);
                                } else {
                                    holder.infoText.setText(2131755219);
                                }
                                holder.infoText.setVisibility(View.VISIBLE);
                                holder.imageView.running = false;
                                holder.imageView.setMinimumWidth(0);
                                holder.imageView.setMinimumHeight(0);
                            } else {
                                holder.imageView.setImageBitmap(bitmap);

                                File receivedFile;
                                // A null or empty text means the action holds no stored path, so
                                // the file is found by name in the two save folders.
                                if (receiveFileAction.getText() == null || receiveFileAction.getText().isEmpty()) {
                                    // the app folder is used unless saving to the gallery is enabled; the other folder is the fallback
                                    receivedFile = new File((PreferenceManager.getDefaultSharedPreferences(chatStore.filePaths.context).getBoolean("save_to_gallery", false) ? 1 : 2) == 2
                                            ? chatStore.filePaths.getPrivateDir() : chatStore.filePaths.getGalleryDir(), receiveFileAction.getName());
                                    // If the file is missing from the first folder, the second
                                    // folder is chosen without checking that it exists.
                                    if (!receivedFile.exists()) {
                                        // Same expression as above with the folders swapped; with
                                        // save_to_gallery false, the first try is the private
                                        // folder and this one is the gallery folder.
                                        receivedFile = new File((PreferenceManager.getDefaultSharedPreferences(chatStore.filePaths.context).getBoolean("save_to_gallery", false) ? 1 : 2) == 2
                                                ? chatStore.filePaths.getGalleryDir() : chatStore.filePaths.getPrivateDir(), receiveFileAction.getName());
                                    }
                                } else {
                                    receivedFile = new File(receiveFileAction.getText());
                                }
                                holder.imageView.setOnClickListener(new OpenFileListener(this, receivedFile));
                            }
                        }

                        break;
                    case 5:
                        chatStore.fileCache.removeIncoming(item.getMessageId());
                        holder.infoText.setVisibility(View.VISIBLE);
                        holder.infoText.setText(2131755102);

                        break;
                }
                // Binding a received row clears the sender's unread count and notifies the store
                // only when the count is above zero, so later binds send no further notifications.
                Friend friend = friendList.get(item.getUserId());
                if (friend != null && friend.getNumberNewMessages() > 0) {
                    friend.clearNumberNewMessages();
                    friendList.notifyChanged();
                }

                break;
            case VIEW_TYPE_RECEIVE_TEXT:
                bindAction(holder.container, holder.bodyText, holder.editedIcon, (ReceiveTextAction) item);
                // friend is the variable declared in the file case; a switch body is one scope, so
                // it is assigned here without being declared again.
                friend = friendList.get(item.getUserId());
                if (friend != null && friend.getNumberNewMessages() > 0) {
                    friend.clearNumberNewMessages();
                    friendList.notifyChanged();
                }

                break;
        }

        if (showTime) {
            holder.timeText.setVisibility(View.VISIBLE);
            Long timestamp = item.getTimestamp();
            String time;
            if (timestamp != null) {
                // The formatter's two Calendar objects are overwritten for each row and keep no
                // state between binds.
                dateFormatter.calendar.setTimeInMillis(timestamp);
                dateFormatter.now.setTimeInMillis(System.currentTimeMillis());
                // Both checks need the same year; a message on day 120 viewed on day 121 gives
                // today false and yesterday true, so the yesterday label comes before the time.
                boolean today = dateFormatter.now.get(Calendar.YEAR) == dateFormatter.calendar.get(Calendar.YEAR)
                        && dateFormatter.now.get(Calendar.DAY_OF_YEAR) == dateFormatter.calendar.get(Calendar.DAY_OF_YEAR);
                boolean yesterday = dateFormatter.now.get(Calendar.YEAR) == dateFormatter.calendar.get(Calendar.YEAR)
                        && dateFormatter.now.get(Calendar.DAY_OF_YEAR) - 1 == dateFormatter.calendar.get(Calendar.DAY_OF_YEAR);
                // today shows only the time, otherwise the day label or date goes before it
                time = today ? dateFormatter.timeFormat.format(dateFormatter.calendar.getTime())
                        : (yesterday ? dateFormatter.yesterdayText : dateFormatter.dateFormat.format(dateFormatter.calendar.getTime()))
                        + " " + dateFormatter.timeFormat.format(dateFormatter.calendar.getTime());
            } else {
                // An action without a timestamp shows the formatter's fixed empty text.
                time = dateFormatter.emptyText;
            }
            holder.timeText.setText(time);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Shared by sent and received text rows: it sets the body or a deleted placeholder, the edited
     * or deleted marker, and the long-press handling.
     */
    public final void bindAction(LinearLayout frame, TextView textView, ImageView statusView, BaseTextAction action) {
        if (action.isDeleted()) {
            textView.setText(2131755091);
            textView.setTextAppearance(context, 2131821629);
        } else {
            // Emoticons are replaced first, then shortcodes, both in place inside the same
            // builder.
            SpannableStringBuilder builder = new SpannableStringBuilder(action.getText());
            EmojiUtils.replaceEmoticons(context, builder, EmojiUtils.emoticons.entrySet());
            EmojiUtils.replaceEmoticons(context, builder, EmojiUtils.shortcodes.entrySet());
            textView.setText(builder);
            textView.append("\ufeff");
            textView.setTextAppearance(context, 2131821631);
        }
        // Deleted takes precedence over edited when the marker image is chosen.
        if (action.isEdited() || action.isDeleted()) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(action.isDeleted() ? 2131230890 : 2131230929);
        } else {
            statusView.setVisibility(View.GONE);
        }

        // A deleted message gets no long press, and this also clears a listener left on a reused
        // row.
        if (action.isDeleted()) {
            frame.setOnLongClickListener(null);
        } else {
            // A boolean resource decides whether any long-press listener is installed.
            if (context.getResources().getBoolean(2131034119)) {
                Friend friend = friendList.get(chat.id);
                // Example: with editTimeLimit 600000 and a text sent 5 minutes ago, the timestamp
                // is later than now minus 10 minutes, so the time check passes; received texts,
                // chat ids of 0 or below, a removed or offline friend, a removed profile, or a
                // peer version below 1 each disable editing.
                boolean isAllowEdit = friendVersion >= 1
                        && action instanceof SendTextAction && chat.id > 0
                        && friend != null && !friend.isRemoved() && !friend.isProfileRemoved() && friend.isOnline()
                        && action.getTimestamp() != null && action.getTimestamp() > System.currentTimeMillis() - editTimeLimit;

                // The listener is installed even when editing is not allowed; the flag is passed
                // along with the message id and text.
                frame.setOnLongClickListener(new MessageLongClickListener(this, isAllowEdit, action.getMessageId(), action.getText()));
            }
        }
    }

    /**
     * chat stays null until loadChat, so getCount reports an empty list until then.
     */
    public MessageAdapter(Context context, ChatService chatStore, MessageSender messageSender, ImageCache imageCache, FriendStore friendList) {
        this.context = context;
        this.chatStore = chatStore;
        this.messageSender = messageSender;
        this.imageCache = imageCache;
        this.friendList = friendList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dateFormatter = new TimeFormatter(context);
        editTimeLimit = context.getResources().getInteger(2131361801);
        themeMode = ThemeUtils.getThemeMode(context);
    }

    /**
     * Reads the peer's version, takes the session for chatId from the action cache, and returns
     * that session's loading flag.
     */
    public final boolean loadChat(long chatId) {
        Friend friend = friendList.get(chatId);
        friendVersion = friend != null ? friend.getVersion() : 0;

        chat = chatStore.actionCache.getSession(chatId, true);

        // loading is read under the session's monitor, so writers that synchronize on the same
        // session are seen.
        synchronized (chat) {
            return chat.loading;
        }
    }

    public final boolean hasStoragePermission() {
        // From Android M on, both read and write external storage must be granted; a single grant
        // returns false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
    }

    @Override
    public final int getViewTypeCount() {
        return 4;
    }

    @Override
    public final int getCount() {
        // Counts the actions collection, while getItem indexes messageIds, so each position below
        // this count needs an id in messageIds.
        return chat != null ? chat.actions.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        ChatAction item = getItem(position);
        // Example: a received ReceiveFileAction gives 2 and any other received action gives 3; an
        // own SendFileAction gives 0 and any other own action gives 1.
        return !item.isMine() ? (!(item instanceof ReceiveFileAction) ? VIEW_TYPE_RECEIVE_TEXT : VIEW_TYPE_RECEIVE_FILE) :
                (item instanceof SendFileAction ? VIEW_TYPE_SEND_FILE : VIEW_TYPE_SEND_TEXT);
    }

    @Override
    public final ChatAction getItem(int position) {
        // The position picks an id from messageIds, and that id looks up the action.
        return chat.actions.get(chat.messageIds.get(position));
    }

    @Override
    public final long getItemId(int i) {
        // Ids are only positions, so they change when a message is inserted above.
        return i;
    }
}
