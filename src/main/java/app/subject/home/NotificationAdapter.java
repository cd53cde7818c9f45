/*
 * Plain RecyclerView adapter for the home notification list. items is a public list that
 * HomePresenter clears, refills with up to three view models and then signals with
 * notifyDataSetChanged. Each row inflates home_notification_message and binds one
 * NotificationItemViewModel. navigator and context are kept so the presenter can pass them into
 * each view model it builds.
 */
package app.subject.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.databinding.HomeNotificationMessageBinding;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    public HomeNavigator navigator;
    public Context context;

    /**
     * The adapter keeps no copy of this list, so every change to it must be followed by a notify
     * call before the RecyclerView reads it again.
     */
    public List<NotificationItemViewModel> items = new ArrayList<>();

    public NotificationAdapter(Context context, HomeNavigator navigator) {
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeNotificationMessageBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.home_notification_message, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes items directly and must be below items.size().
        NotificationItemViewModel item = items.get(position);
        ((NotificationHolder) holder).binding.setViewModel(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can set a view model without searching the view tree.
     */
    public final class NotificationHolder extends RecyclerView.ViewHolder {
        public HomeNotificationMessageBinding binding;
        public NotificationHolder(HomeNotificationMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
