/*
 * A question view with a date field and a time field. Tapping a field builds its picker dialog
 * once and shows it. The picker result goes into the shared DateSelection in answer, is formatted
 * into the field and is passed to dateSetListener or timeSetListener if set. Both pickers write
 * into the same answer, so each formatted value carries the other field's current parts too.
 * inflateLayout must run before any tap, because it creates answer and finds the views the dialogs
 * use. Min and max dates, starting values and the 12/24-hour mode are read only when a dialog is
 * first built. The date and time formats are read on each pick.
 */
package com.jaldevio.sdk.baselineapp.views;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jaldevio.sdk.san10905.R;

import app.survey.ui.QuestionView;
import app.survey.app.util.DateUtil;

import java.util.Calendar;

/**
 * A question view with a date field and a time field. See the question_datetime_item
 * layout for UI.
 */
public class DateTimeView extends QuestionView implements View.OnClickListener {

    public TextView dateAnswerView, timeAnswerView, errorView;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    /**
     * Starts at the date and time it was created; it seeds each dialog when that dialog is first
     * built.
     */
    public DateSelection answer;
    public DialogInterface.OnClickListener cancelListener;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public TimePickerDialog.OnTimeSetListener timeSetListener;

    /**
     * minDate and maxDate hold millisecond timestamps as decimal strings and are parsed when the
     * date dialog is first built. hourFormat "12" selects the 12-hour time picker.
     */
    public String minDate, maxDate, dateFormat = "dd/MM/yyyy", timeFormat = "HH:mm", hourFormat = "24";
    public View dateDivider;
    /**
     * Gate for picker results below Lollipop: the negative button clears it, and the OK handler
     * sets it just before passing the click on.
     */
    public boolean pickerEnabled = true;

    public DateTimeView(Context context) {
        super(context);
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void inflateLayout(AttributeSet attrs) {
        super.inflateLayout(attrs);

        answer = new DateSelection();
        // Clearing the gate makes the set callbacks ignore a result that arrives after cancel on
        // older releases.
        cancelListener = (dialog, which) -> pickerEnabled = false;
        questionText = (TextView) findViewById(R.id.txtQuestion);
        errorView = (TextView) findViewById(R.id.tvError);
        timeAnswerView = (TextView) findViewById(R.id.time);
        dateAnswerView = (TextView) findViewById(R.id.date);
        dateDivider = (View) findViewById(R.id.date_divider);
        dateAnswerView.setOnClickListener(this);
        timeAnswerView.setOnClickListener(this);

    }


    /**
     * Set the text view for the user's selected date choice.
     */
    public void setDateAnswer(String text) {
        // Calls made before inflateLayout are ignored instead of failing.
        if (dateAnswerView == null) {
            return;
        }

        dateAnswerView.setText(text);
    }

    /**
     * Set the text view for the user's selected time choice.
     */
    public void setTimeAnswer(String text) {
        if (timeAnswerView == null) {
            return;
        }
        timeAnswerView.setText(text);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.question_datetime_item;
    }

    /**
     * Sets the question text
     */
    public void setQuestion(Spanned text) {
        // Unlike the answer setters this has no null check, so it must be called after
        // inflateLayout.
        questionText.setText(text);
    }


    /**
     * Set the desired date format (default: dd/MM/yyyy)
     */
    public void setFormatDate(String format) {
        // A null or empty format keeps the previous one, so the default dd/MM/yyyy stays in force.
        if (format != null && !format.isEmpty()) {
            dateFormat = format;
        }
    }

    /**
     * Set the desired time format (default: HH:mm)
     */
    public void setFormatTime(String format) {
        if (format != null && !format.isEmpty()) {
            timeFormat = format;
        }
    }

    /**
     * Set the hour format: "12" for AM/PM, anything else for 24 hours (default: "24")
     */
    public void setTwentyFourHourFormat(String timeFormat) {
        // The parameter shadows the timeFormat field; only hourFormat is changed here.
        if (timeFormat != null && !timeFormat.isEmpty()) {
            hourFormat = timeFormat;
        }
    }

    /**
     * Set minimum date for datepicker dialog (dates before will be disabled)
     */
    public void setDatePickerStartDate(String minDate) {
        // Stored as given and parsed at the first date tap, so a non-numeric value fails there
        // with NumberFormatException. Calls after that tap have no effect on the dialog.
        if (!minDate.isEmpty()) {
            this.minDate = minDate;
        }
    }

    /**
     * Set maximum date for datepicker dialog (dates after will be disabled)
     */
    public void setDatePickerEndDate(String maxDate) {
        if (!maxDate.isEmpty()) {
            this.maxDate = maxDate;
        }
    }

    /**
     * Set the error hint text
     */
    public void setHint(Spanned errorHint) {
        errorView.setText(errorHint);
    }

    /**
     * Set view type (1 - time, 2 - date, 3 - date and time)
     */
    public void setViewType(int viewType) {
        // Values outside 1 to 3 leave visibility unchanged, and every handled case hides the
        // divider.
        switch (viewType) {
            case 1: //time only
                timeAnswerView.setVisibility(VISIBLE);
                dateAnswerView.setVisibility(GONE);
                dateDivider.setVisibility(GONE);
                break;
            case 2: //date only
                timeAnswerView.setVisibility(GONE);
                dateAnswerView.setVisibility(VISIBLE);
                dateDivider.setVisibility(GONE);
                break;
            case 3: //date and time
                dateDivider.setVisibility(GONE);
                timeAnswerView.setVisibility(VISIBLE);
                dateAnswerView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    @Override
    public void onClick(View v) {
        // if the touch event is for specifying the date
        if (v.equals(dateAnswerView)) {
            // The dialog is built only once, so later changes to minDate, maxDate or answer do not
            // reach it. dateFormat is still read on each pick.
            if (datePickerDialog == null) {
                datePickerDialog = new DatePickerDialog(getContext(), R.style.DateTimeDialogTheme, (datePicker, year, month, day) -> {
                    // answer is a public field, so it is recreated here in case it was set to
                    // null.
                    if (answer == null) {
                        answer = new DateSelection();
                    }

                    // Handle a click after lollipop immediately after it happens
                    if (pickerEnabled || isLollipopOrLater()) {
                        answer.year = year;
                        answer.month = month;
                        answer.dayOfMonth = day;
                        answer.datePicker = datePicker;

                        // toCalendar also uses the stored hour and minute, so a date format with
                        // time fields shows the last picked time.
                        setDateAnswer(DateUtil.format(dateFormat, answer.toCalendar().getTime()));

                        if (dateSetListener != null) {
                            dateSetListener.onDateSet(answer.datePicker, answer.year, answer.month, answer.dayOfMonth);
                        }
                    }


                    // Before lollipop only the OK button enables "pickerEnabled" again
                    if (!isLollipopOrLater()) {
                        pickerEnabled = false;
                    } else {
                        pickerEnabled = true;
                    }

                }, answer.year, answer.month, answer.dayOfMonth);

                // nMinValue stays 0 when no minimum is set, and it is also the floor for the
                // maximum below.
                long nMinValue = 0L;
                if (minDate != null && !minDate.isEmpty()) {
                    nMinValue = Long.parseLong(minDate);
                    datePickerDialog.getDatePicker().setMinDate(nMinValue);
                }

                if (maxDate != null && !maxDate.isEmpty()) {
                    long max = Long.parseLong(maxDate);
                    // The maximum is never below the minimum: with min 1000 and max 500 it becomes
                    // 1000. With no min, max is clamped to at least 0.
                    max = Math.max(nMinValue, max);
                    datePickerDialog.getDatePicker().setMaxDate(max);
                }

                if (!isLollipopOrLater()) {
                    // The OK button opens the gate and then passes its click on to the dialog's
                    // own handler, which fires the set callback above.
                    datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.dialog_ok), (dialog, which) -> {
                        pickerEnabled = true;
                        datePickerDialog.onClick(datePickerDialog, which);
                    });

                    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.dialog_cancel), cancelListener);
                } else {
                    // From Lollipop on the dialog handles both buttons itself, so the gate is not
                    // touched.
                    datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.dialog_ok), datePickerDialog);
                    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.dialog_cancel), datePickerDialog);
                }

            }

            // show the dialog
            datePickerDialog.show();
        }
        // otherwise it is for specifying the time
        else if (v.equals(timeAnswerView)) {
            if (timePickerDialog == null) {

                // 24-hour view unless the 12-hour format was set
                boolean currentFormat = !hourFormat.equals("12");

                timePickerDialog = new TimePickerDialog(getContext(), R.style.DateTimeDialogTheme, (timePicker, hourOfDay, minute) -> {

                    // Handle a click after lollipop immediately after it happens
                    if (pickerEnabled || isLollipopOrLater()) {
                        if (answer == null) {
                            answer = new DateSelection();
                        }

                        answer.hourOfDay = hourOfDay;
                        answer.minute = minute;
                        answer.timePicker = timePicker;

                        setTimeAnswer(DateUtil.format(timeFormat, answer.toCalendar().getTime()));

                        if (timeSetListener != null) {
                            timeSetListener.onTimeSet(answer.timePicker, answer.hourOfDay, answer.minute);
                        }
                    }

                    // Before lollipop only the OK button enables "pickerEnabled" again
                    if (!isLollipopOrLater()) {
                        pickerEnabled = false;
                    } else {
                        pickerEnabled = true;
                    }

                }, answer.hourOfDay, answer.minute, currentFormat);
                // Same button scheme as the date dialog; the OK handler passes BUTTON_POSITIVE
                // through explicitly.
                if (!isLollipopOrLater()) {
                    timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.dialog_ok), (dialog, which) -> {
                        pickerEnabled = true;
                        timePickerDialog.onClick(timePickerDialog, DialogInterface.BUTTON_POSITIVE);
                    });

                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.dialog_cancel), cancelListener);
                } else {
                    timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.dialog_ok), timePickerDialog);
                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.dialog_cancel), timePickerDialog);
                }
            }

            timePickerDialog.show();
        }
    }

    /**
     * An inner class to wrap the date and time input
     */
    public class DateSelection {
        /**
         * month is zero-based like Calendar.MONTH, so January is 0 and December is 11; hourOfDay
         * runs from 0 to 23.
         */
        public int year, month, dayOfMonth, hourOfDay, minute;
        public DatePicker datePicker;
        public TimePicker timePicker;

        public DateSelection() {
            // configure a calendar instance with the current date and time
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }

        // Builds a calendar from the selected date and time
        public Calendar toCalendar() {
            // Calendar resolves the set fields together at getTime, so the order of these calls
            // does not matter. Under the default lenient mode, day 31 with month 1 (February)
            // rolls over into March.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // set the seconds to 0
            calendar.set(Calendar.SECOND, 0);
            // set the milliseconds to 0
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar;
        }
    }

}
