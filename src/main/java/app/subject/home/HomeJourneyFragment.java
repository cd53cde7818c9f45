/*
 * Supplies the journey tab's layout and presenter, then binds the presenter to the layout and adds
 * sticky day headers drawn from that presenter's adapter.
 */
package app.subject.home;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import app.databinding.FragmentHomeJourneyBinding;
import app.ui.base.BaseDataBindingFragment;
import app.ui.base.BasePresenter;

/**
 * Journey tab of the home screen: the HomeFeedPresenter's rows under sticky day headers.
 */
public class HomeJourneyFragment extends BaseDataBindingFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_journey;
    }

    @Override
    public BasePresenter createViewModel() {
        // The hosting activity must implement HomeNavigator, or this cast throws
        // ClassCastException.
        return new HomeFeedPresenter(getContext(), (HomeNavigator) getActivity());
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, BasePresenter viewModel) {
        // Both casts hold only when the binding is from fragment_home_journey and the presenter is
        // the one createViewModel made.
        FragmentHomeJourneyBinding journeyBinding = (FragmentHomeJourneyBinding) binding;
        HomeFeedPresenter presenter = (HomeFeedPresenter) viewModel;
        journeyBinding.setPresenter(presenter);
        journeyBinding.journeyList.addItemDecoration(new StickyRecyclerHeadersDecoration(presenter.adapter));
    }
}
