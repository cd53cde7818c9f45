/*
 * Base RecyclerView holder that keeps a row's data binding and lets each question type bind its
 * own model class.
 */
package app.questionnaire.question;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionViewHolder<DATABINDING extends ViewDataBinding, MODEL extends QuestionViewModel> extends RecyclerView.ViewHolder {
    public DATABINDING binding;

    public QuestionViewHolder(DATABINDING binding) {
        // The binding's root view becomes the holder's itemView.
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bind(MODEL model);
}
