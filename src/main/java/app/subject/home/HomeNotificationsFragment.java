/*
 * Fragment that inflates the home notifications layout and binds a HomePresenter to it through the
 * generated binding's setPresenter.
 */
package app.subject.home;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.databinding.FragmentHomeNotificationsBinding;
import app.ui.base.BaseDataBindingFragment;
import app.ui.base.BasePresenter;

public class HomeNotificationsFragment extends BaseDataBindingFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_notifications;
    }

    @Override
    public BasePresenter createViewModel() {
        // The hosting activity is cast to HomeNavigator, so any other host throws
        // ClassCastException here.
        return new HomePresenter(getContext(), (HomeNavigator) getActivity());
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, BasePresenter viewModel) {
        ((FragmentHomeNotificationsBinding) binding).setPresenter((HomePresenter) viewModel);
    }

}
