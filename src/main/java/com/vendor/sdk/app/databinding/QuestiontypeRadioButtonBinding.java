/*
 * Binds a select question as one radio button per option, built only when a different view model
 * is bound. A check sends the option at the button's index to onOptionSelected, and bind checks
 * the button at getSelectedIndex.
 */
package com.vendor.sdk.app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.questionnaire.question.select.SelectQuestionViewModel;

/** Binding of questiontype_radio_button: one radio button per option, the answered one checked. */
public class QuestiontypeRadioButtonBinding extends QuestionBinding<SelectQuestionViewModel> {
    public final RadioGroup options;
    private SelectQuestionViewModel shown;

    public QuestiontypeRadioButtonBinding(View root) {
        super(root);
        options = (RadioGroup) root.findViewById(R.id.options);
        options.setOnCheckedChangeListener((group, checkedId) -> {
            int index = group.indexOfChild(group.findViewById(checkedId));
            // shown is null while the buttons are rebuilt, so clearCheck and addView report no
            // answer; a cleared group gives index -1.
            if (viewModel == shown && index >= 0) {
                viewModel.onOptionSelected(viewModel.options.get(index));
            }
        });
    }

    @Override
    protected void bind(SelectQuestionViewModel vm) {
        if (shown != vm) {
            // Cleared before clearCheck and removeAllViews, so their check events fall into the
            // ignored case above.
            shown = null;
            options.clearCheck();
            options.removeAllViews();
            for (int i = 0; i < vm.options.size(); i++) {
                RadioButton button = new RadioButton(options.getContext());
                button.setText(vm.options.get(i).getDisplayText());
                options.addView(button);
            }
            shown = vm;
        }
        int index = vm.getSelectedIndex();
        // A negative index leaves the current check unchanged rather than clearing it.
        if (index >= 0) {
            options.check(options.getChildAt(index).getId());
        }
    }
}
