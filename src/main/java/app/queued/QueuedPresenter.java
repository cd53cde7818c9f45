/*
 * Builds the queued list for the current subject. onStart subscribes to the subject stream and
 * loads that subject's completed sessions for each enrolment. It then looks up each session's
 * questionnaire name in the subject's language and fills QueuedAdapter with one pending row per
 * session.
 */
package app.queued;

import android.content.Context;
import android.os.Bundle;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.AppView;
import app.ui.base.BasePresenter;
import app.survey.app.BaseRepository;
import app.survey.app.util.DataAction;
import app.enrolment.AvailabilityRepository;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.model.QuestionnaireEntity;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class QueuedPresenter extends BasePresenter<AvailabilityRepository, AppView> {

    /**
     * Created once with the presenter; onStart replaces the adapter's rows, not the adapter
     * itself.
     */
    public QueuedAdapter adapter = new QueuedAdapter(context);

    public QueuedPresenter(Context context, AppView navigator) {
        super(context, navigator);
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle extras) {

            return new AvailabilityRepository(context);
    }


    @Override
    public void onStart() {

        // switchMap drops the previous enrolment's session list when the subject emits again.
        addSubscription((DataAction<AvailabilityRepository>) repository -> ((AvailabilityRepository)repository).observeSubject()
                .switchMap((Function) (Function<Enrolment, Publisher>) (t) -> {return repository.getSubjectQuestionnaires(t);})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<CompletedSession>>) (t) -> {

                    // Names are collected before the adapter is touched, so if a lookup throws,
                    // the rows already on screen stay as they were.
                    ArrayList<String> queued = new ArrayList<String>();

                    for(int i = 0; i < t.size(); i++){

                        CompletedSession cs = t.get(i);

                        String qid = cs.questionnaireId;

                        // The questionnaire lookup and the subject read are synchronous and run on
                        // the main thread for each session.
                        QuestionnaireEntity qe = ((AvailabilityRepository)dataLayer).getQuestionnaire(qid);

                        String qname = AppUtils.getContentForLanguage(qe.Name, ((AvailabilityRepository)dataLayer).getSubjectSync().Language.Id);

                        queued.add(qname);
                    }

                    QueuedAdapter adapter = this.adapter;
                    adapter.items.clear();
                    for(int i = 0; i < queued.size(); i++){

                        String qname = queued.get(i);

                        // Every row gets the same pending status text, and rows follow the order
                        // of the session list.
                        adapter.items.add(new QueuedItem(qname, adapter.context.getString(R.string.syncing_status_pending)));
                    }
                    adapter.notifyDataSetChanged();
                }));
    }

    @Override
    public Bundle saveState(Bundle extras) {
        return extras;
    }
}
