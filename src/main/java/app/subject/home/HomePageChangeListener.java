/*
 * Logs an analytics event when the user settles on a home pager page. Position 0 logs the
 * notification event and position 1 the journey event, each time through a fresh EventLogger built
 * from the activity's application context. The scroll callbacks do nothing.
 */
package app.subject.home;

import androidx.viewpager.widget.ViewPager;

import com.jaldevio.sdk.baselineapp.subject.home.HomeActivity;

import app.analytics.events.AnalyticsEvent;
import app.analytics.events.EventLogger;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 logs nothing.
        if (position == 0) {
            EventLogger.create(activity.getApplicationContext()).logEvent(AnalyticsEvent.SUBJECT_HOME_NOTIFICATION_CLICKED);
        } else if (position == 1) {
            EventLogger.create(activity.getApplicationContext()).logEvent(AnalyticsEvent.SUBJECT_HOME_JOURNEY_CLICKED);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
