package app.study.core.ui.questionnaire;

import android.content.Context;

import app.data.entity.EventRecord;
import app.data.model.Enrolment;
import app.survey.app.BaseRepository;
import app.util.AppUtils;

import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.response.SubjectJourneyResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the subject's journey (events, questionnaire windows and questionnaires) from the study
 * server and stores it, emitting the events once they are stored.
 */
public final class QuestionnaireFacade {
    public static final QuestionnaireFacade instance = new QuestionnaireFacade();

    private QuestionnaireFacade() {
    }

    /**
     * For the subject with the given local id, or the device's subject when null. Without a
     * subject there is nothing to fetch and an empty list is emitted.
     */
    public Observable<List<EventRecord>> fetchEvents(Context context, String subjectId) {
        Enrolment subject = subjectId != null ? new BaseRepository(context).findSubject(subjectId)
                : BaseRepository.getEnrolment(context);
        if (subject == null) {
            return Observable.just(new ArrayList<>());
        }
        return AppUtils.getApiService(context)
                .subjectJourney(BaseRepository.getStudy(context).environment, subject.subjectId)
                .subscribeOn(Schedulers.io())
                .map(ResponseCheck.INSTANCE)
                .map(response -> ((SubjectJourneyResponse) BaseRepository.storeJourney(context, subject.id, response).body()).EventRecords)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
