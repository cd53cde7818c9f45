/*
 * Builds the subject list in code: a row per subject, with the withdraw rows first and the
 * re-enrol rows after them. Each row holds the subject's label and an action button. A click on
 * the button hands the row's index within its own list to that list's SubjectDialogListener, which
 * has this binding as its host. The presenter is registered as observable 0, so any change it
 * reports rebuilds every row.
 */
package app.client.sdk.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.site.subjects.SubjectListItem;
import app.client.sdk.ui.site.subjects.SubjectListPresenter;
import app.ui.listeners.SubjectDialogListener;

import java.util.List;

/**
 * Binding of fragment_subject_list: a row per subject with its withdraw or re-enrol button, whose
 * confirmation dialog SubjectDialogListener shows (source 4 withdraws, 2 re-enrols).
 */
public class SubjectListBindingImpl extends ViewDataBinding implements SubjectDialogListener.SubjectDialogHost {
    public final LinearLayout subjectList;
    public SubjectListPresenter presenter;
    /**
     * Each list has its own listener, so the same index can mean a different subject in each list,
     * and the listener's source number tells them apart.
     */
    private final SubjectDialogListener withdrawListener = new SubjectDialogListener(this, 4);
    private final SubjectDialogListener reEnrolListener = new SubjectDialogListener(this, 2);

    public SubjectListBindingImpl(View root) {
        super(root);
        subjectList = root.findViewById(R.id.subject_list);
    }

    public void setPresenter(SubjectListPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        SubjectListPresenter model = presenter;
        if (model == null) {
            return;
        }
        updateRegistration(0, model);
        // All rows are dropped before they are added again, so a rebind does not duplicate them.
        subjectList.removeAllViews();
        // The localized word for patient fills the format argument of both button labels.
        String patient = model.context.getString(R.string.Patient);
        addRows(model.withdrawItems, model.context.getString(R.string.site_subject_list_withdraw, patient), withdrawListener);
        addRows(model.reEnrolItems, model.context.getString(R.string.site_subject_list_re_enrol_single, patient), reEnrolListener);
    }

    private void addRows(List<SubjectListItem> items, String action, SubjectDialogListener listener) {
        for (int i = 0; i < items.size(); i++) {
            // The index counts from 0 within the list being added, so the second re-enrol row
            // passes 1 even when three withdraw rows come before it.
            int position = i;
            LinearLayout row = new LinearLayout(subjectList.getContext());
            TextView label = new TextView(row.getContext());
            label.setText(items.get(i).subject.label);
            // Width 0 with weight 1 gives the label all the row's space that the button, at its
            // own size, does not take.
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button button = new Button(row.getContext());
            button.setText(action);
            button.setOnClickListener(view -> listener.onDialogAction(position));
            row.addView(button);
            subjectList.addView(row);
        }
    }
}
