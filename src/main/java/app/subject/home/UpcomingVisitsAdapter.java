/*
 * Same pattern for the upcoming-visits list. HomePresenter fills the public items list with at
 * most three future visits and then calls notifyDataSetChanged. Each row inflates
 * home_notification_upcomingvisits and binds one VisitItemViewModel, which gets its navigator and
 * context from the fields kept here.
 */
package app.subject.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.databinding.HomeNotificationUpcomingvisitsBinding;

import java.util.ArrayList;
import java.util.List;

public class UpcomingVisitsAdapter extends RecyclerView.Adapter {

    public HomeNavigator navigator;
    public Context context;

    /**
     * getItemCount reads this list directly, so whoever changes it must signal the change on the
     * adapter before the RecyclerView lays out again.
     */
    public List<VisitItemViewModel> items = new ArrayList<>();

    public UpcomingVisitsAdapter(Context context, HomeNavigator navigator) {
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeNotificationUpcomingvisitsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.home_notification_upcomingvisits, parent, false);
        return new UpcomingVisitHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes items directly and must be below items.size().
        VisitItemViewModel item = items.get(position);
        ((UpcomingVisitHolder) holder).binding.setViewModel(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can set a view model without searching the view tree.
     */
    public final class UpcomingVisitHolder extends RecyclerView.ViewHolder {
        public HomeNotificationUpcomingvisitsBinding binding;
        public UpcomingVisitHolder(HomeNotificationUpcomingvisitsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
