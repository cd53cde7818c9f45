/*
 * Binds one yes/no question row: the constructor hands the generated binding to the base holder,
 * and bind sets the row's view model for the layout's expressions.
 */
package com.vendor.sdk.app.questionnaire.question.yesno;

import com.vendor.sdk.app.databinding.QuestiontypeYesnoBinding;

import app.client.sdk.ui.questionnaire.question.yesno.YesNoQuestionViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_yesno row.
 */
public class YesNoViewHolder extends QuestionViewHolder<QuestiontypeYesnoBinding, YesNoQuestionViewModel> {

    public YesNoViewHolder(QuestiontypeYesnoBinding binding) {
        super(binding);
    }

    @Override
    public void bind(YesNoQuestionViewModel viewModel) {
        // Each call replaces the previous model, so a recycled row shows only its new question.
        binding.setViewModel(viewModel);
    }
}
