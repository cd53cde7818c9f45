package com.vendor.sdk.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.question.QuestionViewModel;

/**
 * What the question layouts' bindings share: the view model, its question text and the error text
 * under the question (shown while the view model has content).
 */
public abstract class QuestionBinding<VM extends QuestionViewModel> extends ViewDataBinding {
    /** Null in a layout without it. */
    public final TextView questionText;
    public final TextView errorText;
    protected VM viewModel;

    protected QuestionBinding(View root) {
        super(root);
        questionText = (TextView) root.findViewById(R.id.questionText);
        errorText = (TextView) root.findViewById(R.id.errorText);
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        VM vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.contentText);
        updateRegistration(1, vm == null ? null : vm.hasContent);
        if (vm == null) {
            return;
        }
        if (questionText != null) {
            questionText.setText(vm.getFormattedText());
        }
        if (errorText != null) {
            errorText.setText(vm.contentText.get());
            errorText.setVisibility(vm.hasContent.get() ? View.VISIBLE : View.GONE);
        }
        bind(vm);
    }

    /** Pushes the type's own values to its views. */
    protected abstract void bind(VM vm);
}
