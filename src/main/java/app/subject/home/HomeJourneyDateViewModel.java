/*
 * Turns a date into an upper-cased section title: the today label, the previous-day label, or a
 * day-month-year date, chosen by comparing DateUtil.getDay values.
 */
package app.subject.home;

import android.content.Context;

import com.jaldevio.sdk.san10905.R;

import app.survey.app.util.DateUtil;

import java.util.Date;

import androidx.databinding.BaseObservable;

public class HomeJourneyDateViewModel extends BaseObservable{

    public String title;

    public HomeJourneyDateViewModel(Context context, Date date) {

        // Yesterday is now minus 86,400,000 ms, that is 24 × 3600 × 1000.
        Date nowTimestamp = new Date(System.currentTimeMillis());

        // get yesterdays date
        Date yesterdayTimestamp = new Date(nowTimestamp.getTime() - (24 * 3600 * 1000)); // yesterday

        // if the date falls on today
        if(DateUtil.getDay(date) == DateUtil.getDay(nowTimestamp)) {
            this.title = context.getString(R.string.subject_home_journey_today).toUpperCase();
        }
        else if (DateUtil.getDay(date) == DateUtil.getDay(yesterdayTimestamp)) {
            this.title = context.getString(R.string.subject_home_journey_previous_day).toUpperCase();
        }
        else {
            // Any other day, earlier or later, falls back to the formatted day, short month and
            // year, upper-cased.
            this.title = DateUtil.format("d MMM yyyy", date).toUpperCase();
        }

    }

}
