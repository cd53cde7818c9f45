/*
 * Lays the measurement's units out in one horizontal row that scrolls sideways.
 */
package app.client.sdk.ui.questionnaire.question.measurement;

import android.content.Context;
import android.widget.LinearLayout;

import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;

import java.util.List;

/**
 * A measurement whose units sit in one row that scrolls sideways (display style 1).
 */
public class ScrollMeasurementViewModel extends MeasurementViewModel {

    public ScrollMeasurementViewModel(Context context, AnswerEntry question, List<MeasurementOption> options,
                                      String flowLabel, QuestionnaireSectionView navigator) {
        // A null questionnaireView means that an entry with no unit gets no default temperature
        // unit selected.
        super(context, question, options, null, flowLabel, navigator);
        // fitWidth keeps its default of false, so the units keep their own widths and the row
        // scrolls.
        orientation = LinearLayout.HORIZONTAL;
    }
}
