/*
 * Opens a confirmation dialog when a dialog action arrives. The position fixed at construction
 * chooses the kind, and the action position indexes the matching item list of the presenter. The
 * host is cast to SubjectListBindingImpl to reach that presenter, whose view must be a
 * SubjectListFragment. Both buttons report to one click handler, cancelling reports to a separate
 * handler, and any other position does nothing.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.common.ItemActions;
import app.client.sdk.ui.databinding.SubjectListBindingImpl;
import app.client.sdk.ui.site.subjects.SubjectListFragment;
import app.client.sdk.ui.site.subjects.SubjectListItem;
import app.client.sdk.ui.site.subjects.SubjectListPresenter;

public final class SubjectDialogListener implements ItemActions.Listener {

    /**
     * Declares nothing; each instance passed in is cast to SubjectListBindingImpl, so any other
     * implementation fails with a ClassCastException.
     */
    public interface SubjectDialogHost {

    }

    public final SubjectDialogHost host;

    /**
     * Selects the dialog kind, not the clicked item.
     */
    public final int position;

    public SubjectDialogListener(SubjectDialogHost host, int position) {
        this.host = host;
        this.position = position;
    }

    /**
     * actionPosition indexes withdrawItems or reEnrolItems and is passed on to the click handler.
     */
    @Override
    public void onDialogAction(int actionPosition) {
        // 4 asks to withdraw the subject, 2 asks to re-enrol it
        switch (position) {
            case 4:
                SubjectListBindingImpl withdrawBinding = (SubjectListBindingImpl) host;
                SubjectListPresenter withdrawPresenter = withdrawBinding.presenter;
                // When the binding has no presenter, no dialog is shown.
                if (withdrawPresenter != null) {
                    SubjectListItem withdrawItem = (SubjectListItem) withdrawPresenter.withdrawItems.get(actionPosition);
                    // Yes and No share this listener; the handler tells them apart by which, for
                    // example DialogInterface.BUTTON_POSITIVE for Yes. Cancelling goes to
                    // onWithdrawCancel instead.
                    DialogInterface.OnClickListener withdrawListener =
                            (dialog, which) -> withdrawPresenter.onWithdrawClick(withdrawItem, actionPosition, dialog, which);
                    // Title and message format the withdraw strings with the patient term and the
                    // subject label, and the dialog attaches to the view's activity.
                    new AlertDialog.Builder(((SubjectListFragment) withdrawPresenter.view).getActivity())
                            .setTitle(withdrawPresenter.context.getString(R.string.site_subject_list_withdraw,
                                    withdrawPresenter.context.getString(R.string.Patient)))
                            .setMessage(withdrawPresenter.context
                                    .getString(R.string.site_subject_list_subject_withdraw_dialog_content,
                                    withdrawPresenter.context.getString(R.string.Patient), withdrawItem.subject.label))
                            .setPositiveButton(R.string.dialog_yes, withdrawListener)
                            .setNegativeButton(R.string.dialog_no, withdrawListener)
                            .setOnCancelListener(withdrawPresenter::onWithdrawCancel)
                            .show();
                }
                break;
            case 2:
                SubjectListBindingImpl reEnrolBinding = (SubjectListBindingImpl) host;
                SubjectListPresenter reEnrolPresenter = reEnrolBinding.presenter;
                if (reEnrolPresenter != null) {
                    SubjectListItem reEnrolItem = (SubjectListItem) reEnrolPresenter.reEnrolItems.get(actionPosition);
                    DialogInterface.OnClickListener reEnrolListener =
                            (dialog, which) -> reEnrolPresenter.onReEnrolClick(reEnrolItem, actionPosition, dialog, which);
                    // The message takes three arguments: the patient term, the subject label and
                    // the study term.
                    new AlertDialog.Builder(((SubjectListFragment) reEnrolPresenter.view).getActivity())
                            .setTitle(reEnrolPresenter.context.getString(R.string.site_subject_list_re_enrol_single,
                                    reEnrolPresenter.context.getString(R.string.Patient)))
                            .setMessage(reEnrolPresenter.context
                                    .getString(R.string.site_subject_list_re_enrol_dialog_single,
                                    reEnrolPresenter.context.getString(R.string.Patient),
                                    reEnrolItem.subject.label,
                                    reEnrolPresenter.context.getString(R.string.Study)))
                            .setPositiveButton(R.string.dialog_yes, reEnrolListener)
                            .setNegativeButton(R.string.dialog_no, reEnrolListener)
                            .setOnCancelListener(reEnrolPresenter::onReEnrolCancel)
                            .show();
                }
                break;
        }
    }
}
