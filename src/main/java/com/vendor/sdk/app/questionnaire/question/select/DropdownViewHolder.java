/*
 * Holds a dropdown row's binding; bind passes the view model to setViewModel, and a reused row
 * rebuilds the spinner's entries when the new model differs from the one shown.
 */
package com.vendor.sdk.app.questionnaire.question.select;

import com.vendor.sdk.app.databinding.QuestiontypeDropdownBinding;

import app.client.sdk.ui.questionnaire.question.select.SelectQuestionViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_dropdown row.
 */
public class DropdownViewHolder extends QuestionViewHolder<QuestiontypeDropdownBinding, SelectQuestionViewModel> {

    public DropdownViewHolder(QuestiontypeDropdownBinding binding) {
        super(binding);
    }

    @Override
    public void bind(SelectQuestionViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
