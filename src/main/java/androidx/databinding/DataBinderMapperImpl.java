package androidx.databinding;

import android.view.View;

import com.jaldevio.sdk.san10905.R;

import app.databinding.FragmentHomeJourneyBinding;
import app.databinding.FragmentHomeNotificationsBinding;
import app.databinding.HomeJourneyItemBinding;
import app.databinding.HomeNotificationMessageBinding;
import app.databinding.HomeNotificationQuestionnaireBinding;
import app.databinding.HomeNotificationUpcomingvisitsBinding;
import app.databinding.JourneyEventBinding;
import lib.baseline.sdk.app.databinding.HomeBinding;

/**
 * The app's layout-to-binding table (what the data-binding compiler generates for an app): one
 * {@code case R.layout.x: return new XBinding(root);} line per binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_homescreen: return new HomeBinding(root);
            case R.layout.fragment_home_notifications: return new FragmentHomeNotificationsBinding(root);
            case R.layout.fragment_home_journey: return new FragmentHomeJourneyBinding(root);
            case R.layout.home_notification_message: return new HomeNotificationMessageBinding(root);
            case R.layout.home_notification_upcomingvisits: return new HomeNotificationUpcomingvisitsBinding(root);
            case R.layout.home_notification_questionnaire: return new HomeNotificationQuestionnaireBinding(root);
            case R.layout.home_journey_item: return new HomeJourneyItemBinding(root);
            case R.layout.journey_event: return new JourneyEventBinding(root);
            default:
                throw new IllegalArgumentException("No binding class for layout "
                        + root.getResources().getResourceEntryName(layoutId));
        }
    }
}
