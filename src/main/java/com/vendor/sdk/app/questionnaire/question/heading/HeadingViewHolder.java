/*
 * Holds a heading row's binding; bind hands the view model to setViewModel, which requests a
 * rebind where the base binding sets the question text and the error text with its visibility.
 */
package com.vendor.sdk.app.questionnaire.question.heading;

import com.vendor.sdk.app.databinding.QuestiontypeHeadingBinding;

import app.client.sdk.ui.questionnaire.question.text.TextQuestionViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_heading row.
 */
public class HeadingViewHolder extends QuestionViewHolder<QuestiontypeHeadingBinding, TextQuestionViewModel> {

    public HeadingViewHolder(QuestiontypeHeadingBinding binding) {
        super(binding);
    }

    @Override
    public void bind(TextQuestionViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
