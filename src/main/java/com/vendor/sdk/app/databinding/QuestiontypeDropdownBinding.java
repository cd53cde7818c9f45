/*
 * Shows a select question as a spinner whose first entry is a hint, so option i sits at position
 * i+1. The adapter is rebuilt only when a different view model is bound, but the selection is set
 * on every bind. The listener passes the user's pick back through onOptionSelected.
 */
package com.vendor.sdk.app.databinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.questionnaire.question.select.SelectQuestionViewModel;

import java.util.ArrayList;
import java.util.List;

/** Binding of questiontype_dropdown: a hint entry, then the options; the answered one selected. */
public class QuestiontypeDropdownBinding extends QuestionBinding<SelectQuestionViewModel> {
    public final Spinner spinner;
    private SelectQuestionViewModel shown;

    public QuestiontypeDropdownBinding(View root) {
        super(root);
        spinner = (Spinner) root.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint and sends nothing. Picks made while shown differs from
                // viewModel, as during an adapter swap, are also ignored, so replacing the adapter
                // doesn't report an answer.
                if (viewModel == shown && position > 0) {
                    viewModel.onOptionSelected(viewModel.options.get(position - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void bind(SelectQuestionViewModel vm) {
        if (shown != vm) {
            List<CharSequence> texts = new ArrayList<>();
            texts.add(spinner.getContext().getString(R.string.questionnaire_dropdown_hint));
            for (int i = 0; i < vm.options.size(); i++) {
                texts.add(vm.options.get(i).getDisplayText());
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(spinner.getContext(),
                    android.R.layout.simple_spinner_item, texts);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Clearing shown before setAdapter makes the listener ignore any selection event the
            // swap fires; shown is set back once the new adapter is in place.
            shown = null;
            spinner.setAdapter(adapter);
            shown = vm;
        }
        // The hint takes position 0, so a selected index of 2 selects position 3.
        spinner.setSelection(vm.getSelectedIndex() + 1);
    }
}
