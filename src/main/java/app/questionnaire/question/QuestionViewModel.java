/*
 * Base model for one questionnaire row. It wraps an AnswerEntry, exposes the question text and
 * stored answer to data binding, and carries optional content text through hasContent and
 * contentText. Subclasses may override getValidationError, and they record answers through
 * saveAnswer. saveAnswer writes the answer into the entry, asks the page presenter to save all
 * answers, and then hides the content.
 */
package app.questionnaire.question;

import android.content.Context;
import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.diary.QuestionnaireContext;
import com.vendor.sdk.app.util.StringTranslator;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnairePagePresenter;
import app.questionnaire.QuestionnaireSectionView;
import app.util.AppUtils;
import com.vendor.sdk.data.model.question.AnswerError;

public abstract class QuestionViewModel extends BaseObservable {

    public AnswerEntry question;
    public Context context;
    /**
     * hasContent and contentText change together: showContent sets both, and hideContent clears
     * both.
     */
    public ObservableBoolean hasContent = new ObservableBoolean(false);
    public ObservableField<Spanned> contentText = new ObservableField<>();
    public final String questionUuid;

    public QuestionnaireSectionView navigator;

    public QuestionViewModel(Context context, AnswerEntry question, String questionUuid,
                             QuestionnaireSectionView navigator) {
        this.context = context;
        this.question = question;
        this.questionUuid = questionUuid;
        this.navigator = navigator;
    }

    public QuestionViewModel(Context context, AnswerEntry question, String questionUuid,
                             QuestionnaireSectionView navigator, QuestionnaireContext questionnaireContext) {
        this.context = context;
        this.question = question;
        this.questionUuid = questionUuid;
        this.navigator = navigator;
    }

    public void clearContent() {
        hideContent();
    }

    public void showContent(String content) {
        // The raw content passes through StringTranslator before it is shown, so contentText holds
        // translated, styled text.
        contentText.set(StringTranslator.getInstance(context).translate(content));
        hasContent.set(true);
    }

    public void hideContent() {
        contentText.set(null);
        hasContent.set(false);
    }

    public AnswerError getValidationError() {
        // A null result means no error. Subclasses return an AnswerError to flag an invalid
        // answer.
        return null;
    }

    public String getFormatName() {
        // Returns the answer string stored in the entry, which may be null or empty when the
        // question is unanswered.
        return question.answer.answer;
    }

    public String getDefaultValue() {
        // Returns the question's name, which QuestionAdapter compares for content equality and
        // subclasses use to key errors.
        return question.question.name;
    }

    /** The question's global id, by which errors and scroll-to name the row. */
    public String getQuestionId() {
        return question.getGlobalQuestionId();
    }

    public Spanned getFormattedText() {
        // AppUtils.getContentForLanguage picks the text for this row from the question's text and
        // questionUuid, and the result is then translated into Spanned text.
        return StringTranslator.getInstance(context).translate(AppUtils.getContentForLanguage(this.question.question.text, this.questionUuid));
    }

    /**
     * Convenience method to save a result for this question.
     *
     * @param result the answer to save
     */
    public void saveAnswer(String result) {
        // The navigator must be a QuestionnairePagePresenter, or the cast on the next line throws.
        // The order of steps is: store this answer, save every answer on the page, then clear the
        // content.
        question.setAnswer(context, result);
        ((QuestionnairePagePresenter) navigator).saveAnswers();
        hideContent();
    }
}
