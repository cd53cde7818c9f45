/*
 * Binds a yes/no question to a RadioGroup with yes and no buttons. A check calls onAnswered with
 * true for yes and false for no. Bind checks the button whose constant, YES or NO, equals
 * getFormatName.
 */
package com.vendor.sdk.app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.questionnaire.question.yesno.YesNoQuestionViewModel;

/** Binding of questiontype_yesno: yes or no checked as the answer says. */
public class QuestiontypeYesnoBinding extends QuestionBinding<YesNoQuestionViewModel> {
    public final RadioGroup yesNo;
    public final RadioButton yes;
    public final RadioButton no;

    public QuestiontypeYesnoBinding(View root) {
        super(root);
        yesNo = (RadioGroup) root.findViewById(R.id.yesNo);
        yes = (RadioButton) root.findViewById(R.id.yes);
        no = (RadioButton) root.findViewById(R.id.no);
        yesNo.setOnCheckedChangeListener((group, checkedId) -> {
            // clearCheck reports NO_ID, which is skipped, so unchecking sends no answer.
            if (viewModel != null && checkedId != View.NO_ID) {
                viewModel.onAnswered(checkedId == R.id.yes);
            }
        });
    }

    @Override
    protected void bind(YesNoQuestionViewModel vm) {
        String answer = vm.getFormatName();
        if (YesNoQuestionViewModel.YES.equals(answer)) {
            yesNo.check(R.id.yes);
        } else if (YesNoQuestionViewModel.NO.equals(answer)) {
            yesNo.check(R.id.no);
        } else {
            yesNo.clearCheck();
        }
    }
}
