package app.client.sdk.ui.questionnaire.question.measurement;

import android.content.Context;
import android.text.Spanned;

import com.vendor.sdk.app.util.StringTranslator;

/**
 * One option of a question, with its text already in the questionnaire's language.
 */
public class MeasurementOption {
    public final Context context;
    public final String value;
    public final String name;
    public final String text;
    public final int order;

    public MeasurementOption(Context context, String value, String name, String text, int order) {
        this.context = context;
        this.value = value;
        this.name = name;
        this.text = text;
        this.order = order;
    }

    /** The text as shown. */
    public Spanned getDisplayText() {
        return StringTranslator.getInstance(context).translate(text);
    }
}
