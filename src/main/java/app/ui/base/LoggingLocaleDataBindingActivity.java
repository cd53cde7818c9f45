/*
 * Data-binding activity base that takes its language from the user's enrolment, falling back to
 * the default enrolment, and logs handled exceptions through the app component.
 */
package app.ui.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.baselineapp.BaselineApplication;

import app.survey.app.BaseRepository;
import app.data.model.Enrolment;
import app.util.ExceptionHandler;
import app.util.LocaleHelper;
import app.util.component.AppComponent;

public abstract class LoggingLocaleDataBindingActivity<DATA_BINDING extends ViewDataBinding, VIEW_MODEL extends BasePresenter>
        extends BaseDataBindingActivity<DATA_BINDING, VIEW_MODEL> implements ExceptionHandler {

    @Override
    public void attachBaseContext(Context base) {
        Enrolment enrolment = BaseRepository.getEnrolment(base.getApplicationContext());
        if (enrolment == null) {
            enrolment = BaseRepository.getDefaultEnrolment(base.getApplicationContext());
        }
        // Both the enrolment and its Language must be present; otherwise only onAttach runs and
        // the current locale stays.
        if (enrolment != null && enrolment.Language != null) {
            LocaleHelper.setLocale(base.getApplicationContext(), enrolment.Language.code);
        }
        LocaleHelper.onAttach(base);

        super.attachBaseContext(base);
    }

    /**
     * Logs to the app component and prints the stack trace without rethrowing.
     */
    @Override
    public void handleException(Exception e) {
        ((AppComponent) BaselineApplication.getAppKeys()).logException(e);
        e.printStackTrace();
    }
}
