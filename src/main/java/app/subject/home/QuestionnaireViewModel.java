/*
 * View model for one questionnaire row in the home list, tying its observables to the repository
 * and its sorted adapter. The constructor rejects null references, fills the observables and calls
 * loadStatus, which sets the status text either directly or from an asynchronous repository query.
 * A tap goes to onRowClicked, whose availability result reaches QuestionnaireStateListener. That
 * listener calls onQuestionnaireClicked, which shows a dialog or takes a path into
 * openQuestionnaire. Branch decisions compare the status observable with localized resource
 * strings, so status holds display text rather than a code.
 */
package app.subject.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jaldevio.sdk.san10905.R;

import app.enrolment.AvailabilityRepository;
import app.enrolment.session.SessionState;
import app.enrolment.status.QuestionnaireStatus;
import app.questionnaire.util.QuestionnaireAnswersKt;

import org.joda.time.DateTime;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionnaireViewModel extends BaseObservable {

    //--------------------------
    // Properties
    //--------------------------

    public ObservableField<String> questionnaireId;
    public ObservableField<String> globalQuestionnaireId;
    public ObservableField<String> questionnaireName;
    /**
     * submitted gates the hard-cap dialog in onQuestionnaireClicked; a null value counts as not
     * submitted.
     */
    public ObservableField<Boolean> submitted;
    public ObservableField<String> status;

    public final Context context;
    public final HomeNavigator navigator;
    /**
     * Holds the current availability request from onRowClicked; QuestionnaireStateListener
     * disposes it once a result arrives.
     */
    public Disposable subscription;
    public final QuestionnaireAdapter adapter;
    public final AvailabilityRepository dataLayer;
    /**
     * When set, loadStatus replaces the name with the recall diary label, and openQuestionnaire
     * skips the global-id routing.
     */
    public final boolean recallDiary;

    //--------------------------
    // Methods
    //--------------------------

    /**
     * constructor
     */
    public QuestionnaireViewModel(Context context, HomeNavigator navigator, String questionnaireId, String globalQuestionnaireId, boolean submitted,
                           String questionnaireName, AvailabilityRepository dataLayer, QuestionnaireAdapter adapter,
                           boolean recallDiary) {

        super();

        // Each check hands null to Kotlin's checkNotNullParameter, which throws a
        // NullPointerException naming the parameter; the two boolean parameters need no check.
        if(context == null){
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if(navigator == null){
            Intrinsics.checkNotNullParameter(null, "navigator");
            throw null;
        }
        if(questionnaireId == null){
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if(globalQuestionnaireId == null){
            Intrinsics.checkNotNullParameter(null, "globalQuestionnaireId");
            throw null;
        }
        if(questionnaireName == null){
            Intrinsics.checkNotNullParameter(null, "questionnaireName");
            throw null;
        }
        if(dataLayer == null){
            Intrinsics.checkNotNullParameter(null, "dataLayer");
            throw null;
        }
        if(adapter == null){
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }

        // set instance variables
        this.context = context;
        this.navigator = navigator;
        this.dataLayer = dataLayer;
        this.adapter = adapter;
        this.recallDiary = recallDiary;

        // initialise observables with data passed in
        this.globalQuestionnaireId = new ObservableField(globalQuestionnaireId);
        this.questionnaireId = new ObservableField(questionnaireId);
        this.questionnaireName = new ObservableField(questionnaireName);
        this.status = new ObservableField("");
        // All observables are set before loadStatus, which writes questionnaireName, submitted and
        // status.
        this.submitted = new ObservableField<Boolean>(submitted);

        // load the questionnaire status to get extra information about the questionnaire from the database layer
        loadStatus();
    }

    /**
     * With manualAdaptation true, the stored questionnaire is first deleted via markInProgress.
     * Recall diaries open by questionnaire id alone. Other rows are routed by global id: three
     * listed ids go to the questionnaire or notification screens, and any other id goes to
     * openLink.
     */
    public final void openQuestionnaire(boolean manualAdaptation) {
        if(manualAdaptation) {
            markInProgress();
        }

        if(recallDiary){
            navigator.openQuestionnaire(questionnaireId.get());
        } else {
            // a missing global id falls through to the link
            String globalId = globalQuestionnaireId.get();
            // Switching on a null String would throw NullPointerException, hence the empty-string
            // substitute.
            switch(globalId != null ? globalId : "") {
                case "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d": {
                    // Only this route and the next one pass manualAdaptation on to the navigator.
                    navigator.openQuestionnaireWithState(questionnaireId.get(), manualAdaptation);
                    break;
                }
                case "e21b9546-484b-4108-b976-ff7c77380be6": {
                    navigator.openNotificationWithState(questionnaireId.get(), manualAdaptation);
                    break;
                }
                case "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6": {
                    navigator.openNotification(questionnaireId.get());
                    break;
                }
                default: {
                    navigator.openLink(questionnaireId.get(), globalQuestionnaireId.get());
                }
            }
        }
    }

    /**
     * A click on the row: the questionnaire's availability is checked first, and
     * QuestionnaireStateListener then shows a dialog or runs onQuestionnaireClicked.
     */
    public final void onRowClicked() {
        // Results are delivered through the main-thread scheduler, so the emission is posted later
        // and subscription is assigned before QuestionnaireStateListener reads and disposes it.
        subscription = dataLayer.getQuestionnaireAvailability(globalQuestionnaireId.get(), dataLayer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuestionnaireStateListener<>(this));
    }

    /**
     * Only asks the repository to delete the questionnaire stored under this id.
     */
    public final void markInProgress() {
        this.dataLayer.deleteQuestionnaire(questionnaireId.get());
    }

    /**
     * Branches are checked in order: recall diary, then submitted, then the in-progress status
     * text, then the to-do status text, and otherwise a plain open with manualAdaptation true. For
     * example, a row with submitted true and status in progress shows the hard-cap dialog and
     * opens nothing.
     */
    public final void onQuestionnaireClicked() {

        // if recall diary click then mark as open and proceed
        if(recallDiary){
            markInProgress();
            openQuestionnaire(true);
        }
        // else if the hard cap has been reached then tell the user
        else if(submitted.get() != null && submitted.get()) {
            new AlertDialog.Builder(navigator.getActivity()).setMessage(context.getString(R.string.subject_home_questionnaires_hardcap_reached, context.getString(R.string.Assessment))).setPositiveButton(R.string.ok, null).show();
        }
        // else if the questionnaire is currently marked as in_progress then load the dialog to give user choice to resume or restart
        else if(Intrinsics.areEqual(status.get(), context.getString(R.string.subject_home_questionnaires_status_in_progress))) {
            // -2 is DialogInterface.BUTTON_NEGATIVE, the restart button below, which opens with
            // manualAdaptation true. The resume button, and any other index, opens with false and
            // so skips the delete.
            final DialogInterface.OnClickListener resumeChoiceListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface it, int i) {
                    switch(i) {
                        case -2:
                            openQuestionnaire(true);
                            return;
                        default:
                            openQuestionnaire(false);
                            break;
                    }
                }
            };

            SessionState sessionState = dataLayer.getSessionState();
            // Without a session state, the questionnaire opens with manualAdaptation true and no
            // dialog.
            if (sessionState == null) {
                openQuestionnaire(true);
                return;
            }

            switch (sessionState) {

                // A session already in progress is opened directly with manualAdaptation true,
                // without asking.
                case InProgress:
                    markInProgress();
                    openQuestionnaire(true);
                    break;

                case Pending:
                    // Only a Pending session asks the user to choose between resume and restart.
                    new AlertDialog.Builder(navigator.getActivity())
                            .setMessage(context.getString(R.string.subject_home_questionnaires_resume_questionnaire_dialog_content, context.getString(R.string.Assessment)))
                            .setPositiveButton(R.string.subject_home_questionnaires_status_resume, resumeChoiceListener)
                            .setNegativeButton(R.string.subject_home_questionnaires_status_restart, resumeChoiceListener)
                            .show();
                    break;

                default:
                    openQuestionnaire(true);
                    break;
            }
        }
        // else if the questionnaire is still to do then mark it and proceed
        else if(Intrinsics.areEqual(status.get(), context.getString(R.string.subject_home_questionnaires_status_todo))){
            markInProgress();
            openQuestionnaire(true);
        } else {
            openQuestionnaire(true);
        }
    }

    /**
     * Recall diaries and the one hard-coded global id get their status synchronously. Every other
     * row keeps the empty status from the constructor until the repository query below emits on
     * the main thread.
     */
    public final void loadStatus() {

        if(this.recallDiary) {
            this.questionnaireName.set(this.context.getString(R.string.recall_diary));
            this.submitted.set(false);
            this.status.set(this.context.getString(R.string.subject_home_questionnaires_status_todo));
        } else if(Intrinsics.areEqual("eade8455-420e-4a33-931d-38ff280c4e82", this.globalQuestionnaireId.get())){
            // submitted and status are set together from whether findSessionCompletedOn returns a
            // value for the current time.
            if(QuestionnaireAnswersKt.findSessionCompletedOn(this.context, new DateTime()) == null) {
                this.submitted.set(false);
                this.status.set(this.context.getString(R.string.subject_home_questionnaires_status_todo));
            } else {
                this.submitted.set(true);
                this.status.set(this.context.getString(R.string.subject_home_questionnaires_status_submitted));
            }
        } else {
            // This path changes only status; submitted keeps its constructor value.
            Disposable disposable = this.dataLayer.getQuestionnaireStatus(this.globalQuestionnaireId.get()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object rhs) {
                    QuestionnaireStatus questionnaireStatus = (QuestionnaireStatus) rhs;
                    if (questionnaireStatus == null) {
                        status.set(context.getString(R.string.subject_home_questionnaires_status_todo));
                        return;
                    } else {
                        switch (questionnaireStatus) {
                            case Pending:
                                status.set(context.getString(R.string.subject_home_questionnaires_status_pending));
                                break;
                            case InProgress:
                                status.set(context.getString(R.string.subject_home_questionnaires_status_in_progress));
                                break;
                            case Submitted:
                                status.set(context.getString(R.string.subject_home_questionnaires_status_submitted));
                                break;
                            case Todo:
                                status.set(context.getString(R.string.subject_home_questionnaires_status_todo));
                                break;
                            default:
                                status.set(context.getString(R.string.subject_home_questionnaires_status_todo));
                                break;
                        }
                    }
                }
            });
            // The disposable goes into the repository's disposables collection, so its lifetime
            // rests with that collection rather than with this row.
            dataLayer.disposables.add(disposable);
        }
    }

}
