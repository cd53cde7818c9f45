package app.client.sdk.ui.questionnaire.question.measurement;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;

import app.client.sdk.ui.questionnaire.question.edittext.EditTextQuestionViewModel;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;
import app.questionnaire.QuestionnaireView;

import java.util.List;

/**
 * A measurement (dimension, temperature): a typed number in one of the question's units. The
 * entry's target is the unit it is answered in, the one whose config limits the number.
 */
public class MeasurementViewModel extends EditTextQuestionViewModel {
    /** The units, in their order. */
    public final List<MeasurementOption> options;
    public final ObservableField<MeasurementOption> selectedOption = new ObservableField<>();
    /** How the units are laid out: LinearLayout.VERTICAL or HORIZONTAL. */
    public int orientation = LinearLayout.VERTICAL;
    /** Whether units side by side share the row's width; otherwise the row scrolls. */
    public boolean fitWidth;

    public MeasurementViewModel(Context context, AnswerEntry question, List<MeasurementOption> options,
                                QuestionnaireView questionnaireView, String flowLabel,
                                QuestionnaireSectionView navigator) {
        super(context, question, flowLabel, navigator);
        this.options = options;
        // The entry's unit; an entry without one takes the temperature unit of the questionnaire.
        for (MeasurementOption option : options) {
            if (question.target.id == null ? questionnaireView != null
                    && option.name.equals(questionnaireView.getRuleContext().temperatureUnit)
                    : option.value.equals(question.target.id)) {
                onOptionSelected(option);
                break;
            }
        }
    }

    /** Answers the question in the option's unit, kept with the answer. */
    public void onOptionSelected(MeasurementOption option) {
        question.target.id = option.value;
        question.answer.targetId = option.value;
        question.target.name = option.name;
        selectedOption.set(option);
    }
}
