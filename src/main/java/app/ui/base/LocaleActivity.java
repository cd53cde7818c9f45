/*
 * Activity base whose language follows the user's enrolment: the enrolment's language code, or the
 * default enrolment's, is applied when the context attaches and checked again on every resume.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.survey.app.BaseRepository;
import app.data.model.Enrolment;
import app.util.LocaleHelper;

import java.util.Locale;

public abstract class LocaleActivity extends BaseActivity {
    /**
     * Change to return preferred application locale
     */
    public String getLocaleLanguage(Context context) {
        // Falls back to the default enrolment and returns null when neither exists, which leaves
        // the current locale in place.
        Enrolment enrolment = BaseRepository.getEnrolment(context);
        if (enrolment == null) {
            enrolment = BaseRepository.getDefaultEnrolment(context);
        }
        if (enrolment != null) {
            return enrolment.Language.code;
        }

        return null;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        String languageToLoad = getLocaleLanguage(newBase.getApplicationContext());
        // A null language skips this call. LocaleHelper.onAttach(newBase) still runs.
        if (languageToLoad != null) {
            LocaleHelper.setLocale(newBase.getApplicationContext(), languageToLoad);
        }
        LocaleHelper.onAttach(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Change locale when app resumes
        if (getBaseContext() != null) {
            Context context = getBaseContext();
            // The device language is the fallback when no language has been selected yet.
            String defaultLocale = Locale.getDefault().getLanguage();

            String currLang = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("Locale.Helper.Selected.Language", defaultLocale);

            String languageToLoad = getLocaleLanguage(getApplicationContext());
            // setLocale runs only on a change: for example a stored "en" with an enrolment of "fr"
            // applies "fr", while matching codes or no enrolment do nothing.
            if (languageToLoad != null && !languageToLoad.equals(currLang)) {
                LocaleHelper.setLocale(getBaseContext(), languageToLoad);
            }
        }
    }
}
