/*
 * Binds a heading row: the base class sets the question and error texts, so bind has nothing more
 * to push.
 */
package com.vendor.sdk.app.databinding;

import android.view.View;

import app.client.sdk.ui.questionnaire.question.text.TextQuestionViewModel;

/** Binding of questiontype_heading: the question text alone. */
public class QuestiontypeHeadingBinding extends QuestionBinding<TextQuestionViewModel> {

    public QuestiontypeHeadingBinding(View root) {
        super(root);
    }

    @Override
    protected void bind(TextQuestionViewModel vm) {
    }
}
