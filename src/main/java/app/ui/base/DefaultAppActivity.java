package app.ui.base;

import android.content.Context;

import app.survey.app.config.AppConfig;

import k.j.k.e;

public class DefaultAppActivity extends BaseActivity {
    @Override
    public void attachBaseContext(Context base) {
        // Same steps as BaseAppActivity, but on BaseActivity directly.
        e.a(base.getApplicationContext(), AppConfig.defaultLanguage);
        e.a(base);
        super.attachBaseContext(base);
    }
}
