/*
 * Fills one questionnaire row from a QuestionnaireItem. setItem stores the item and asks for a
 * rebind. executeBindings then registers the item and its name, status text and submitted fields
 * under ids 0 to 3. It copies name and status into the text views, colours the status, and sets
 * the row's click listener.
 */
package com.sdk.survey.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.list.QuestionnaireItem;

/**
 * Binding of view_all_questionnaires_list_item: the row's name and status, the status coloured by
 * whether the questionnaire is submitted; a click on the row checks its availability.
 */
public class ViewAllQuestionnairesListItemBinding extends ViewDataBinding {
    public final TextView questionnaireName;
    public final TextView questionnaireStatus;
    private QuestionnaireItem item;

    public ViewAllQuestionnairesListItemBinding(View root) {
        super(root);
        questionnaireName = root.findViewById(R.id.questionnaireName);
        questionnaireStatus = root.findViewById(R.id.questionnaireStatus);
    }

    public void setItem(QuestionnaireItem item) {
        this.item = item;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        QuestionnaireItem item = this.item;
        updateRegistration(0, item);
        if (item == null) {
            return;
        }
        updateRegistration(1, item.name);
        updateRegistration(2, item.statusText);
        updateRegistration(3, item.submitted);
        questionnaireName.setText(item.name.get());
        questionnaireStatus.setText(item.statusText.get());
        // A null submitted value counts as not submitted, so the status takes the open colour.
        boolean submitted = Boolean.TRUE.equals(item.submitted.get());
        questionnaireStatus.setTextColor(ContextCompat.getColor(getRoot().getContext(),
                submitted ? R.color.lists_status_done : R.color.lists_status_open));
        // The lambda captures this item and is set anew on each rebind, so a click acts on the
        // item bound by the latest rebind.
        getRoot().setOnClickListener(v -> item.refreshAvailability());
    }
}
