/*
 * Holds the observable state of one questionnaire row and decides what a click on it does. The
 * constructor fills the fields and calls updateStatus. For recall diaries and one literal global
 * id, updateStatus sets the status text at once; for other rows it sets it later, on the main
 * thread, from the repository's status stream. A click goes through refreshAvailability and
 * ClickObserver to onItemClicked, which reads submitted and the status text to choose between a
 * dialog and launchQuestionnaire. launchQuestionnaire then picks a navigator method from the
 * recall-diary flag and the global id.
 */
package app.questionnaire.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.util.QuestionnaireAnswersKt;
import app.enrolment.AvailabilityRepository;
import app.enrolment.session.SessionState;
import app.enrolment.status.QuestionnaireStatus;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class QuestionnaireItem extends BaseObservable {

    public final Context context;
    public final QuestionnaireNavigator navigator;
    public final AvailabilityRepository dataLayer;
    /**
     * The adapter this row sits in; ClickObserver removes the row from it or adds the row to it.
     */
    public final QuestionnaireAdapter adapter;
    public ObservableField<String> globalQuestionnaireId;
    public ObservableField<String> id;
    public ObservableField<String> name;
    /**
     * Holds one of the localized status strings. onItemClicked compares it with those same
     * strings, so the text shown also drives what a click does.
     */
    public ObservableField<String> statusText;
    /**
     * When true, a click on a non-recall row shows the limit-reached dialog. It is set by the
     * constructor, updateStatus, ClickObserver and the presenter.
     */
    public ObservableField<Boolean> submitted;
    /**
     * Marks the extra recall-diary row; it is fixed at construction and overrides the name, the
     * status and the launch route.
     */
    public final boolean recallDiary;
    /**
     * Set by refreshAvailability and disposed by ClickObserver.accept once it has handled a value.
     */
    public Disposable refreshSubscription;

    public QuestionnaireItem(final Context context, final QuestionnaireNavigator navigator,
            final String id, final String globalQuestionnaireId,
            final boolean completed, final String name,
            final AvailabilityRepository dataLayer,
            final QuestionnaireAdapter adapter,
            final boolean recallDiary) {
        super();

        this.context = context;
        this.navigator = navigator;
        this.dataLayer = dataLayer;
        this.adapter = adapter;
        this.recallDiary = recallDiary;

        this.globalQuestionnaireId = new ObservableField<>(globalQuestionnaireId);
        this.id = new ObservableField<>(id);
        this.name = new ObservableField<>(name);
        // Starts empty; for rows that take the repository path in updateStatus, it stays empty
        // until the status stream emits.
        this.statusText = new ObservableField<>("");
        this.submitted = new ObservableField<>(Boolean.valueOf(completed));
        updateStatus();
    }

    /** The row's click: its availability, once, decides in ClickObserver what the click does. */
    public final void refreshAvailability() {
        this.refreshSubscription = this.dataLayer.getQuestionnaireAvailability(this.globalQuestionnaireId.get(), this.dataLayer)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ClickObserver(this));
    }

    public final void onItemClicked() {

        // Recall-diary rows skip the submitted and status checks and always launch.
        if (this.recallDiary) {
            markOpened();
            launchQuestionnaire(true);
            return;
        }

        Boolean items = this.submitted.get();
        // A null submitted value counts as false.
        if (items != null ? items.booleanValue() : false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.navigator.getActivity());
            Context c = this.context;
            builder.setMessage(c.getString(R.string.subject_home_questionnaires_hardcap_reached, c.getString(R.string.Assessment))).setPositiveButton(R.string.ok, null).show();
        } else if (Intrinsics.areEqual(this.statusText.get(), this.context.getString(R.string.subject_home_questionnaires_status_in_progress))) {
            // Only an in-progress row reads the session state; a null state falls through to the
            // fresh launch below.
            SessionState questionnaireDraftAvailability = this.dataLayer.getSessionState();
            if (questionnaireDraftAvailability != null) {
                // Branches on ordinal, so reordering SessionState changes behaviour. The
                // first constant starts fresh, the second asks resume or restart, and any other
                // falls through to a fresh start.
                int swInt = questionnaireDraftAvailability.ordinal();
                if (swInt == 0) {
                    markOpened();
                    launchQuestionnaire(true);
                    return;
                }
                if (swInt == 1) {
                    // Resume keeps the saved draft, restart clears it first
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Only the two dialog buttons call this listener. Positive (resume)
                            // passes false, and negative (restart) passes true.
                            if (which != DialogInterface.BUTTON_NEGATIVE) {
                                QuestionnaireItem.this.launchQuestionnaire(false);
                            } else {
                                QuestionnaireItem.this.launchQuestionnaire(true);
                            }
                        }
                    };
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this.navigator.getActivity());
                    Context c2 = this.context;

                    builder2.setMessage(c2.getString(R.string.subject_home_questionnaires_resume_questionnaire_dialog_content, c2.getString(R.string.Assessment)))
                            .setPositiveButton(R.string.subject_home_questionnaires_status_resume, listener)
                            .setNegativeButton(R.string.subject_home_questionnaires_status_restart, listener).show();
                    return;
                }
            }
            launchQuestionnaire(true);
        } else if (Intrinsics.areEqual(this.statusText.get(), this.context.getString(R.string.subject_home_questionnaires_status_todo))) {
            markOpened();
            launchQuestionnaire(true);
        } else {
            // Any other status text, for example pending, or submitted on a row whose submitted
            // flag is false, launches with true.
            launchQuestionnaire(true);
        }
    }

    /**
     * Handles three cases in order. Recall-diary rows get the recall name and the to-do status and
     * are never submitted. The row with the literal global id checks for a session completed
     * today. Every other row subscribes to the repository's status stream.
     */
    public final void updateStatus() {
        if (this.recallDiary) {
            this.name.set(this.context.getString(R.string.recall_diary));
            this.submitted.set(Boolean.valueOf(false));
            this.statusText.set(this.context.getString(R.string.subject_home_questionnaires_status_todo));
            return;

        } else if (Intrinsics.areEqual("eade8455-420e-4a33-931d-38ff280c4e82", this.globalQuestionnaireId.get())) {
            // Example: if a session was completed today, submitted becomes true and the status
            // reads submitted, so a later click shows the limit-reached dialog.
            if (QuestionnaireAnswersKt.findSessionCompletedOn(this.context, new DateTime()) == null) {
                this.submitted.set(Boolean.valueOf(false));
                this.statusText.set(this.context.getString(R.string.subject_home_questionnaires_status_todo));
            } else {
                this.submitted.set(Boolean.valueOf(true));
                this.statusText.set(this.context.getString(R.string.subject_home_questionnaires_status_submitted));
            }
        } else {
            AvailabilityRepository dataLayer = this.dataLayer;

            // The status arrives on the main thread, so this method returns before statusText is
            // set on this path.
            Disposable subscription = dataLayer.getQuestionnaireStatus(this.globalQuestionnaireId.get()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o1) {
                    QuestionnaireStatus status = (QuestionnaireStatus) o1;
                    if (status != null) {
                        // Maps the status by ordinal: 0 is to-do, 1 is in progress, 2 is pending
                        // and 3 is submitted; any other value, or null, gives to-do. Reordering
                        // QuestionnaireStatus changes this mapping.
                        int ordinal = status.ordinal();
                        if (ordinal == 0) {
                            QuestionnaireItem.this.statusText.set(QuestionnaireItem.this.context.getString(R.string.subject_home_questionnaires_status_todo));
                        } else if (ordinal == 1) {
                            QuestionnaireItem.this.statusText.set(QuestionnaireItem.this.context.getString(R.string.subject_home_questionnaires_status_in_progress));
                        } else if (ordinal == 2) {
                            QuestionnaireItem.this.statusText.set(QuestionnaireItem.this.context.getString(R.string.subject_home_questionnaires_status_pending));
                        } else if (ordinal == 3) {
                            QuestionnaireItem.this.statusText.set(QuestionnaireItem.this.context.getString(R.string.subject_home_questionnaires_status_submitted));
                        } else {
                            QuestionnaireItem.this.statusText.set(QuestionnaireItem.this.context.getString(R.string.subject_home_questionnaires_status_todo));
                        }
                    } else {
                        QuestionnaireItem.this.statusText.set(QuestionnaireItem.this.context.getString(R.string.subject_home_questionnaires_status_todo));
                    }
                    // Signals every binding of the item, on top of the change that statusText
                    // already reported.
                    QuestionnaireItem.this.notifyChange();
                }
            });

            // The subscription is held in the repository's disposables rather than by the row.
            dataLayer.disposables.add(subscription);
        }
    }

    /**
     * Asks the repository to delete the questionnaire with this row's id;
     * launchQuestionnaire(true) calls this before navigating.
     */
    public final void markOpened() {
        this.dataLayer.deleteQuestionnaire(this.id.get());
    }

    /**
     * When remote is true, markOpened runs first; two of the routes also pass the flag on. Recall
     * diaries go to openQuestionnaire, three literal global ids each go to their own navigator
     * method, and every other id, including null, goes to openDiary.
     */
    public final void launchQuestionnaire(boolean remote) {
        if (remote) {
            markOpened();
        }
        if (this.recallDiary) {
            this.navigator.openQuestionnaire(this.id.get());
            return;
        }
        String str = this.globalQuestionnaireId.get();
        if (str != null) {
            int hashCode = str.hashCode();
            // A route needs both the hash value and an exact string match. A hash match with a
            // different string, or no match at all, falls through to openDiary.
            if (hashCode != 17270317) {
                if (hashCode != 82153334) {
                    if (hashCode == 627497182 && str.equals("1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6")) {
                        this.navigator.startQuestionnaire(this.id.get());
                        return;
                    }
                } else if (str.equals("6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d")) {
                    // Only the adverse-event and medication routes receive the remote flag.
                    this.navigator.openQuestionnaireWithResult(this.id.get(), Boolean.valueOf(remote));
                    return;
                }
            } else if (str.equals("e21b9546-484b-4108-b976-ff7c77380be6")) {
                this.navigator.startQuestionnaireWithRecall(this.id.get(), Boolean.valueOf(remote));
                return;
            }
        }
        this.navigator.openDiary(this.id.get(), this.globalQuestionnaireId.get());
    }
}
