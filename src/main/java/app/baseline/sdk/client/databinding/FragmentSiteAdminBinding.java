/*
 * Binds the site admin screen's text views and three buttons to a SiteAdminPresenter. setViewModel
 * stores the presenter and asks for a rebind. executeBindings then registers the presenter's eight
 * observable fields, so that a change to any of them runs it again. It copies their values into
 * the views and sets the click handlers: withdraw or enrol, reset security after a yes in a
 * dialog, and clear device data.
 */
package app.baseline.sdk.client.databinding;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.ui.siteadmin.SiteAdminPresenter;

/**
 * Binding of fragment_site_admin: shows the presenter's fields and hands the buttons to it; reset
 * security asks for a yes first.
 */
public class FragmentSiteAdminBinding extends ViewDataBinding {
    public final TextView appVersion;
    public final TextView siteName;
    public final TextView siteCode;
    public final TextView subjectId;
    public final TextView studyName;
    public final TextView lastSubmission;
    public final Button enrolmentAction;
    public final Button resetSecurity;
    public final Button clearDeviceData;
    /**
     * Null until setViewModel is called, and while it is null a rebind leaves every view as the
     * layout made it.
     */
    public SiteAdminPresenter viewModel;

    public FragmentSiteAdminBinding(View root) {
        super(root);
        appVersion = root.findViewById(R.id.app_version);
        siteName = root.findViewById(R.id.site_name);
        siteCode = root.findViewById(R.id.site_code);
        subjectId = root.findViewById(R.id.subject_id);
        studyName = root.findViewById(R.id.study_name);
        lastSubmission = root.findViewById(R.id.last_submission);
        enrolmentAction = root.findViewById(R.id.enrolment_action);
        resetSecurity = root.findViewById(R.id.reset_security);
        clearDeviceData = root.findViewById(R.id.clear_device_data);
    }

    public void setViewModel(SiteAdminPresenter viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The lambdas below capture this local, so each click goes to the presenter that was bound
        // at the time.
        SiteAdminPresenter model = viewModel;
        if (model == null) {
            return;
        }
        // Each observable needs its own registration index (0 to 7 here). clearDeviceData has no
        // observable text, so it is not registered.
        updateRegistration(0, model.appVersion);
        updateRegistration(1, model.siteName);
        updateRegistration(2, model.siteCode);
        updateRegistration(3, model.subjectId);
        updateRegistration(4, model.studyName);
        updateRegistration(5, model.lastSubmission);
        updateRegistration(6, model.enrolmentAction);
        updateRegistration(7, model.resetSecurityLabel);
        appVersion.setText(model.appVersion.get());
        siteName.setText(model.siteName.get());
        siteCode.setText(model.siteCode.get());
        subjectId.setText(model.subjectId.get());
        studyName.setText(model.studyName.get());
        lastSubmission.setText(model.lastSubmission.get());
        enrolmentAction.setText(model.enrolmentAction.get());
        resetSecurity.setText(model.resetSecurityLabel.get());
        // A rebind replaces the three click listeners with new ones bound to the current
        // presenter.
        enrolmentAction.setOnClickListener(view -> model.confirmWithdrawal());
        // The dialog's title is read when the button is clicked. Yes calls onResetConfirmed with
        // the dialog and the button. No has a null listener, so it only closes the dialog.
        resetSecurity.setOnClickListener(view -> new AlertDialog.Builder(view.getContext())
                .setTitle(model.resetSecurityLabel.get())
                .setPositiveButton(R.string.dialog_yes, model::onResetConfirmed)
                .setNegativeButton(R.string.dialog_no, null)
                .show());
        clearDeviceData.setOnClickListener(view -> model.clearDeviceData());
    }
}
