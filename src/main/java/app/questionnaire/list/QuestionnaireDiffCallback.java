/*
 * Treats two questionnaire rows as showing the same content when they have the same id, the same
 * status text and the same recall-diary flag; both strings are compared case-sensitively. Name and
 * submitted flag are not compared, so a change in only those does not count as a content change.
 */
package app.questionnaire.list;

import com.sdk.survey.app.widget.SortedBindingAdapter;

import kotlin.text.StringsKt;

public final class QuestionnaireDiffCallback<E> implements SortedBindingAdapter.ContentCallback {

    public static final QuestionnaireDiffCallback INSTANCE = new QuestionnaireDiffCallback<>();

    @Override
    public boolean areContentsTheSame(Object o1, Object o2) {
        QuestionnaireItem q1 = (QuestionnaireItem) o1;
        QuestionnaireItem q2 = (QuestionnaireItem) o2;

        // Two null ids, or two null status texts, count as equal.
        if (StringsKt.equals((String)q1.id.get(), (String)q2.id.get(), false)
                && StringsKt.equals((String)q1.statusText.get(), (String)q2.statusText.get(), false)
                && q1.recallDiary == q2.recallDiary) {
            return true;
        }
        return false;
    }
}
