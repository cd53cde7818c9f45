/*
 * View model for one notification row, holding three text lines, a badge count and a time label
 * computed in the constructor from creationTime against the current clock. The label is chosen by
 * elapsed seconds, ranging from a count of seconds up to a full date with year.
 */
package app.subject.home;

import android.content.Context;

import com.jaldevio.sdk.san10905.R;

import app.survey.app.StringResources;
import app.survey.app.util.DateUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class NotificationItemViewModel extends BaseObservable {

    public HomeNavigator navigator;
    public Context context;

    public ObservableField<String> firstLine = new ObservableField<String>("");
    public ObservableField<String> timeAgo = new ObservableField<String>("");
    public ObservableField<String> secondLine = new ObservableField<String>("");
    public ObservableField<String> thirdLine = new ObservableField<String>("");
    public ObservableInt badgeCount = new ObservableInt();

    public NotificationItemViewModel(Context context,
                                     HomeNavigator navigator,
                                     String firstline, String secondline, String thirdline, Long creationTime, int badge) {
        this.context = context;
        this.firstLine.set(firstline);
        this.secondLine.set(secondline);
        this.thirdLine.set(thirdline);

        // creationTime is unboxed here, so a null value throws NullPointerException.
        Date date = new Date(creationTime);

        // Get the various strings for formatted dates and custom date formats
        final String timeAgoFormat = context.getString(R.string.subject_home_notifications_secs_format);
        final String minAgoFormat = context.getString(R.string.subject_home_notifications_mins_format);

        // Elapsed whole seconds; a creationTime in the future gives a negative count, which lands
        // in the seconds branch.
        long timeInSecs = (System.currentTimeMillis() - date.getTime()) / 1000;

        String result;
        // Thresholds are 60 s, one hour, one day (86,400 s), seven days and 365 days. For example,
        // 90 s gives the minutes format filled with 1, since toMinutes truncates; 3 hours gives an
        // "hh:mm a" clock time; 3 days adds the weekday.
        if (timeInSecs < 60) {
            // When the resource format is null, the StringResources fallback formats the same
            // number.
            result = (timeAgoFormat != null) ? String.format(timeAgoFormat, timeInSecs) : context.getString(StringResources.subject_secs_format, timeInSecs);
        } else if (timeInSecs < 60 * 60) {
            result = minAgoFormat != null ? String.format(minAgoFormat, TimeUnit.SECONDS.toMinutes(timeInSecs)) : context.getString(StringResources.subject_mins_format, TimeUnit.SECONDS.toMinutes(timeInSecs));
        } else if (timeInSecs < 60 * 60 * 24) {
            result = DateUtil.format("hh:mm a", date);
        } else if (timeInSecs < 60 * 60 * 24 * 7) {
            result = DateUtil.format("EEE, hh:mm a", date);
        } else if (timeInSecs < 60 * 60 * 24 * 365) {
            result = DateUtil.format("d MMM", date);
        } else {
            result = DateUtil.format("d MMM yyyy", date);
        }

        this.timeAgo.set(result);

        this.navigator = navigator;
        this.badgeCount.set(badge);

    }

}
