/*
 * Binds a measurement question: a number typed into an EditText and a unit picked from a
 * RadioGroup. Typed text goes to onAnswerChanged through a watcher. A checked button sends the
 * option at the same index to onOptionSelected. The radio buttons are rebuilt only when a new view
 * model arrives, while the text, input type, enabled state and checked unit are refreshed on every
 * bind.
 */
package com.vendor.sdk.app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.questionnaire.question.measurement.MeasurementViewModel;

/**
 * Binding of questiontype_measurement: the typed number and one radio button per unit, laid out
 * as the view model says, the chosen unit checked.
 */
public class QuestiontypeMeasurementBinding extends QuestionBinding<MeasurementViewModel> {
    public final EditText answer;
    public final RadioGroup options;
    private MeasurementViewModel shown;

    public QuestiontypeMeasurementBinding(View root) {
        super(root);
        answer = (EditText) root.findViewById(R.id.answer);
        options = (RadioGroup) root.findViewById(R.id.options);
        answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including setText from bind, reaches the view model; bind
                // only sets text that differs, so identical updates don't repeat.
                if (viewModel != null) {
                    viewModel.onAnswerChanged(s.toString());
                }
            }
        });
        options.setOnCheckedChangeListener((group, checkedId) -> {
            int index = group.indexOfChild(group.findViewById(checkedId));
            // Ignores checks while the buttons are rebuilt, when shown is null, and the -1 index a
            // cleared group gives.
            if (viewModel == shown && index >= 0) {
                viewModel.onOptionSelected(viewModel.options.get(index));
            }
        });
    }

    @Override
    protected void executeBindings() {
        // Slot 2 follows the chosen unit, so a change rechecks the matching button; slots 0 and 1
        // belong to the base class.
        updateRegistration(2, viewModel == null ? null : viewModel.selectedOption);
        super.executeBindings();
    }

    @Override
    protected void bind(MeasurementViewModel vm) {
        answer.setEnabled(vm.editable);
        if (!vm.getAnswerText().contentEquals(answer.getText())) {
            answer.setText(vm.getAnswerText());
        }
        // After the text: setting the input type passes the field's text through the watcher.
        answer.setInputType(vm.inputType);
        if (shown != vm) {
            shown = null;
            options.clearCheck();
            options.removeAllViews();
            options.setOrientation(vm.orientation);
            // Horizontal with fitWidth gives each button width 0 and weight 1, sharing the row
            // equally; three units each take a third. Otherwise buttons wrap their text.
            boolean shareRow = vm.orientation == LinearLayout.HORIZONTAL && vm.fitWidth;
            for (int i = 0; i < vm.options.size(); i++) {
                RadioButton button = new RadioButton(options.getContext());
                button.setText(vm.options.get(i).getDisplayText());
                options.addView(button, new RadioGroup.LayoutParams(shareRow ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, shareRow ? 1 : 0));
            }
            shown = vm;
        }
        // A chosen unit missing from the options gives -1 and leaves the current check as it is.
        int index = vm.options.indexOf(vm.selectedOption.get());
        if (index >= 0) {
            options.check(options.getChildAt(index).getId());
        }
    }
}
