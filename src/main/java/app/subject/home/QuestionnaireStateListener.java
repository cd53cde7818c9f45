/*
 * Handles the availability result that QuestionnaireViewModel.onRowClicked subscribes to. A Hidden
 * result shows an unavailable dialog and removes the row from its adapter. Any other result
 * refreshes the row's submitted flag, runs onQuestionnaireClicked and adds the row back. Either
 * way, the subscription stored on the view model is then disposed, so each tap handles a single
 * result.
 */
package app.subject.home;

import android.app.AlertDialog;

import com.jaldevio.sdk.san10905.R;

import app.enrolment.AvailabilityRepository;
import app.questionnaire.util.QuestionnaireAnswersKt;

import org.joda.time.DateTime;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionnaireStateListener<T> implements Consumer {
    public final QuestionnaireViewModel owner;

    public QuestionnaireStateListener(QuestionnaireViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void accept(Object it) {
        AvailabilityRepository.Availability state = ((AvailabilityRepository.Availability) it);
        if (state == AvailabilityRepository.Availability.Hidden) {
            new AlertDialog.Builder(owner.navigator.getActivity())
                    .setMessage(owner.context.getString(R.string.subject_home_questionnaires_unavailable, owner.context.getString(R.string.Assessment)))
                    .setPositiveButton(R.string.ok, null)
                    .show();

            owner.adapter.remove(owner);
        } else {
            // For this one global id, submitted comes from whether findSessionCompletedOn returns
            // a value for the current time, and status follows it. Other ids treat Locked as
            // submitted, which makes onQuestionnaireClicked show the hard-cap dialog.
            if(Intrinsics.areEqual(owner.globalQuestionnaireId.get(), "eade8455-420e-4a33-931d-38ff280c4e82")){
                owner.submitted.set(QuestionnaireAnswersKt.findSessionCompletedOn(owner.context, new DateTime()) != null);
                if(Intrinsics.areEqual(owner.submitted.get(), Boolean.valueOf(true))){
                    owner.status.set(owner.context.getString(R.string.subject_home_questionnaires_status_submitted));
                } else {
                    owner.status.set(owner.context.getString(R.string.subject_home_questionnaires_status_todo));
                }
            }else {
                owner.submitted.set(state == AvailabilityRepository.Availability.Locked);
            }
            owner.onQuestionnaireClicked();
            // The row is added back after the click handling, whichever path that took.
            owner.adapter.add(owner);
        }
        // A null subscription throws NullPointerException via Intrinsics.throwNpe.
        Disposable s = owner.subscription;
        if (s != null) {
            s.dispose();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
