/*
 * Preference screen built from R.xml.preferences. On Android O and later, each notification
 * preference gets its own key as channelId, so the preference and its channel share one name.
 * Below O the field is left unset.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import ru.seldaren.android.anonymouschat.R;
import ru.seldaren.android.anonymouschat.view.NotificationListPreference;

/**
 * The settings. The notification choices open their channel's system settings where Android has
 * channels; the channels are named after the preferences (see Notifier).
 */
public final class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both keys must be NotificationListPreference entries in the XML, or the cast throws.
            for (String key : new String[] {"notification_on_message", "notification_on_user"}) {
                ((NotificationListPreference) findPreference(key)).channelId = key;
            }
        }
    }
}
