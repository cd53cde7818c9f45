package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Sets the language of a context's resources. The chosen language is kept in the default
 * preferences under "Locale.Helper.Selected.Language", the key LocaleActivity reads.
 */
public final class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    private LocaleHelper() {
    }

    /**
     * Stores the language (a code such as "en" or "en-GB") and applies it to the context.
     */
    public static void setLocale(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        apply(context, language);
    }

    /**
     * Applies the stored language to the context; the device language when none is stored.
     */
    public static void onAttach(Context context) {
        apply(context, PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage()));
    }

    private static void apply(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language.replace('_', '-')));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
