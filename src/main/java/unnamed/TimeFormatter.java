/*
 * Builds, once per context, what message times are printed with: time and date formats that follow
 * the device's locale and 12/24-hour setting, the localized word for yesterday, and two Calendar
 * instances. Each Calendar is set to the current time when it is created.
 */
package unnamed;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;

import ru.seldaren.android.anonymouschat.R;

/**
 * What the message list needs to show a message's time.
 */
public final class TimeFormatter {
    /**
     * calendar and now are separate instances, so setting one to a message's time leaves the other
     * unchanged.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final Calendar now = Calendar.getInstance();
    public final DateFormat timeFormat;
    public final DateFormat dateFormat;
    public final String yesterdayText;
    public final String emptyText = "";

    public TimeFormatter(Context context) {
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        dateFormat = android.text.format.DateFormat.getDateFormat(context);
        yesterdayText = context.getString(R.string.yesterday);
    }
}
