/*
 * Binds one text-question row: the constructor hands the generated binding to the base holder, and
 * bind sets the row's view model for the layout's expressions to read.
 */
package com.vendor.sdk.app.questionnaire.question.text;

import com.vendor.sdk.app.databinding.QuestiontypeTextBinding;

import app.client.sdk.ui.questionnaire.question.text.TextQuestionViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_text row.
 */
public class TextViewHolder extends QuestionViewHolder<QuestiontypeTextBinding, TextQuestionViewModel> {

    public TextViewHolder(QuestiontypeTextBinding binding) {
        super(binding);
    }

    @Override
    public void bind(TextQuestionViewModel viewModel) {
        // Each call replaces the previous model, so a recycled row shows only its new question.
        binding.setViewModel(viewModel);
    }
}
