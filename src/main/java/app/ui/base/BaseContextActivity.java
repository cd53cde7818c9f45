package app.ui.base;

import android.content.Context;

import k.j.k.e;

public abstract class BaseContextActivity extends BaseActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before the super call, so BaseActivity receives the processed context and then
        // wraps it.
        e.a(newBase);
        super.attachBaseContext(newBase);
    }
}
