/*
 * A layout that inflates its content into itself from getLayoutResource and shows translated
 * question text. Each constructor inflates right after super, so the content exists before any
 * setter runs; attrs are passed along but not read here. getLayoutResource is public and not
 * final, so subclasses can give their own layout. questionText is never assigned here, so
 * setQuestion does nothing until it is set.
 */
package app.survey.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vendor.sdk.app.util.StringTranslator;

public class QuestionView extends RelativeLayout {

    public TextView questionText;

    public QuestionView(Context context) {
        super(context);
        inflateLayout(null);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(attrs);
    }

    public void inflateLayout(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);
    }

    /**
     * A null view or null text leaves the view unchanged; otherwise the text is translated before
     * it is shown.
     */
    public void setQuestion(String questionTextValue) {
        if (questionText != null && questionTextValue != null) {
            StringTranslator translator = StringTranslator.getInstance(getContext());
            questionText.setText(translator.translate(questionTextValue));
        }
    }

    public int getLayoutResource() {
        return 0;
    }
}
