/*
 * Runs LocaleHelper.onAttach on the incoming context before BaseActivity wraps it.
 */
package app.ui.base;

import android.content.Context;

import app.util.LocaleHelper;

public abstract class BaseContextActivity extends BaseActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        LocaleHelper.onAttach(newBase);
        super.attachBaseContext(newBase);
    }
}
