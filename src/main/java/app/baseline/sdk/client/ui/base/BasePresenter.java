package app.baseline.sdk.client.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.jaldevio.sdk.san10905.R;
import com.study.diary.data.model.SiteUser;

import app.data.db.DatabaseImpl;
import app.enrolment.EnrolmentRepository;
import app.records.model.RealmRepository;
import app.survey.app.BaseRepository;
import app.survey.app.util.DataAction;
import app.util.AppPreferences;

import io.realm.Realm;

/**
 * Base of the site screens' presenters: the enrolment data layer, the site user working on the
 * device, and the clear-device-data dialog, which wipes the device only after that user has
 * confirmed who they are (the password, or the user name for a single sign-on user).
 */
public abstract class BasePresenter<V extends BaseView> extends app.ui.base.BasePresenter<EnrolmentRepository, V> {
    private static final String SITE_USER_KEY = "SITE_USER";

    public SiteUser siteUser;

    public BasePresenter(Context context, V view) {
        super(context, view);
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle state) {
        return new EnrolmentRepository(context);
    }

    public void setSiteUser(SiteUser siteUser) {
        this.siteUser = siteUser;
    }

    /** Starts the screen's streams; the base one follows the site user who logged in last. */
    public void subscribe() {
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeRecentUser().subscribe(this::setSiteUser));
    }

    @Override
    public void onBind() {
        subscribe();
    }

    @Override
    public void releaseSubscriptions() {
        // The listeners the screen gave the data layer end with it.
        dataLayer.disposables.clear();
    }

    @Override
    public Bundle saveState(Bundle state) {
        if (siteUser != null) {
            state.putString(SITE_USER_KEY, siteUser.username);
        }
        return state;
    }

    /** Takes back the site user saved with the state, if any. */
    public void restoreState(Bundle state) {
        String username = state == null ? null : state.getString(SITE_USER_KEY);
        SiteUser user = username == null ? null : dataLayer.findUser(username);
        if (user != null) {
            setSiteUser(user);
        }
    }

    public abstract int getAlertContentRes();

    public abstract int getDataRemainingRes();

    public abstract int getDialogContentRes();

    public abstract int getGssoContentRes();

    public abstract int getIncorrectPasswordRes();

    public abstract int getIncorrectUserErrorRes();

    /**
     * Asks the site user to confirm the wipe: a password user enters the password, a single sign-on
     * user the user name. A wrong entry shows the error and keeps the dialog open; with no site user
     * nothing can match, so nothing is wiped. hasData adds the warning that data is still on the
     * device.
     */
    public void showClearDataDialog(boolean hasData) {
        boolean gsso = siteUser != null && siteUser.isGssoUser;
        EditText entry = new EditText(context);
        entry.setInputType(gsso ? InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        StringBuilder message = new StringBuilder(context.getString(getAlertContentRes()));
        if (hasData) {
            message.append("\n\n").append(context.getString(getDataRemainingRes()));
        }
        message.append("\n\n").append(context.getString(gsso ? getGssoContentRes() : getDialogContentRes()));
        AlertDialog dialog = new AlertDialog.Builder(view.getActivity())
                .setMessage(message)
                .setView(entry)
                .setPositiveButton(R.string.site_admin_clear_data_confirm, null)
                .setNegativeButton(R.string.dialog_no, null)
                .create();
        dialog.show();
        // Set on the shown button, so that a failed check does not close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(button -> {
            String text = entry.getText().toString().trim();
            boolean confirmed = siteUser != null && (gsso ? text.equalsIgnoreCase(siteUser.username)
                    : AppPreferences.hashPassword(text).equals(siteUser.passwordHash));
            if (!confirmed) {
                entry.setError(context.getString(gsso ? getIncorrectUserErrorRes() : getIncorrectPasswordRes()));
                return;
            }
            dialog.dismiss();
            ((DatabaseImpl) dataLayer.getDataStore()).clear();
            Realm.deleteRealm(RealmRepository.realmConfig);
            context.getSharedPreferences("com.jaldevio.sdk.baselineapp", Context.MODE_PRIVATE).edit().clear().apply();
            BaselineApplication.restartApp(view.getActivity());
        });
    }
}
