/*
 * Binds a 0-10 rating question on a RadioGroup whose buttons come from the layout. The checked
 * button's text becomes the answer through onAnswerChanged, and bind checks the button whose text
 * equals the answer.
 */
package com.vendor.sdk.app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.questionnaire.question.edittext.EditTextQuestionViewModel;

/** Binding of questiontype_nrs: the answer is the text of the checked number 0-10. */
public class QuestiontypeNrsBinding extends QuestionBinding<EditTextQuestionViewModel> {
    public final RadioGroup scale;

    public QuestiontypeNrsBinding(View root) {
        super(root);
        scale = (RadioGroup) root.findViewById(R.id.scale);
        scale.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checked = (RadioButton) group.findViewById(checkedId);
            if (viewModel != null && checked != null) {
                viewModel.onAnswerChanged(checked.getText().toString());
            }
        });
    }

    @Override
    protected void bind(EditTextQuestionViewModel vm) {
        for (int i = 0; i < scale.getChildCount(); i++) {
            RadioButton button = (RadioButton) scale.getChildAt(i);
            button.setEnabled(vm.editable);
            // The isChecked test avoids checking a button again, which would fire the listener and
            // send the same answer a second time.
            if (vm.getAnswerText().contentEquals(button.getText()) && !button.isChecked()) {
                scale.check(button.getId());
            }
        }
        // An empty answer unchecks every button; clearCheck then reports -1, whose lookup finds no
        // button, so no answer is sent.
        if (vm.getAnswerText().isEmpty()) {
            scale.clearCheck();
        }
    }
}
