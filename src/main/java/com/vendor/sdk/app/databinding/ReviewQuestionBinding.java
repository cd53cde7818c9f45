/*
 * Binds one review row. setModel stores the model and requests a rebind. executeBindings copies
 * the model's question and answer text and routes a click on the whole row to the model's onClick.
 */
package com.vendor.sdk.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.questionnaire.question.review.ReviewItemViewModel;

/**
 * Binding of questiontype_review: the question's text and its answer; a click on the row changes
 * the answer.
 */
public class ReviewQuestionBinding extends ViewDataBinding {
    public final TextView questionText;
    public final TextView answerText;
    private ReviewItemViewModel model;

    public ReviewQuestionBinding(View root) {
        super(root);
        questionText = root.findViewById(R.id.questionText);
        answerText = root.findViewById(R.id.answerText);
    }

    public void setModel(ReviewItemViewModel model) {
        this.model = model;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound until a model is set; the click listener reads the model field at click
        // time.
        if (model != null) {
            questionText.setText(model.questionText);
            answerText.setText(model.answerText);
            getRoot().setOnClickListener(v -> model.onClick());
        }
    }
}
