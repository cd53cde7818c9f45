/*
 * Binds a date-and-time question. The base class registers the text observables and calls bind.
 * Bind copies the view model's formats, clock format, date bounds, behaviour and current answers
 * onto the DateTimeView. It also sets the view model as both picker listeners, so each pick flows
 * back to it.
 */
package com.vendor.sdk.app.databinding;

import android.view.View;

import com.jaldevio.sdk.baselineapp.views.DateTimeView;
import com.jaldevio.sdk.san10905.R;

import app.questionnaire.question.datetime.DateTimeViewModel;
import app.survey.app.util.DateUtil;

/**
 * Binding of questiontype_datetime: the view model's formats, bounds and picked values on the
 * DateTimeView, whose pickers report to the view model.
 */
public class QuestiontypeDatetimeBinding extends QuestionBinding<DateTimeViewModel> {
    public final DateTimeView dateTime;

    public QuestiontypeDatetimeBinding(View root) {
        super(root);
        dateTime = (DateTimeView) root.findViewById(R.id.dateTime);
    }

    @Override
    protected void executeBindings() {
        // Slots 2 and 3 follow the two bounds, since the base class uses 0 and 1; a change to
        // either bound triggers a rebind.
        updateRegistration(2, viewModel == null ? null : viewModel.minDateValue);
        updateRegistration(3, viewModel == null ? null : viewModel.maxDateValue);
        super.executeBindings();
    }

    @Override
    protected void bind(DateTimeViewModel vm) {
        dateTime.setQuestion(vm.getFormattedText());
        dateTime.setHint(vm.contentText.get());
        dateTime.setFormatDate(vm.dateFormat);
        dateTime.setFormatTime(vm.timeFormat);
        dateTime.setTwentyFourHourFormat(vm.clockFormat);
        dateTime.setDatePickerStartDate(vm.minDateValue.get());
        dateTime.setDatePickerEndDate(vm.maxDateValue.get());
        dateTime.setViewType(vm.behaviour);
        dateTime.dateSetListener = vm;
        dateTime.timeSetListener = vm;
        // An unset date shows as empty text; otherwise the date is formatted with the view's date
        // format, which was set from the view model just above.
        dateTime.setDateAnswer(vm.selectedDate == null ? "" : DateUtil.format(dateTime.dateFormat, vm.selectedDate.getTime()));
        dateTime.setTimeAnswer(vm.selectedTime == null ? "" : DateUtil.format(dateTime.timeFormat, vm.selectedTime.getTime()));
    }
}
