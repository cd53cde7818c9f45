package app.client.sdk.ui.questionnaire.question.review;

import android.content.Context;
import android.text.Spanned;

import androidx.databinding.BaseObservable;

import app.client.sdk.api.models.MeasurementOptionConfig;
import app.enrolment.session.AnswerEntry;
import app.util.AppUtils;

import com.vendor.sdk.app.util.StringTranslator;

/**
 * One answered question on the review: the question's text and the answer (the text of the chosen
 * option when the question has options) in the subject's language. A click opens the question to
 * change the answer.
 */
public class ReviewItemViewModel extends BaseObservable {
    public final AnswerEntry question;
    public final Spanned questionText;
    public final String answerText;
    public final ReviewItemListener listener;

    public ReviewItemViewModel(Context context, AnswerEntry question, String languageId, ReviewItemListener listener) {
        this.question = question;
        this.listener = listener;
        this.questionText = StringTranslator.getInstance(context).translate(AppUtils.getContentForLanguage(question.question.text, languageId));
        String answer = question.answer.answer;
        if (question.question.options != null) {
            for (MeasurementOptionConfig option : question.question.options) {
                if (option.value.equals(answer)) {
                    answer = option.texts != null ? AppUtils.getContentForLanguage(option.texts, languageId) : option.name;
                }
            }
        }
        this.answerText = answer;
    }

    public void onClick() {
        listener.onEditAnswer(question.getGlobalQuestionId());
    }
}
