/*
 * Handles the single availability value that a questionnaire row requests when it is clicked.
 * QuestionnaireItem.refreshAvailability subscribes an instance on the main thread. accept then
 * does one of two things: it removes a hidden row and shows a notice, or it refreshes the row's
 * submitted flag and status, runs the row's click handling and adds the row back to its adapter.
 * Both paths end by disposing the row's refreshSubscription, so later values from the same stream
 * are not handled.
 */
package app.questionnaire.list;

import android.app.AlertDialog;
import android.content.Context;

import androidx.databinding.ObservableField;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.util.QuestionnaireAnswersKt;
import app.enrolment.AvailabilityRepository;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ClickObserver<T> implements Consumer {
    /**
     * The row whose click started the availability lookup; its context, navigator, adapter and
     * subscription are all reached through it.
     */
    public final QuestionnaireItem item;

    public ClickObserver(QuestionnaireItem questionnaireItem) {
        this.item = questionnaireItem;
    }

    @Override
    public void accept(Object obj) {

        // The stream must emit Availability values; any other object fails this cast with a
        // ClassCastException.
        AvailabilityRepository.Availability availability = (AvailabilityRepository.Availability) obj;

        if (availability == AvailabilityRepository.Availability.Hidden) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.item.navigator.getActivity());
            Context c = this.item.context;
            builder.setMessage(c.getString(R.string.subject_home_questionnaires_unavailable, c.getString(R.string.Assessment))).setPositiveButton(R.string.ok, null).show();

            QuestionnaireItem hidden = this.item;
            hidden.adapter.remove(hidden);

        } else {

            if (Intrinsics.areEqual(this.item.globalQuestionnaireId.get(), "eade8455-420e-4a33-931d-38ff280c4e82")) {

                QuestionnaireItem current = this.item;
                ObservableField<Boolean> submitted = current.submitted;
                // Check if session is saved on given date
                boolean completed = QuestionnaireAnswersKt.findSessionCompletedOn(current.context, new DateTime()) != null ? true : false;
                // A session completed today makes submitted true, which makes onItemClicked below
                // show the limit-reached dialog instead of launching.
                submitted.set(Boolean.valueOf(completed));

                if (Intrinsics.areEqual(this.item.submitted.get(), Boolean.valueOf(true))) {
                    QuestionnaireItem shown = this.item;
                    shown.statusText.set(shown.context.getString(R.string.subject_home_questionnaires_status_submitted));
                } else {
                    QuestionnaireItem shown = this.item;
                    shown.statusText.set(shown.context.getString(R.string.subject_home_questionnaires_status_todo));
                }

            } else {
                // Locked sets submitted to true, so onItemClicked shows the limit-reached dialog
                // unless the row is a recall diary; any other non-hidden value sets it to false
                // and lets the click go through.
                this.item.submitted.set(Boolean.valueOf(availability == AvailabilityRepository.Availability.Locked));
            }

            this.item.onItemClicked();
            QuestionnaireItem clicked = this.item;
            clicked.adapter.add(clicked);
        }

        Disposable refresh = this.item.refreshSubscription;
        // Runs on both paths, so a second emission from the availability stream does not repeat
        // the dialog or the launch.
        refresh.dispose();
    }
}
