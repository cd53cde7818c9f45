/*
 * Holds a numeric row's binding; bind passes the view model to setViewModel, whose rebind sets the
 * field's text, enabled state and input type, and typing reports back through the watcher.
 */
package com.vendor.sdk.app.questionnaire.question.numeric;

import com.vendor.sdk.app.databinding.QuestiontypeNumericBinding;

import app.client.sdk.ui.questionnaire.question.edittext.EditTextQuestionViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_numeric row.
 */
public class NumericViewHolder extends QuestionViewHolder<QuestiontypeNumericBinding, EditTextQuestionViewModel> {

    public NumericViewHolder(QuestiontypeNumericBinding binding) {
        super(binding);
    }

    @Override
    public void bind(EditTextQuestionViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
