/*
 * Shows journey items in a RecyclerView sorted by date, with sticky day headers. The constructor
 * gives SortedBindingAdapter a date comparator and registers this adapter as its callback, so
 * areItemsTheSame decides identity by subject id and type. bindItem tags each row with its item
 * and attaches a debounced click handler. On a click the handler reads the tag back and, through
 * the HomeFeedPresenter passed in as listener, logs an analytics event and opens the journey
 * message or event. getHeaderId groups rows by day, and onBindHeaderViewHolder shows that day's
 * date.
 */
package app.subject.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.analytics.events.AnalyticsEvent;
import app.analytics.events.EventLogger;
import app.databinding.HomeJourneyItemBinding;
import app.databinding.JourneyEventBinding;
import app.survey.app.util.DateUtil;
import app.survey.ui.DebouncedClickListener;
import app.ui.base.BasePresenter;

import com.sdk.survey.app.widget.SortedBindingAdapter;

import java.util.Date;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class JourneyAdapter extends SortedBindingAdapter<JourneyItem>
        implements SortedBindingAdapter.Callback<JourneyItem>, StickyRecyclerHeadersAdapter<JourneyAdapter.JourneyEventHolder> {

    public HomeListItem listener;
    public Context context;

    public JourneyAdapter(Context context, HomeListItem listener) {
        // Ascending by date, so earlier items come first.
        super(JourneyItem.class, (item1, item2) -> {
            Date date1 = item1.date;
            Date date2 = item2.date;
            return date1.compareTo(date2);
        });

        // Registers this adapter's areItemsTheSame as the identity check for the sorted list.
        callback = this;

        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeJourneyItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.home_journey_item, parent, false);
        return new JourneyMessageHolder(binding);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, JourneyItem item) {

        HomeJourneyItemBinding binding = ((JourneyMessageHolder) holder).binding;

        View.OnClickListener listener = new DebouncedClickListener(v -> {

            // Reads the item from the row's tag rather than capturing it, so a recycled row opens
            // whatever it was last bound to.
            JourneyItem item1 = (JourneyItem) v.getTag();

            HomeListItem homeListItem = this.listener;
            if ( homeListItem != null ) {

                int code = item1.type.code;
                String subjectId = item1.subjectId;
                // The cast requires listener to be a HomeFeedPresenter; any other HomeListItem
                // throws ClassCastException on the first click.
                BasePresenter presenter = (HomeFeedPresenter) homeListItem;

                // 5 opens a journey message, 6 and 7 open a journey event
                if (code == 5) {
                    EventLogger.create(presenter.context).logEvent(AnalyticsEvent.SUBJECT_HOME_JOURNEY_MESSAGE_CLICKED);
                    ((HomeNavigator) presenter.navigator).openJourneyMessage(subjectId);
                } else if (code == 6 || code == 7) {
                    EventLogger.create(presenter.context).logEvent(AnalyticsEvent.SUBJECT_HOME_JOURNEY_EVENT_CLICKED);
                    ((HomeNavigator) presenter.navigator).openJourneyEvent(subjectId);
                }
            }
        });

        // The tag has to be set here for the click handler above to find the item.
        binding.getRoot().setTag(item);
        binding.getRoot().setOnClickListener(listener);

        // bind item
        ((JourneyMessageHolder) holder).binding.setViewModel(item);
    }

    @Override
    public boolean areItemsTheSame(JourneyItem item1, JourneyItem item2) {
        // Two items with the same subject and type count as the same entry even when their dates
        // differ.
        return (item1.subjectId.equals(item2.subjectId) && item1.type.equals(item2.type));
    }

    public long getHeaderId(int position) {
        // Key of the item's date, as computed by DateUtil.getDay.
        return DateUtil.getDay(get(position).date);
    }

    /** The day header of the sticky-headers decoration. */
    @Override
    public JourneyEventHolder onCreateHeaderViewHolder(ViewGroup parent) {
        JourneyEventBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.journey_event, parent, false);
        return new JourneyEventHolder(binding);
    }

    @Override
    public void onBindHeaderViewHolder(JourneyEventHolder holder, int position) {
        // Neighbouring rows with the same getHeaderId share one header, which shows the date of
        // the item at this position.
        holder.binding.setViewModel(new HomeJourneyDateViewModel(context, get(position).date));
    }

    /**
     * Removes every item whose type is the same reference as the given one.
     */
    public void removeItemsFrom(JourneyType type) {

        for(JourneyItem item : getItems()) {
            if ( item.type == type)
                remove(item);
        }
    }

    public class JourneyMessageHolder extends RecyclerView.ViewHolder {

        public HomeJourneyItemBinding binding;
        public JourneyMessageHolder(HomeJourneyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class JourneyEventHolder extends RecyclerView.ViewHolder {

        public JourneyEventBinding binding;
        public JourneyEventHolder(JourneyEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
