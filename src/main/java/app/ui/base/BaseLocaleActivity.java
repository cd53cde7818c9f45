package app.ui.base;

import android.content.Context;

import app.survey.app.BaseRepository;
import app.data.model.Enrolment;
import app.util.LocaleHelper;

public abstract class BaseLocaleActivity extends BaseContextActivity {

    @Override
    public void attachBaseContext(Context base) {
        // Falls back to the default enrolment. When both are null, the language call is skipped
        // but LocaleHelper.onAttach(base) still runs.
        Enrolment enrolment = BaseRepository.getEnrolment(base.getApplicationContext());
        if (enrolment == null) {
            enrolment = BaseRepository.getDefaultEnrolment(base.getApplicationContext());
        }
        if (enrolment != null) {
            LocaleHelper.setLocale(base.getApplicationContext(), enrolment.Language.code);
        }
        LocaleHelper.onAttach(base);

        super.attachBaseContext(base);
    }
}
