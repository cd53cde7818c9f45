/*
 * Holds the text for one visit row: the name as given, the description reduced to plain text, and
 * the timestamp formatted with a pattern from string resources.
 */
package app.subject.home;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.jaldevio.sdk.san10905.R;

import app.survey.app.util.DateUtil;

import java.util.Date;

import androidx.databinding.ObservableField;

public class VisitItemViewModel{

    public ObservableField<String> name = new ObservableField<String>("");
    public ObservableField<String> description = new ObservableField<String>("");
    public ObservableField<String> dateText = new ObservableField<String>("");

    public HomeNavigator navigator;
    public Context context;

    public VisitItemViewModel(Context context,
                    HomeNavigator navigator,
                    String name,
                    String description,
                    Long timestamp){
        this.name.set(name);

        this.navigator = navigator;
        context.getApplicationContext();
        Spanned strippedText;
        if(description != null) {
            // Parsing twice turns escaped markup into tags and then strips them. The loop then
            // trims trailing newlines, so text ending in two newlines loses both. A null
            // description gives an empty string.
            strippedText = Html.fromHtml(Html.fromHtml(description).toString());
            while (strippedText.length() > 0 && '\n' == strippedText.charAt(strippedText.length() - 1)) {
                strippedText = (Spanned) strippedText.subSequence(0, strippedText.length() - 1);
            }
        } else {
            strippedText = new SpannableString("");
        }

        this.description.set(strippedText.toString());
        this.context = context;

        // timestamp is unboxed for new Date, so a null value throws NullPointerException.
        this.dateText.set(DateUtil.format(context.getString(R.string.subject_home_visits_date_format), new Date(timestamp)));

    }

}
