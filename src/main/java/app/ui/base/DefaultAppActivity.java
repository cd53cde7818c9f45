/*
 * Non-abstract activity that applies the app's default language before attaching the context;
 * unlike BaseAppActivity it extends BaseActivity directly, so onAttach runs only once.
 */
package app.ui.base;

import android.content.Context;

import app.survey.app.config.AppConfig;
import app.util.LocaleHelper;

public class DefaultAppActivity extends BaseActivity {
    @Override
    public void attachBaseContext(Context base) {
        LocaleHelper.setLocale(base.getApplicationContext(), AppConfig.defaultLanguage);
        LocaleHelper.onAttach(base);
        super.attachBaseContext(base);
    }
}
