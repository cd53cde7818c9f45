/*
 * Keeps two badge counters for the home screen up to date from the availability repository. The
 * first is the notification count, taken straight from the repository. The second is the event
 * count: the number of push messages whose read flag is false. loadData registers one subscription
 * through addSubscription for each counter. Each delivers on the main thread, sets its observable
 * field and then calls notifyChanged so bound views refresh. countUnseen repeats the unread count
 * on a repository passed in and returns the Disposable, so its caller owns that subscription's
 * lifetime.
 */
package app.subject.home;

import android.content.Context;
import android.os.Bundle;

import app.config.PollingConfig;
import app.data.entity.QuestionnaireInfo;
import app.enrolment.AvailabilityRepository;
import app.survey.app.BaseRepository;
import app.survey.app.util.DataAction;
import app.ui.base.BasePresenter;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class HomeCountPresenter extends BasePresenter<AvailabilityRepository, HomeNavigator> {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableInt notificationCount = new ObservableInt(0);
    public ObservableField<Boolean> loading = new ObservableField<>(false);
    /**
     * Unread push-message count, written both by loadData and by countUnseen.
     */
    public ObservableInt eventCount = new ObservableInt(0);

    public HomeCountPresenter(Context context, HomeNavigator navigator) {
        super(context, navigator);
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle bundle) {
        return new AvailabilityRepository(context);
    }

    @Override
    public void onCreate(Bundle intent) {}

    @Override
    public void loadData() {
        // Runs before the subscriptions are added, so any stream started afterwards sees the reset
        // configuration.
        PollingConfig.reset();
        loading.set(false);

        addSubscription((DataAction<AvailabilityRepository>) dataLayer ->
                dataLayer.getNotificationCount()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                            notificationCount.set(it);
                            notifyChanged(19);
                        })
        );

        addSubscription((DataAction<AvailabilityRepository>) dataLayer ->
                dataLayer.getPushMessages(false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pushMessages -> {

                            // Example: three messages with read flags true, false, false give
                            // unread 2; an empty list gives 0.
                            int unread = 0;
                            for (QuestionnaireInfo pushMessage: pushMessages)
                                if (!pushMessage.read)
                                    unread++;

                            eventCount.set(unread);
                            notifyChanged(16);
                        })
        );
    }

    /**
     * Sets eventCount without calling notifyChanged, so only callbacks registered on eventCount
     * itself hear of the new value.
     */
    public Disposable countUnseen(AvailabilityRepository dataLayer) {

        return dataLayer.getPushMessages(false)
                .subscribe(
                        pushMessages -> {

                            int unread = 0;
                            for (QuestionnaireInfo pushMessage: pushMessages)
                                if (!pushMessage.read)
                                    unread++;

                            eventCount.set(unread);
                        });
    }

}
