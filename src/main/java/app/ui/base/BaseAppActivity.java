/*
 * Applies the app's default language before the context is attached, then defers to
 * BaseContextActivity.
 */
package app.ui.base;

import android.content.Context;

import app.survey.app.config.AppConfig;
import app.util.LocaleHelper;

public abstract class BaseAppActivity extends BaseContextActivity {
    @Override
    public void attachBaseContext(Context base) {
        LocaleHelper.setLocale(base.getApplicationContext(), AppConfig.defaultLanguage);
        // onAttach runs here and again in BaseContextActivity.
        LocaleHelper.onAttach(base);
        super.attachBaseContext(base);
    }
}
