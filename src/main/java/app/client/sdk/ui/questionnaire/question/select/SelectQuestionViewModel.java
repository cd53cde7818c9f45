/*
 * Builds the question's options from its configured options, each with the text for the flow's
 * label, and sorts them with MeasurementOptionComparator. It reads the display style from the
 * question's settings JSON. The chosen option is found by matching option values against the
 * stored answer from getFormatName. Choosing an option saves its value only when that value
 * differs from the stored answer.
 */
package app.client.sdk.ui.questionnaire.question.select;

import android.content.Context;

import com.google.gson.Gson;

import app.client.sdk.api.models.MeasurementOptionConfig;
import app.client.sdk.data.enrolment.model.settings.DisplaySettings;
import app.client.sdk.ui.questionnaire.question.measurement.MeasurementOption;
import app.client.sdk.ui.questionnaire.question.measurement.MeasurementOptionComparator;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;
import app.questionnaire.question.QuestionViewModel;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A question answered by picking one of its options; the answer is the option's value.
 */
public class SelectQuestionViewModel extends QuestionViewModel {
    /** The display style of the question's settings: 0 dropdown, 1 radio buttons, 2 multiple choice. */
    public int selectType;
    /** The options, in their order. */
    public final List<MeasurementOption> options = new ArrayList<>();

    public SelectQuestionViewModel(Context context, AnswerEntry question, String flowLabel,
                                   QuestionnaireSectionView navigator) {
        super(context, question, flowLabel, navigator);
        // A question without options leaves the list empty, so getSelectedIndex returns -1.
        if (question.question.options != null) {
            for (MeasurementOptionConfig config : question.question.options) {
                options.add(new MeasurementOption(context, config.value, config.name, AppUtils.getContentForLanguage(config.texts, flowLabel), config.order));
            }
            // The sort runs after every option is added, so the index from getSelectedIndex is a
            // position in the sorted order, not in the configured order.
            Collections.sort(options, MeasurementOptionComparator::compare);
        }
        if (question.question.settingsJson != null) {
            DisplaySettings settings = new Gson().fromJson(question.question.settingsJson, DisplaySettings.class);
            // Gson returns null for empty input; selectType then stays at its default 0.
            if (settings != null) {
                selectType = settings.displayStyle;
            }
        }
    }

    /** The position of the answered option, -1 when none is. */
    public int getSelectedIndex() {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).value.equals(getFormatName())) {
                return i;
            }
        }
        return -1;
    }

    public void onOptionSelected(MeasurementOption option) {
        // Picking the option that is already the answer saves nothing.
        if (!option.value.equals(getFormatName())) {
            saveAnswer(option.value);
        }
    }
}
