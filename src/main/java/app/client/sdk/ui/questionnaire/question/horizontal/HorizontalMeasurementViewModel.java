/*
 * Lays the measurement's units out side by side in one row that fits the screen's width.
 */
package app.client.sdk.ui.questionnaire.question.horizontal;

import android.content.Context;
import android.widget.LinearLayout;

import app.client.sdk.ui.questionnaire.question.measurement.MeasurementOption;
import app.client.sdk.ui.questionnaire.question.measurement.MeasurementViewModel;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;

import java.util.List;

/**
 * A measurement whose units share one row (display style 2).
 */
public class HorizontalMeasurementViewModel extends MeasurementViewModel {

    public HorizontalMeasurementViewModel(Context context, AnswerEntry question, List<MeasurementOption> options,
                                          String flowLabel, QuestionnaireSectionView navigator) {
        // With a null questionnaireView, an entry that has no unit yet gets none selected, because
        // the temperature-unit default needs the questionnaire's rule context.
        super(context, question, options, null, flowLabel, navigator);
        orientation = LinearLayout.HORIZONTAL;
        // fitWidth makes the units share the row's width instead of scrolling.
        fitWidth = true;
    }
}
