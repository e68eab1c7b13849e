/*
 * Creates two notification channels on Android 8 and later, and builds chat notifications that
 * open a given intent. buildNotification returns the Notification without posting it; the caller
 * posts it through notificationManager. The constructor casts the context to ChatApplication to
 * reach its friends map, so it must be given the application object itself.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ru.seldaren.android.anonymouschat.ChatApplication;
import ru.seldaren.android.anonymouschat.R;

/**
 * Posts the app's notifications. Each kind has its own channel, named after its preference;
 * the preference's mode (2 silent, 3 sound, 4 vibration, 5 both) sets the alert before channels.
 */
public final class Notifier {
    public final Context context;
    public final NotificationManager notificationManager;
    public final FriendMap friends;

    public Notifier(Context context, FileStorage fileStorage) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.friends = ((ChatApplication) context).friendStore.friends;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later, one of these two ids is what buildNotification's channelId
            // should be.
            notificationManager.createNotificationChannel(new NotificationChannel("notification_on_message",
                    context.getString(R.string.pref_notification_on_message), NotificationManager.IMPORTANCE_HIGH));
            notificationManager.createNotificationChannel(new NotificationChannel("notification_on_user",
                    context.getString(R.string.pref_notification_on_user), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    @SuppressWarnings("deprecation")
    public Notification buildNotification(int mode, String text, Intent intent, String channelId) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so a new one whose
        // intent matches an earlier one by Intent.filterEquals rewrites that earlier
        // PendingIntent's extras. Mode 5 gives DEFAULT_SOUND | DEFAULT_VIBRATE, mode 3 sound only,
        // mode 4 vibration only, and mode 2 gives 0.
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setDefaults((mode == 3 || mode == 5 ? Notification.DEFAULT_SOUND : 0)
                        | (mode == 4 || mode == 5 ? Notification.DEFAULT_VIBRATE : 0));
        return builder.build();
    }
}
