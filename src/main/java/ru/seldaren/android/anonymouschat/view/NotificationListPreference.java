/*
 * A list preference that, on Android 8.0 (API 26) and later with channelId set, opens the system
 * notification settings for that channel of this app instead of showing its own choice dialog.
 * Otherwise it behaves as a plain ListPreference.
 */
package ru.seldaren.android.anonymouschat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.ListPreference;
import android.provider.Settings;
import android.util.AttributeSet;

public class NotificationListPreference extends ListPreference
{
  /**
   * The notification channel to open. While this is null, the stock list dialog is shown on every
   * API level.
   */
  public String channelId;

  public NotificationListPreference(Context context)
  {
    super(context);
  }

  public NotificationListPreference(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public NotificationListPreference(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public NotificationListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public final void onClick()
  {
    // Notification channels and their settings screen exist only from API 26, so older devices
    // keep the list dialog.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (channelId != null))
    {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
      // The system screen needs both the package and the channel id to find the channel.
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
      intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);

      getContext().startActivity(intent);
    }
    else
    {
      super.onClick();
    }
  }

}
