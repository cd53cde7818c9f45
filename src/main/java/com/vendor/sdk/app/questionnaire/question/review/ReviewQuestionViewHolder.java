package com.vendor.sdk.app.questionnaire.question.review;

import androidx.recyclerview.widget.RecyclerView;

import com.vendor.sdk.app.databinding.ReviewQuestionBinding;

/**
 * The row of one answered question on the review.
 */
public class ReviewQuestionViewHolder extends RecyclerView.ViewHolder {
    public final ReviewQuestionBinding binding;

    public ReviewQuestionViewHolder(ReviewQuestionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
