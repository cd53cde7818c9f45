/*
 * Builds the home journey feed from two stored sources and keeps the shared JourneyAdapter in step
 * with them. onCreate must run before onStart, because both subscriptions write into the adapter
 * that onCreate creates. Event records fill the submitted-questionnaire, site-visit and event
 * rows, while questionnaire infos fill the message rows. Each emission first removes only its own
 * row types, so the two sources never wipe each other's items. Two response listeners clear the
 * refreshing flag once a push-message or journey response arrives.
 */
package app.subject.home;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldevio.sdk.request.model.response.SubjectJourneyResponse;
import com.jaldevio.sdk.request.model.response.SubjectPushMessagesResponse;

import app.enrolment.AvailabilityRepository;
import app.data.db.DatabaseImpl;
import app.data.entity.EventRecord;
import app.data.entity.QuestionnaireInfo;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.survey.app.BaseRepository;
import app.survey.app.util.DataAction;
import app.ui.base.BasePresenter;

import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeFeedPresenter extends BasePresenter<AvailabilityRepository, HomeNavigator> implements HomeListItem {

    //--------------------------
    // Properties
    //--------------------------

    public ObservableBoolean refreshing;

    public JourneyAdapter adapter;

    public LinearLayoutManager layoutManager;

    //--------------------------
    // Methods
    //--------------------------

    /**
     * constructor
     */
    public HomeFeedPresenter(Context context, HomeNavigator navigator) {
        super(context, navigator);
        // Starts false; the response listeners registered in onStart set it back to false.
        this.refreshing = new ObservableBoolean(false);
    }

    /**
     * provide the dataLayer for the presenter
     */
    @Override
    public BaseRepository createDataLayer(Context context, Bundle args) {
        return new AvailabilityRepository(context);
    }

    /**
     * called when the presenter is created, here set up the layout manager and adapter
     */
    @Override
    public void onCreate(Bundle args) {
        initialise(args);
        layoutManager = new LinearLayoutManager(context);
        // The presenter passes itself into the adapter as a HomeListItem.
        adapter = new JourneyAdapter(context, this);
    }

    @Override
    public void onStart(){

        addSubscription((DataAction<AvailabilityRepository>) dataLayer -> dataLayer.getDataStore() // fetch all event records
                .findAll(EventRecord.class, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventRecordList -> {

                    // Removing the three event-derived types first makes each emission replace the
                    // previous set instead of appending duplicates; MESSAGE rows belong to the
                    // second subscription and stay.
                    adapter.removeItemsFrom(JourneyType.QUESTIONNAIRE_SUBMITTED);
                    adapter.removeItemsFrom(JourneyType.SITE_VISIT);
                    adapter.removeItemsFrom(JourneyType.EVENT);

                    for (EventRecord eventRecord : eventRecordList) {
                        // Records with visible false produce no row.
                        if (eventRecord.visible) {
                            JourneyType eventType = JourneyType.EVENT;
                            // Type 1 becomes a site visit when siteVisit is set and a plain event
                            // otherwise; every other type value becomes a submitted-questionnaire
                            // row. For example, type 1 with siteVisit true gives SITE_VISIT, and
                            // type 2 gives QUESTIONNAIRE_SUBMITTED.
                            if(eventRecord.type == 1){
                                eventType = (eventRecord.siteVisit) ? JourneyType.SITE_VISIT : JourneyType.EVENT;
                                adapter.items.add(JourneyItem.create(context, eventRecord.id, eventType, eventRecord.eventTime, eventRecord.text));
                            } else {
                                eventType = JourneyType.QUESTIONNAIRE_SUBMITTED;
                                JourneyItem messageViewModel = JourneyItem.create(context, eventRecord.id, eventType, eventRecord.eventTime, eventRecord.text);
                                adapter.items.add(messageViewModel);
                            }
                        }
                    }

                    // One notify after the whole batch rather than one per added item.
                    adapter.notifyDataSetChanged();
                })
        );

        addSubscription((DataAction<AvailabilityRepository>) repo -> {

            // The message sync is scheduled before the query is built, on every onStart.
            repo.scheduleMessageSync();

            // fetch all entries not marked as deleted
            DataStore store = repo.getDataStore();
            QueryBuilder query = QueryBuilder.of(QuestionnaireInfo.class);
            // Only rows whose IsDeleted column is false are observed.
            query.where("IsDeleted", false);

            // The cast assumes the store returned by getDataStore is a DatabaseImpl. Any other store
            // throws ClassCastException.
            return ((DatabaseImpl) store).<QuestionnaireInfo>observe(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(questionnaireInfos -> {

                        // Only MESSAGE rows are cleared, leaving the event-derived rows from the
                        // first subscription in place.
                        adapter.removeItemsFrom(JourneyType.MESSAGE);

                        for (QuestionnaireInfo info : questionnaireInfos) {
                            // sentTime is used as epoch milliseconds for the item date.
                            adapter.items.add(JourneyItem.create(context, info.id, JourneyType.MESSAGE, new Date(info.sentTime), info.content));
                        }

                        adapter.notifyDataSetChanged();
                    });
        });


        ((AvailabilityRepository) dataLayer).addResponseListener(SubjectPushMessagesResponse.class, r -> {
            // Either a push-message response or a journey response ends the refresh indicator.
            refreshing.set(false);
        });
        ((AvailabilityRepository) dataLayer).addResponseListener(SubjectJourneyResponse.class, r -> {
            refreshing.set(false);
        });

    }

}
