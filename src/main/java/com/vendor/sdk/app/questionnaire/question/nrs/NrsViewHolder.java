/*
 * Holds a 0-10 rating row's binding; bind passes the view model to setViewModel, whose rebind
 * checks the button matching the answer, while checks in the group report back to it.
 */
package com.vendor.sdk.app.questionnaire.question.nrs;

import com.vendor.sdk.app.databinding.QuestiontypeNrsBinding;

import app.client.sdk.ui.questionnaire.question.edittext.EditTextQuestionViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_nrs row.
 */
public class NrsViewHolder extends QuestionViewHolder<QuestiontypeNrsBinding, EditTextQuestionViewModel> {

    public NrsViewHolder(QuestiontypeNrsBinding binding) {
        super(binding);
    }

    @Override
    public void bind(EditTextQuestionViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
