package k.z;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldevio.sdk.san10905.R;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The app's date, language and temperature-unit helpers.
 */
public final class x {
    private x() {
    }

    /**
     * The start of the given moment's calendar day in the local time zone: the app's "today".
     */
    public static DateTime a(DateTime dateTime) {
        return dateTime.withTimeAtStartOfDay();
    }

    /**
     * The temperature unit, "Celsius" or "Fahrenheit": the subject's TEMPERATURE_UNIT setting,
     * which HomePresenter stores, or else the unit of the language (or country) id, Fahrenheit
     * only for the United States (an id such as "US" or "en-US").
     */
    public static String a(Context context, String languageId) {
        String unit = context.getSharedPreferences("com.jaldevio.sdk.baselineapp", Context.MODE_PRIVATE)
                .getString("TEMPERATURE_UNIT", null);
        if (unit != null) {
            return unit;
        }
        String id = languageId == null ? "" : languageId.toUpperCase(Locale.ROOT).replace('_', '-');
        return id.equals("US") || id.endsWith("-US") ? "Fahrenheit" : "Celsius";
    }

    /**
     * Epoch milliseconds of today at the given time of day.
     */
    public static long a(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The start of the date as text in R.string.config_date_format, the format date answers are
     * stored in.
     */
    public static String a(LocalDate date, Context context) {
        return date.toDateTimeAtStartOfDay().toString(context.getString(R.string.config_date_format));
    }

    /**
     * The text of multi-language content for a language. The content is either plain text, which
     * is the same in every language, or a JSON object of texts by language id; a language it lacks
     * gets its first text.
     */
    public static String a(String content, String languageId) {
        if (content == null || !content.trim().startsWith("{")) {
            return content;
        }
        JsonObject texts = JsonParser.parseString(content).getAsJsonObject();
        JsonElement text = texts.get(languageId);
        if (text == null && texts.size() > 0) {
            text = texts.entrySet().iterator().next().getValue();
        }
        return text == null ? "" : text.getAsString();
    }
}
