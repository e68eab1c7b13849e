/*
 * Waits on the calling thread until timeoutMillis have passed since startTime, then posts
 * DelayElapsedAction to the host ChatActivity's UI thread and clears running. startTime and
 * running must be set before run starts, and setting running to false from another thread stops
 * the wait without posting.
 */
package ru.seldaren.android.anonymouschat;

import unnamed.DelayElapsedAction;

public final class UiDelayTask implements Runnable {
    public final int timeoutMillis;
    public final ChatHost host;
    public long startTime;
    public volatile boolean running;

    public interface ChatHost {
    }

    public UiDelayTask(int timeoutMillis, ChatHost host) {
        this.timeoutMillis = timeoutMillis;
        this.host = host;
    }

    @Override
    public final void run() {
        // busy-waits until the timeout has passed or the task is stopped
        long currentTime;
        do {
            currentTime = System.currentTimeMillis();
        } while (running && currentTime <= startTime + timeoutMillis);

        if (running) {
            ((ChatActivity) host).runOnUiThread(new DelayElapsedAction((ChatActivity) host));
            running = false;
        }
    }
}
