/*
 * Backs the site admin screen. subscribe() attaches repository streams that keep the observable
 * fields up to date for the data-bound layout: site name and code, subject id, study name, data
 * presence, enrolment state and last submission. It also opens blocking dialogs for
 * reauthentication and for duplicate subject IDs, and both share the single dialog field, so one
 * cannot open over the other. User actions log an analytics event and then confirm through an
 * AlertDialog before calling the repository or the view. onCreate restores state and fills the
 * labels that do not come from streams.
 */
package app.ui.siteadmin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import app.analytics.events.AnalyticsEvent;
import app.analytics.events.EventLogger;
import app.baseline.sdk.client.ui.base.BasePresenter;
import app.survey.app.BaseRepository;
import app.baseline.sdk.data.CodeMapper;
import app.survey.app.util.DataAction;
import app.enrolment.EnrolmentRepository;
import app.baseline.sdk.data.repository.events.SecurityResetEvent;
import com.study.diary.data.model.InstallationEntity;
import com.study.diary.data.model.SiteUser;
import app.data.model.Enrolment;
import app.util.AppPreferences;

import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.jaldevio.sdk.san10905.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class SiteAdminPresenter extends BasePresenter<SiteAdminView> {
    /**
     * Holds the most recently created reauth or duplicate-subject dialog. Its isShowing check
     * stops repeated stream emissions from stacking dialogs.
     */
    public AlertDialog dialog;
    public ObservableField<String> appVersion = new ObservableField<>("");
    public ObservableField<String> lastSubmission = new ObservableField<>("");
    public ObservableField<String> siteName = new ObservableField<>("");
    public ObservableField<String> enrolmentAction = new ObservableField<>("");
    public ObservableField<String> resetSecurityLabel = new ObservableField<>("");
    public ObservableField<String> siteCode = new ObservableField<>("");
    public ObservableField<String> subjectId = new ObservableField<>("");
    public ObservableField<String> studyName = new ObservableField<>("");
    /**
     * Starts true, so before the first data count arrives the clear-data flow assumes data
     * remains.
     */
    public ObservableBoolean hasData = new ObservableBoolean(true);
    public ObservableBoolean enrolled = new ObservableBoolean();
    public ObservableBoolean admin = new ObservableBoolean(false);

    public SiteAdminPresenter(Context context, SiteAdminView view) {
        super(context, view);
    }

    /**
     * Stores the user and mirrors its admin flag into the bound field, so admin-only views update
     * when the user changes.
     */
    @Override
    public void setSiteUser(SiteUser siteUser) {
        this.siteUser = siteUser;
        admin.set(siteUser.admin);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Only records of kind 2 that have a name reach siteName.
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeRecords(2).filter(BaseRepository::hasName).map(BaseRepository::nameOf).subscribe(name -> {
            ObservableField siteName = this.siteName;
            // set() is called, and so notifies, only when the emitted value differs from the
            // current one.
            if (name != siteName.get()) {
                siteName.set(name);
            }
        }));
        // enrolled drives both the label here and the branch taken by confirmWithdrawal, so the
        // button text and the dialog it opens stay in step.
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeSubject().map(EnrolmentRepository::isSubjectActive).subscribe(isEnrolled -> {
            enrolled.set(isEnrolled.booleanValue());
            if (enrolled.get()) {
                enrolmentAction.set(context.getString(R.string.site_admin_withdraw, context.getString(R.string.Patient)));
            } else {
                enrolmentAction.set(context.getString(R.string.site_admin_re_enrol_single, context.getString(R.string.Patient)));
            }
        }));
        // Kind 2 records with a code are mapped through CodeMapper before reaching siteCode.
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeRecords(2).filter(BaseRepository::hasCode).map(CodeMapper.INSTANCE).subscribe(code -> {
            ObservableField siteCode = this.siteCode;
            if (code != siteCode.get()) {
                siteCode.set(code);
            }
        }));
        // Kind 1 records supply the subject id that the withdraw and re-enrol dialogs show.
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeRecords(1).map(BaseRepository::idOf).subscribe(id -> {
            ObservableField subjectId = this.subjectId;
            if (id != subjectId.get()) {
                subjectId.set(id);
            }
        }));
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeStudyName().subscribe(name -> {
            ObservableField studyName = this.studyName;
            if (name != studyName.get()) {
                studyName.set(name);
            }
        }));
        // A count above zero sets hasData to true. A count of 0 or less sets it to false.
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeDataCount().subscribe(count -> {
            hasData.set(count.intValue() > 0);
        }));
        // switchMap follows only the latest subject's last-submission stream. When a new subject
        // is emitted, the previous subject's stream is dropped, so an older submission cannot
        // overwrite a newer one.
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeSubject().switchMap((Function) (Function<Enrolment, Publisher>) subject -> repository.observeLastSubmission(subject)).map(BaseRepository::timestampOf).subscribe((Consumer<Long>) time -> {
            // A timestamp of 0 means no submission and shows the no-data text instead of a date.
            if (time.longValue() == 0L) {
                lastSubmission.set(context.getString(R.string.site_admin_no_data));
            } else {
                Date date = new Date(time.longValue());
                // The pattern gives a two-digit day, the abbreviated month name, the four-digit
                // year and the 24-hour time, with slashes between the date parts. The month name
                // follows the device's default locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm", Locale.getDefault());
                lastSubmission.set(context.getString(R.string.site_admin_submission, simpleDateFormat.format(date)));
            }
        }));
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeReauthRequests().subscribe(list -> {
            // Only the first pending request in the list is handled. An empty list does nothing.
            if (!list.isEmpty()) {
                AlertDialog alertDialog = this.dialog;
                if (alertDialog == null || !alertDialog.isShowing()) {
                    EditText editText = new EditText(context);
                    editText.setTextColor(context.getResources().getColor(R.color.buttonBlackSecondary));
                    // text input with password variation
                    editText.setInputType(129);
                    // -1 is DialogInterface.BUTTON_POSITIVE, the only button this dialog has.
                    DialogInterface.OnClickListener listener = (dialogInterface, which) -> {
                        if (which == -1) {
                            // The trimmed input is hashed and compared with the current user's
                            // stored hash. On a match, the conflict of the first request is
                            // cleared and that installation is enrolled.
                            if (AppPreferences.hashPassword(editText.getText().toString().trim()).equals(((EnrolmentRepository) dataLayer).getCurrentUser().passwordHash)) {
                                ((EnrolmentRepository) dataLayer).clearConflict(((InstallationEntity) list.get(0)).id);
                                ((EnrolmentRepository) dataLayer).enrolSubject(((InstallationEntity) list.get(0)).id);
                            } else {
                                // On a mismatch the dialog is still dismissed below. Because it
                                // cannot be cancelled, a new non-empty emission is what brings it
                                // back.
                                view.showError(R.string.site_home_password_incorrect_error);
                                view.refresh();
                            }
                            dialogInterface.dismiss();
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivity());
                    String reauthContent = context.getString(R.string.site_admin_reauth_dialog_content);
                    AlertDialog.Builder positiveButton = builder.setMessage(reauthContent + "\n"
                            + context.getString(R.string.site_admin_password_dialog_content, context.getString(R.string.Site)))
                            .setCancelable(false)
                            .setPositiveButton(R.string.site_admin_authentication_error_dialog_title, listener);
                    positiveButton.setView(editText);
                    (this.dialog = positiveButton.create()).show();
                }
            }
        }));
        addSubscription((DataAction<EnrolmentRepository>) repository -> repository.observeDuplicateSubjects().subscribe(list -> {
            if (!list.isEmpty()) {
                AlertDialog alertDialog = this.dialog;
                // This shares the dialog field with the reauth prompt, so a duplicate-subject
                // prompt waits while a reauth prompt is showing, and the reverse.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    EditText editText = new EditText(context);
                    editText.setTextColor(context.getResources().getColor(R.color.buttonBlackSecondary));
                    editText.setHint(context.getString(R.string.site_admin_placeholder_subject_id, context.getString(R.string.Patient)));
                    editText.setHintTextColor(ContextCompat.getColor(context, R.color.hint_color));
                    // Plain text input for the replacement subject ID.
                    editText.setInputType(1);
                    AlertDialog.Builder positiveButton = new AlertDialog.Builder(view.getActivity())
                            .setMessage(context.getString(R.string.site_admin_duplicate_subject_dialog_content,
                                    context.getString(R.string.Patient), ((InstallationEntity) list.get(0)).clientFacingSubjectName,
                                    context.getString(R.string.Patient)))
                            .setCancelable(false)
                            .setPositiveButton(R.string.site_admin_submit, null);
                    positiveButton.setView(editText);
                    (this.dialog = positiveButton.create()).show();
                    // getButton returns the button only once the dialog is shown, so this must
                    // follow show().
                    this.dialog.getButton(-1).setOnClickListener(button -> {
                        Editable text = editText.getText();
                        String format = ((EnrolmentRepository) dataLayer).getStudyConfig().subjectIdFormat;
                        // A null or empty format accepts any input, including empty text.
                        if (format != null && !format.isEmpty()) {
                            // the format is either a required length or a pattern
                            try {
                                // A numeric format is a required length: with format "8", an input
                                // of "ABC123" has 6 characters, fails, and shows the error with 8
                                // as its argument.
                                int parseInt = Integer.parseInt(format);
                                if (text.toString().length() != parseInt) {
                                    editText.setError(context.getString(R.string.site_enrolment_error_subject_id_invalid,
                                            context.getString(R.string.Patient), Integer.valueOf(parseInt)));
                                    return;
                                }
                            } catch (NumberFormatException ex) {
                                // A non-numeric format is a regular expression, and String.matches
                                // requires the whole input to match it.
                                if (!text.toString().matches(format)) {
                                    editText.setError(context.getString(R.string.site_enrolment_error_subject_id_invalid,
                                            context.getString(R.string.Patient)));
                                    return;
                                }
                            }
                        }
                        ((EnrolmentRepository) dataLayer).clearConflict(((InstallationEntity) list.get(0)).id);
                        ((EnrolmentRepository) dataLayer).updateSubjectId(((InstallationEntity) list.get(0)).id, text.toString());
                        ((EnrolmentRepository) dataLayer).enrolSubject(((InstallationEntity) list.get(0)).id);
                        // The dialog closes only after the conflict is cleared, the subject ID is
                        // updated and the subject is enrolled, in that order.
                        this.dialog.dismiss();
                    });
                }
            }
        }));
        ((EnrolmentRepository) dataLayer).addResponseListener(SecurityResetEvent.class, event -> {
            // Only the positive choice clears device data. The negative choice just closes the
            // dialog.
            DialogInterface.OnClickListener listener = (dialogInterface, which) -> {
                if (which == -1) {
                    clearDeviceData();
                }
            };
            new AlertDialog.Builder(view.getActivity())
                    .setMessage(R.string.site_admin_post_withdraw_dialog_content)
                    .setPositiveButton(R.string.site_admin_clear_data_confirm, listener)
                    .setNegativeButton(R.string.dialog_no, listener).show();
        });
    }

    /**
     * The returned Disposable belongs to the caller, who must dispose it. Each recent user emitted
     * is passed to the view's detail display.
     */
    public Disposable subscribeDetails(EnrolmentRepository repository) {
        return repository.observeRecentUser().subscribe(user -> {
            view.showDetails(user.title, user.message);
        });
    }

    /**
     * Logs first, then passes the current hasData value to the dialog.
     */
    public void clearDeviceData() {
        EventLogger.create(this.context).logEvent(AnalyticsEvent.SITE_CLEAR_DEVICE);
        // hasData holds the last data-count result, or true if no count has arrived yet.
        showClearDataDialog(this.hasData.get());
    }

    public void confirmWithdrawal() {
        // The branch follows the last subject state emitted to enrolled, not a fresh lookup.
        if (this.enrolled.get()) {
            EventLogger.create(this.context).logEvent(AnalyticsEvent.SITE_WITHDRAW_CLICKED);
            DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
                if (which == -1) {
                    EnrolmentRepository repository = (EnrolmentRepository) this.dataLayer;
                    // The subject is fetched synchronously when the user confirms, not when the
                    // dialog opens.
                    repository.withdrawSubject(repository.getSubjectSync().id);
                }
            };
            new AlertDialog.Builder(view.getActivity())
                    .setTitle(this.context.getString(R.string.site_admin_withdraw, this.context.getString(R.string.Patient)))
                    .setMessage(this.context.getString(R.string.site_admin_subject_withdraw_dialog_content, this.context.getString(R.string.Patient), this.subjectId.get()))
                    .setPositiveButton(R.string.dialog_confirm, onClickListener)
                    .setNegativeButton(R.string.dialog_no, onClickListener)
                    .show();
        } else {
            EventLogger.create(this.context).logEvent(AnalyticsEvent.SITE_REENROLL_CLICKED);
            DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
                if (which == -1) {
                    EnrolmentRepository repository = (EnrolmentRepository) this.dataLayer;
                    // As with withdrawal, the subject id comes from a synchronous fetch made at
                    // confirm time.
                    repository.reEnrolSubject(repository.getSubjectSync().id);
                }
            };
            new AlertDialog.Builder(view.getActivity())
                    .setTitle(this.context.getString(R.string.site_admin_re_enrol_single, this.context.getString(R.string.Patient)))
                    .setMessage(this.context.getString(R.string.site_admin_re_enrol_dialog_single, this.context.getString(R.string.Patient), this.subjectId.get(), this.context.getString(R.string.Study)))
                    .setPositiveButton(R.string.dialog_yes, onClickListener)
                    .setNegativeButton(R.string.dialog_no, onClickListener)
                    .show();
        }
    }

    /**
     * These resource getters supply the strings that the inherited clear-data flow shows on this
     * screen.
     */
    @Override
    public int getAlertContentRes() {
        return R.string.site_admin_clear_data_alert_content;
    }

    @Override
    public int getDataRemainingRes() {
        return R.string.site_admin_clear_data_dialog_data_remaining;
    }

    @Override
    public int getDialogContentRes() {
        return R.string.site_admin_clear_data_dialog_content;
    }

    @Override
    public int getGssoContentRes() {
        return R.string.site_admin_clear_data_dialog_content_gsso;
    }

    @Override
    public int getIncorrectPasswordRes() {
        return R.string.site_admin_clear_data_error_incorrect_password;
    }

    @Override
    public int getIncorrectUserErrorRes() {
        return R.string.site_admin_clear_data_error_incorrectuser_gsso;
    }

    /**
     * Matches the DialogInterface.OnClickListener signature so it can serve as a dialog button
     * handler. It ignores which button was pressed.
     */
    public void onResetConfirmed(DialogInterface dialogInterface, int i) {
        EventLogger.create(this.context).logEvent(AnalyticsEvent.SITE_RESET_SECURITY);
        view.resetSecurity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // State is restored before the labels are filled.
        restoreState(bundle);
        this.appVersion.set(BaselineApplication.getVersionText(this.context, R.string.site_admin_app_version));
        ObservableField<String> resetSecurityLabel = this.resetSecurityLabel;
        Context context = this.context;
        // The reset-security label has the localized patient term inserted into it.
        resetSecurityLabel.set(context.getString(R.string.site_admin_subject_reset_security, context.getString(R.string.Patient)));
    }
}
