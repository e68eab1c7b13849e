/*
 * Keeps chat sessions in memory by session id, loads them from files in cacheDir and writes
 * changes back through the SessionStorage executor. A session counts as loaded once loaders holds
 * no SessionLoadTask for its id. getOrLoadSession puts an empty placeholder marked loading into
 * sessions at once, and a background task fills it in later. Each update method first checks that
 * the session is cached and loaded. If it is not, the method queues a pending listener under a
 * random UUID and starts a load, and the loader's completion callback calls flushActionListeners
 * so the queued work runs. Otherwise the change is applied, saved and announced to the listeners
 * in pendingActions.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ru.seldaren.android.anonymouschat.handler.action.BaseFileAction;
import ru.seldaren.android.anonymouschat.handler.action.BaseTextAction;
import ru.seldaren.android.anonymouschat.handler.action.SendFileAction;
import ru.seldaren.android.anonymouschat.handler.action.SendTextAction;

public final class ChatActionCache {

    /**
     * Directory given to each SessionFileReader; SessionStorage gets the same directory at
     * construction.
     */
    public File cacheDir;

    /**
     * An entry may be a placeholder that a loader is still filling, so isSessionLoaded must be
     * checked before its contents are trusted.
     */
    public final ConcurrentHashMap<Long, ChatSession> sessions;

    /**
     * Listeners keyed by random UUID strings; any whose isDone is true is removed by the first
     * flush or notify loop that runs it.
     */
    public final ConcurrentHashMap<String, PendingActionListener> pendingActions;

    /**
     * Holds the executor that session saves are queued on.
     */
    public final SessionStorage storage;

    /**
     * Running load tasks by session id, guarded by synchronizing on this object; while an id is
     * present here, that session is still loading.
     */
    public final LongKeyedArray<SessionLoadTask> loaders;

    public ChatActionCache(File cacheDir) {
        this.cacheDir = cacheDir;
        this.sessions = new ConcurrentHashMap<>();
        this.pendingActions = new ConcurrentHashMap<>();
        this.loaders = new LongKeyedArray<>();
        this.storage = new SessionStorage(cacheDir);
    }

    /**
     * Returns the cached session if there is one. Otherwise it either starts a background load and
     * returns the placeholder, or reads the session file on the calling thread. The synchronous
     * path does not put its result into sessions, so a later call reads the file again.
     */
    public final ChatSession getSession(Long sessionId, boolean loadInBackground) {
        ChatSession cachedSession = this.sessions.get(sessionId);
        if (cachedSession == null) {
            if (loadInBackground) {
                cachedSession = getOrLoadSession(sessionId);
            } else {
                SessionFileReader loader = new SessionFileReader(this.cacheDir);
                cachedSession = loader.read(sessionId);
            }
        }
        return cachedSession;
    }

    /**
     * Starts a background load unless one is already registered, then returns whatever sessions
     * holds for the id. Only loaders is checked, not sessions, so any call with no loader
     * registered puts a new placeholder into sessions; the callers here reach it only when the
     * session is absent or still loading.
     */
    public final ChatSession getOrLoadSession(Long sessionId) {
        Checks.notNull(sessionId);
        AsyncTask<Void, Void, ChatSession> loader;
        synchronized (this.loaders) {
            LongKeyedArray targetSessionLoaders = this.loaders;
            long sessionIdLong = sessionId.longValue();
            // Removed slots are compacted first because the search reads keys and size directly.
            if (targetSessionLoaders.hasGarbage) {
                targetSessionLoaders.compact();
            }
            // A negative result means no loader is running for this id, so a new load starts;
            // otherwise the existing placeholder is returned.
            if (ArraySearch.binarySearch(targetSessionLoaders.keys, targetSessionLoaders.size, sessionIdLong) < 0) {
                ChatSession loadedSession = new ChatSession();
                // The flag is set under the session's lock, the same lock onLoaded takes when it
                // copies the results in.
                synchronized (loadedSession) {
                    loadedSession.loading = true;
                }
                loadedSession.id = sessionId;
                // The placeholder is published before the task runs, so callers get a session
                // object at once, but isSessionLoaded stays false until the loader is removed.
                ChatActionCache.this.sessions.put(sessionId, loadedSession);
                SessionFileReader reader = new SessionFileReader(this.cacheDir);
                loader = new SessionLoadTask(reader, sessionId, new SessionLoadListener() {
                    @Override
                    public void onLoaded(ChatSession session) {
                        // Results are merged into the placeholder instead of replacing it, so
                        // references already handed out see the loaded data.
                        synchronized (loadedSession) {
                            loadedSession.actions.putAll(session.actions);
                            loadedSession.messageIds.addAll(session.messageIds);
                            loadedSession.unconfirmedCount = session.unconfirmedCount;
                            loadedSession.loading = false;
                        }
                        // Removing the loader is what makes isSessionLoaded return true, and it
                        // happens after the merge, so deferred work never finds a half-filled
                        // session marked as loaded.
                        synchronized (loaders) {
                            loaders.remove(sessionId);
                        }
                        // Runs queued listeners now that the session is ready, including those
                        // queued by storeAction and updateFileProgress.
                        flushActionListeners();
                    }
                });
                ((LongKeyedArray) this.loaders).put(sessionId, loader);
                loader.execute();
            }

        }


        return this.sessions.get(sessionId);

    }

    // True when no loader is registered for the session.
    public final boolean isSessionLoaded(Long sessionId) {
        // Uses the same compact-then-search steps as getOrLoadSession under the loaders lock. An
        // id with no session at all also counts as loaded, which is why callers check sessions for
        // null as well.
        synchronized (this.loaders) {
            LongKeyedArray targetSessionLoaders = this.loaders;
            long sessionIdLong = sessionId.longValue();
            if (targetSessionLoaders.hasGarbage) {
                targetSessionLoaders.compact();
            }
            int c = ArraySearch.binarySearch(targetSessionLoaders.keys, targetSessionLoaders.size, sessionIdLong);
            if (c < 0) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Applies a new state to a stored action that supports it, saves the session and notifies
     * listeners with the message id. If the session is missing or loading, it queues a
     * StateUpdateRetry built from the same arguments and starts a load. Unknown ids and actions
     * that are not StateUpdatable are ignored, and nothing is saved.
     */
    public final void updateMessageState(final int messageState, final Long sessionId, final String messageId) {
        Checks.notNull(sessionId);
        final ChatSession cachedSession = this.sessions.get(sessionId);
        if (cachedSession == null || !isSessionLoaded(sessionId)) {
            queueAction(UUID.randomUUID().toString(), new StateUpdateRetry(this, sessionId, messageId, messageState));
            getOrLoadSession(sessionId);
        } else {
            ChatAction task = cachedSession.findAction(messageId);
            if (task instanceof StateUpdatable) {
                ((StateUpdatable) task).updateMessageState(messageState);
                saveSession(sessionId, cachedSession);
                notifyActionListeners(messageId);
            }
        }
    }

    /**
     * Same flow as updateMessageState, but for StatusUpdatable actions, with a StatusUpdateRetry
     * queued when the session is not ready.
     */
    public final void updateMessageStatus(final int messageStatus, final Long sessionId, final String messageId) {
        Checks.notNull(sessionId);
        final ChatSession cachedSession = this.sessions.get(sessionId);
        if (cachedSession == null || !isSessionLoaded(sessionId)) {
            queueAction(UUID.randomUUID().toString(), new StatusUpdateRetry(this, sessionId, messageId, messageStatus));
            getOrLoadSession(sessionId);
        } else {
            ChatAction task = cachedSession.findAction(messageId);
            if (task instanceof StatusUpdatable) {
                ((StatusUpdatable) task).updateMessageStatus(messageStatus);

                if (task instanceof SendTextAction) {
                    SendTextAction sendAction = (SendTextAction) task;
                    // Status 3 is the value that storeAction does not count: when an own message
                    // reaches it, unconfirmedCount drops by one, mirroring the increment for own
                    // messages stored with any other status.
                    if (sendAction.isMine() && sendAction.getMessageStatus() == 3) {
                        cachedSession.unconfirmedCount--;
                    }
                }
                saveSession(sessionId, cachedSession);
                notifyActionListeners(messageId);
            }
        }
    }

    /**
     * Adds a new action. If an action with the same message id exists and is a BaseTextAction, it
     * edits that action instead, or deletes it when the new text is empty. Returns true when
     * something changed or when the call was deferred, and false when the existing action is not a
     * text action. Example: storing an own SendTextAction with status 1 into a loaded session adds
     * it, raises unconfirmedCount from 0 to 1, saves and flushes listeners.
     */
    public final boolean storeAction(final Long sessionId, final ChatAction action) {
        Checks.notNull(sessionId);
        Checks.notNull(action);
        final ChatSession cachedSession = this.sessions.get(sessionId);
        boolean done;
        if (cachedSession == null || !isSessionLoaded(sessionId)) {
            // The queued listener calls storeAction again when listeners are flushed; if the
            // session is still loading then, that call queues another one.
            queueAction(UUID.randomUUID().toString(), new PendingAction(true) {
                @Override
                public final void onActionsChanged() {
                    storeAction(sessionId, action);
                }
            });
            getOrLoadSession(sessionId);
        } else {
            done = false;
            ChatAction oldAction;
            // The lookup and the put happen under the session lock that the loader's merge also
            // uses.
            synchronized (cachedSession) {
                oldAction = cachedSession.actions.get(action.getMessageId());
                if (oldAction == null) {
                    ChatAction oldValue = cachedSession.actions.put(action.getMessageId(), action);
                    // messageIds is appended only when put reports no previous value for the id.
                    if (oldValue == null) {
                        cachedSession.messageIds.add(action.getMessageId());
                    }
                    done = true;
                } else if (oldAction instanceof BaseTextAction) {
                    BaseTextAction textAction = (BaseTextAction) oldAction;
                    // An empty incoming text deletes the stored message instead of editing it to
                    // empty.
                    if (action.getText().isEmpty()) {
                        textAction.delete();
                    } else {
                        textAction.edit(action.getText());
                    }
                    done = true;
                }
            }

            if (done) {
                // Only a new message counts; an edit of a stored one was counted when it came.
                if (oldAction == null && action instanceof SendTextAction) {
                    SendTextAction sendAction = (SendTextAction) action;
                    if (sendAction.isMine() && sendAction.getMessageStatus() != 3) {
                        cachedSession.unconfirmedCount++;
                    }
                }
                // Saving hands session.toList() to the storage executor, so the file write happens
                // off the calling thread.
                saveSession(sessionId, cachedSession);

                flushActionListeners();
            }
            return done;
        }
        // A deferred store reports success even though the action is only queued.
        return true;
    }

    /**
     * Replaces any listener already stored under requestId; the toString call throws on a null
     * listener before the map is touched.
     */
    public final void queueAction(String requestId, PendingAction listener) {
        listener.toString();
        this.pendingActions.put(requestId, listener);
    }

    /**
     * Calls onActionsChanged on each listener in pendingActions. The ConcurrentHashMap iterator is
     * weakly consistent, so a listener added during the loop, such as a retry that queues itself
     * again, may or may not run in the same pass.
     */
    public final void flushActionListeners() {
        PendingActionListener action;
        Iterator<PendingActionListener> iterator = this.pendingActions.values().iterator();
        while (iterator.hasNext()) {
            action = iterator.next();
            if (action != null) {
                // A one-shot listener runs only for the loop that takes it out.
                if (action.isDone() && !this.pendingActions.values().remove(action)) {
                    continue;
                }
                action.onActionsChanged();
            }
        }
    }

    /**
     * Same loop as flushActionListeners, but it calls onActionChanged with the id of the message
     * that changed.
     */
    public final void notifyActionListeners(String messageId) {
        PendingActionListener action;
        Iterator<PendingActionListener> iterator = this.pendingActions.values().iterator();
        while (iterator.hasNext()) {
            action = iterator.next();
            if (action != null) {
                // A one-shot listener runs only for the loop that takes it out.
                if (action.isDone() && !this.pendingActions.values().remove(action)) {
                    continue;
                }
                action.onActionChanged(messageId);
            }
        }
    }

    /**
     * The session is turned into a list on the calling thread; only the SaveSessionTask runs on
     * the storage executor.
     */
    public final void saveSession(Long sessionId, ChatSession session) {
        Checks.notNull(sessionId);
        SessionStorage storage = this.storage;
        ArrayList list = session.toList();
        Checks.notNull(sessionId);
        storage.executor.execute(new SaveSessionTask(storage, sessionId, list));
    }

    /**
     * Updates the block counters of a BaseFileAction, and the sending flag of a SendFileAction,
     * then notifies listeners with the message id. Nothing happens when both counters are null,
     * even if sending changed. Progress is not saved, unlike state and status changes.
     */
    public final void updateFileProgress(final Long sessionId, final String messageId, final Integer totalBlocks, final Integer currentBlock, final boolean sending) {
        Checks.notNull(sessionId);
        if (totalBlocks != null || currentBlock != null) {
            final ChatSession cachedSession = this.sessions.get(sessionId);
            if (cachedSession == null || !isSessionLoaded(sessionId)) {
                // Deferred as in storeAction: the listener repeats the whole call when listeners
                // are flushed.
                queueAction(UUID.randomUUID().toString(), new PendingAction(true) {
                    @Override
                    public final void onActionsChanged() {
                        updateFileProgress(sessionId, messageId, totalBlocks, currentBlock, sending);
                    }
                });
                getOrLoadSession(sessionId);
                return;
            }
            ChatAction action = cachedSession.findAction(messageId);
            if ((action instanceof BaseFileAction)) {
                if (totalBlocks != null) {
                    ((BaseFileAction) action).setTotalBlocks(totalBlocks.intValue());
                }
                if (currentBlock != null) {
                    ((BaseFileAction) action).setCurrentBlock(currentBlock.intValue());
                }
                if ((action instanceof SendFileAction)) {
                    ((SendFileAction) action).setSending(sending);
                }
                notifyActionListeners(messageId);
                return;
            }
        }
    }
}
