/*
 * Holds a measurement row's binding; bind passes the view model to setViewModel, which requests a
 * rebind that rebuilds the unit buttons only when the model differs from the one shown.
 */
package com.vendor.sdk.app.questionnaire.question.measurement;

import com.vendor.sdk.app.databinding.QuestiontypeMeasurementBinding;

import app.client.sdk.ui.questionnaire.question.measurement.MeasurementViewModel;
import app.questionnaire.question.QuestionViewHolder;

/**
 * Holder of a questiontype_measurement row.
 */
public class MeasurementViewHolder extends QuestionViewHolder<QuestiontypeMeasurementBinding, MeasurementViewModel> {

    public MeasurementViewHolder(QuestiontypeMeasurementBinding binding) {
        super(binding);
    }

    @Override
    public void bind(MeasurementViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
