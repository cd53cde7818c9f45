/*
 * Binds one vas-question row, whose layout is driven by an edit-text question view model rather
 * than a vas-specific one.
 */
package com.vendor.sdk.app.questionnaire.question.vas;

import com.vendor.sdk.app.databinding.QuestiontypeVasBinding;

import app.client.sdk.ui.questionnaire.question.edittext.EditTextQuestionViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_vas row.
 */
public class VasViewHolder extends QuestionViewHolder<QuestiontypeVasBinding, EditTextQuestionViewModel> {

    public VasViewHolder(QuestiontypeVasBinding binding) {
        super(binding);
    }

    @Override
    public void bind(EditTextQuestionViewModel viewModel) {
        // Each call replaces the previous model, so a recycled row shows only its new question.
        binding.setViewModel(viewModel);
    }
}
