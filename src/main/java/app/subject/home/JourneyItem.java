package app.subject.home;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.Date;

import androidx.databinding.BaseObservable;

/**
 * One row of the home journey feed: type, owning id, date and plain-text message.
 */
public class JourneyItem extends BaseObservable{

    //--------------------------
    // Properties
    //--------------------------

    public JourneyType type;
    public String subjectId;
    public Date date;
    public String text;
    public Context context;

    //--------------------------
    // Methods
    //--------------------------

    public JourneyItem(Context context) {
        this.context = context;
    }

    // creates a populated instance, stripping html and trailing line breaks from the message
    public static JourneyItem create(Context context, String id, JourneyType type, Date date, String message) {
        // subjectId receives whatever id the caller passes, e.g. an event record id or a
        // questionnaire id.
        JourneyItem model = new JourneyItem(context);
        model.type = type;
        model.subjectId = id;
        model.date = date;
        Spanned strippedText;
        if(message != null) {
            // Parsing twice also handles escaped markup. "&lt;b&gt;hi&lt;/b&gt;" first becomes
            // "<b>hi</b>", and the second pass reduces that to "hi".
            strippedText = Html.fromHtml(Html.fromHtml(message).toString());
            // Trailing newlines, such as those added after block elements, are trimmed one at a
            // time. An all-newline message ends up empty.
            while (strippedText.length() > 0 && '\n' == strippedText.charAt(strippedText.length() - 1)) {
                strippedText = (Spanned) strippedText.subSequence(0, strippedText.length() - 1);
            }
        } else {
            // A null message yields empty text, never null.
            strippedText = new SpannableString("");
        }
        model.text = strippedText.toString();
        return model;
    }
}
