/*
 * Data-binding activity base that applies the default language from AppConfig before attaching the
 * context, and implements ExceptionHandler by logging through the app component and printing the
 * stack trace.
 */
package app.ui.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.baselineapp.BaselineApplication;

import app.survey.app.config.AppConfig;
import app.util.ExceptionHandler;
import app.util.LocaleHelper;
import app.util.component.AppComponent;

public abstract class LoggingDataBindingActivity<DATA_BINDING extends ViewDataBinding, VIEW_MODEL extends BasePresenter> extends BaseDataBindingActivity<DATA_BINDING, VIEW_MODEL> implements ExceptionHandler {
    @Override
    public void attachBaseContext(Context base) {
        LocaleHelper.setLocale(base.getApplicationContext(), AppConfig.getDefaultLanguage());
        LocaleHelper.onAttach(base);
        super.attachBaseContext(base);
    }

    /**
     * Reports the exception to the app component's logger, then prints it; nothing is rethrown.
     */
    @Override
    public void handleException(Exception e) {
        ((AppComponent) BaselineApplication.getAppKeys()).logException(e);
        e.printStackTrace();
    }
}
