/*
 * Binds review rows: onCreateViewHolder inflates the questiontype_review layout into a
 * ReviewQuestionViewHolder, and onBindViewHolder hands each ReviewItemViewModel to that layout's
 * binding as its model.
 */
package app.questionnaire;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jaldevio.sdk.san10905.R;

import com.vendor.sdk.app.databinding.ReviewQuestionBinding;
import app.client.sdk.ui.questionnaire.question.review.ReviewItemViewModel;
import com.vendor.sdk.app.questionnaire.question.review.ReviewQuestionViewHolder;
import com.vendor.sdk.app.util.ViewHolderDelegate;

/**
 * Delegate that shows ReviewItemViewModel items in the review question layout. It passes null
 * where QuestionAdapter passes an ordering comparator.
 */
public class ReviewAdapter extends ViewHolderDelegate<ReviewItemViewModel, ReviewQuestionViewHolder> {
    public ReviewAdapter() {
        super(ReviewItemViewModel.class, null);
    }

    @Override
    public ReviewQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view to parent itself.
        return new ReviewQuestionViewHolder((ReviewQuestionBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.questiontype_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewQuestionViewHolder holder, int position, ReviewItemViewModel item) {
        // Only setModel is called, so the layout's bindings do all the display work for the item.
        holder.binding.setModel(item);
    }
}
