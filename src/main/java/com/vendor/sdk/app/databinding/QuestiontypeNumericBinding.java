package com.vendor.sdk.app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.questionnaire.question.edittext.EditTextQuestionViewModel;

/** Binding of questiontype_numeric: the answer typed into a field of the view model's input type. */
public class QuestiontypeNumericBinding extends QuestionBinding<EditTextQuestionViewModel> {
    public final EditText answer;

    public QuestiontypeNumericBinding(View root) {
        super(root);
        answer = (EditText) root.findViewById(R.id.answer);
        answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null) {
                    viewModel.onAnswerChanged(s.toString());
                }
            }
        });
    }

    @Override
    protected void bind(EditTextQuestionViewModel vm) {
        answer.setEnabled(vm.editable);
        if (!vm.getAnswerText().contentEquals(answer.getText())) {
            answer.setText(vm.getAnswerText());
        }
        // After the text: setting the input type passes the field's text through the watcher.
        answer.setInputType(vm.inputType);
    }
}
