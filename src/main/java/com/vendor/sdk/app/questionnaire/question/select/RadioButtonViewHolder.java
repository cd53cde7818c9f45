/*
 * Holds a radio-button row's binding; bind passes the view model to setViewModel, and when the
 * holder is reused for another question the binding replaces all its buttons on the next rebind.
 */
package com.vendor.sdk.app.questionnaire.question.select;

import com.vendor.sdk.app.databinding.QuestiontypeRadioButtonBinding;

import app.client.sdk.ui.questionnaire.question.select.SelectQuestionViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_radio_button row.
 */
public class RadioButtonViewHolder extends QuestionViewHolder<QuestiontypeRadioButtonBinding, SelectQuestionViewModel> {

    public RadioButtonViewHolder(QuestiontypeRadioButtonBinding binding) {
        super(binding);
    }

    @Override
    public void bind(SelectQuestionViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
