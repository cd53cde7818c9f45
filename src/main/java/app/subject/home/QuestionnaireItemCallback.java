/*
 * Content check for the sorted questionnaire adapter: two rows count as unchanged when
 * questionnaireId and status match case-sensitively and recallDiary is equal.
 */
package app.subject.home;

import com.sdk.survey.app.widget.SortedBindingAdapter;

import kotlin.text.StringsKt;

public final class QuestionnaireItemCallback<E> implements SortedBindingAdapter.ContentCallback {

    public static final QuestionnaireItemCallback INSTANCE = new QuestionnaireItemCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        QuestionnaireViewModel oi = (QuestionnaireViewModel) oldItem;
        QuestionnaireViewModel ni = (QuestionnaireViewModel) newItem;

        // Kotlin's StringsKt.equals accepts nulls, so two null ids still compare equal; name and
        // submitted are not compared.
        return StringsKt.equals(oi.questionnaireId.get(),  ni.questionnaireId.get(), false)
                && StringsKt.equals(oi.status.get(),  ni.status.get(), false)
                && oi.recallDiary == ni.recallDiary;
    }

}
