/*
 * Holder for date-time rows. bind sets the DateTimeViewModel on the layout binding, which then
 * drives the row's display.
 */
package app.questionnaire.question.datetime;

import com.vendor.sdk.app.databinding.QuestiontypeDatetimeBinding;
import app.questionnaire.question.QuestionViewHolder;

public class DateTimeViewHolder extends QuestionViewHolder<QuestiontypeDatetimeBinding, DateTimeViewModel> {

    public DateTimeViewHolder(QuestiontypeDatetimeBinding binding) {
        super(binding);
    }

    @Override
    public void bind(DateTimeViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
