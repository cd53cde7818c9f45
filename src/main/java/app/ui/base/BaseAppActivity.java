package app.ui.base;

import android.content.Context;

import app.survey.app.config.AppConfig;

import k.j.k.e;

public abstract class BaseAppActivity extends BaseContextActivity {
    @Override
    public void attachBaseContext(Context base) {
        // Uses the application context with AppConfig.defaultLanguage. Both calls come before
        // super.
        e.a(base.getApplicationContext(), AppConfig.defaultLanguage);
        e.a(base);
        super.attachBaseContext(base);
    }
}
