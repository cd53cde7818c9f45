/*
 * Lists queued questionnaires as data-bound rows, each with a label and a status. The adapter
 * holds a plain mutable list that QueuedPresenter clears and refills before calling
 * notifyDataSetChanged. Each row's layout is bound to its QueuedItem.
 */
package app.queued;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import com.sdk.survey.app.databinding.QueuedQuestionnaireListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class QueuedAdapter extends RecyclerView.Adapter {

    /**
     * Can be changed from outside; whoever changes it must notify the adapter, as QueuedPresenter
     * does.
     */
    public List<QueuedItem> items;
    public final Context context;

    public QueuedAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itH = (ItemViewHolder)holder;
        QueuedItem item = items.get(position);
        // Binding the item lets the row follow later changes to its label and status.
        itH.binding.setItem(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row view itself. viewType is
        // ignored, so there is a single row layout.
        QueuedQuestionnaireListItemBinding binding = (QueuedQuestionnaireListItemBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.queued_questionnaire_list_item, parent, false);

        return new ItemViewHolder(binding);
    }

    /**
     * The ViewHolder for each item in this list.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public QueuedQuestionnaireListItemBinding binding;

        public ItemViewHolder(QueuedQuestionnaireListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
