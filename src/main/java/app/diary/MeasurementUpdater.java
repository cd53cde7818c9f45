/*
 * Takes a fixed list of measurement and condition pairs. For each pair it finds the measurement's
 * answer entry and view model, and the condition's answer entry, by global question id. When the
 * condition answer is exactly "1", the measurement answer is emptied, saved through the
 * application's data store and made optional. Any other condition answer makes the measurement
 * required and leaves its answer as it is. The view model's content is cleared in both cases.
 */
package app.diary;

import android.content.Context;

import app.enrolment.session.AnswerEntry;
import app.questionnaire.question.QuestionViewModel;
import app.survey.app.BaseApplication;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the measurement answers depending on the answers of their condition questions.
 */
public final class MeasurementUpdater {

    /**
     * The measurement ids here are the same question ids that the temperature checks in
     * SoftCheckWarnings test.
     */
    public static final List<ConditionalMeasurement> conditionalMeasurements = CollectionsKt.listOf(new ConditionalMeasurement[]{new ConditionalMeasurement("0c0cbcfa-1788-486e-bc0d-3a851dc5ade9", "0362179d-735f-460a-ae58-b5e43f7d185a"), new ConditionalMeasurement("6ff36028-95ee-4086-9316-1f380c16f9de", "75a2322b-8675-407c-838e-3dd93ee9f511")});

    public static final void applyConditionalMeasurements(Context context, List<? extends AnswerEntry> sessions, List<? extends QuestionViewModel> models) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (sessions == null) {
            Intrinsics.checkNotNullParameter(null, "sessions");
            throw null;
        }
        if (models == null) {
            Intrinsics.checkNotNullParameter(null, "models");
            throw null;
        }

        for (Iterator<ConditionalMeasurement> measurements = conditionalMeasurements.iterator(); measurements.hasNext(); ) {
            ConditionalMeasurement measurement = measurements.next();

            Object element;
            Iterator iterator;
            Object found = null;
            // Each of the three lookups takes the first match only, so later entries with the same
            // id are ignored.
            for (iterator = sessions.iterator(); iterator.hasNext(); ) {
                element = iterator.next();

                AnswerEntry session = (AnswerEntry) element;
                if (Intrinsics.areEqual(session.getGlobalQuestionId(), measurement.measurementQuestionId)) {
                    found = element;
                    break;
                }
            }

            AnswerEntry measurementSession = (AnswerEntry) found;
            found = null;
            for (iterator = models.iterator(); iterator.hasNext(); ) {
                element = iterator.next();

                AnswerEntry session = ((QuestionViewModel) element).question;
                // Throws if a view model has a null question, before any id is compared.
                Intrinsics.checkExpressionValueIsNotNull(session, "it.questionAnswerSession");
                if (Intrinsics.areEqual(session.getGlobalQuestionId(), measurement.measurementQuestionId)) {
                    found = element;

                    break;
                }
            }

            QuestionViewModel model = (QuestionViewModel) found;
            found = null;
            for (iterator = sessions.iterator(); iterator.hasNext(); ) {
                element = iterator.next();

                AnswerEntry session = (AnswerEntry) element;
                if (Intrinsics.areEqual(session.getGlobalQuestionId(), measurement.conditionQuestionId)) {
                    found = element;

                    break;
                }
            }


            AnswerEntry conditionSession = (AnswerEntry) found;
            // A pair is skipped silently when any of the three lookups found nothing, so
            // measurements absent from the current answers or screen are left alone.
            if (measurementSession != null && conditionSession != null && model != null) {
                // This is an exact, null-tolerant string comparison: an answer text such as "1.0",
                // or a null one, takes the else branch.
                if (Intrinsics.areEqual(conditionSession.answer.answer, "1")) {
                    measurementSession.answer.answer = "";

                    // Only the cleared answer is passed to the store here; the required flag is
                    // changed on the in-memory question.
                    BaseApplication.getDataStore(context).save(measurementSession.answer);

                    measurementSession.question.required = false;

                    model.clearContent();
                } else {
                    measurementSession.question.required = true;

                    model.clearContent();
                }
            }
        }

    }
}
