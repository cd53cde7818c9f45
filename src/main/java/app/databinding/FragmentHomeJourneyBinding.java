/*
 * Binds the home journey list: setPresenter stores a HomeFeedPresenter and requests a rebind, and
 * executeBindings then attaches that presenter's layout manager and adapter to the list through
 * the shared setList helper.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.subject.home.HomeFeedPresenter;

/**
 * Binding of fragment_home_journey: the journey list of a HomeFeedPresenter.
 */
public class FragmentHomeJourneyBinding extends ViewDataBinding {
    public final RecyclerView journeyList;
    public HomeFeedPresenter presenter;

    public FragmentHomeJourneyBinding(View root) {
        super(root);
        journeyList = root.findViewById(R.id.journey_list);
    }

    public void setPresenter(HomeFeedPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Without a presenter nothing is bound, so the list keeps whatever it had.
        if (presenter != null) {
            FragmentHomeNotificationsBinding.setList(journeyList, presenter.layoutManager, presenter.adapter);
        }
    }
}
