/*
 * Fills one queued row from a QueuedItem: setItem stores the item and asks for a rebind, and
 * executeBindings registers its label and status fields before copying their values into the two
 * text views.
 */
package com.sdk.survey.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.queued.QueuedItem;

/** Binding of queued_questionnaire_list_item: a queued session's label and status. */
public class QueuedQuestionnaireListItemBinding extends ViewDataBinding {
    public final TextView queuedLabel;
    public final TextView queuedStatus;
    private QueuedItem item;

    public QueuedQuestionnaireListItemBinding(View root) {
        super(root);
        // A missing id gives null here, and setText then throws at binding time.
        queuedLabel = root.findViewById(R.id.queuedLabel);
        queuedStatus = root.findViewById(R.id.queuedStatus);
    }

    public void setItem(QueuedItem item) {
        this.item = item;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        QueuedItem item = this.item;
        // Without an item, the texts are left as they are and no fields are registered.
        if (item == null) {
            return;
        }
        updateRegistration(0, item.label);
        updateRegistration(1, item.status);
        queuedLabel.setText(item.label.get());
        queuedStatus.setText(item.status.get());
    }
}
