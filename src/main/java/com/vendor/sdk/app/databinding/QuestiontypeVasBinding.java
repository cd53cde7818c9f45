/*
 * Binds a visual analogue scale question. The VASView's seek bar progress, as decimal text,
 * becomes the answer through onAnswerChanged, and bind moves the scale to the stored answer.
 */
package com.vendor.sdk.app.databinding;

import android.view.View;
import android.widget.SeekBar;

import com.jaldevio.sdk.baselineapp.views.VASView;
import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.questionnaire.question.edittext.EditTextQuestionViewModel;

/** Binding of questiontype_vas: the answer is the scale's value. */
public class QuestiontypeVasBinding extends QuestionBinding<EditTextQuestionViewModel> {
    public final VASView vas;

    public QuestiontypeVasBinding(View root) {
        super(root);
        vas = (VASView) root.findViewById(R.id.vas);
        vas.seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so any progress change reported to this listener is
                // sent as the answer.
                if (viewModel != null) {
                    viewModel.onAnswerChanged(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    @Override
    protected void bind(EditTextQuestionViewModel vm) {
        vas.seekBar.setEnabled(vm.editable);
        // An empty answer leaves the scale where it is; otherwise the text is parsed, so "37" sets
        // value 37, and refresh redraws.
        if (!vm.getAnswerText().isEmpty()) {
            vas.value = Integer.parseInt(vm.getAnswerText());
            vas.refresh();
        }
    }
}
