/*
 * Inflates the queued-data layout, creates a QueuedPresenter and binds it as the layout's
 * presenter. The host activity must implement AppView, otherwise createViewModel fails on the
 * cast.
 */
package app.queued;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.AppView;
import app.ui.base.BaseDataBindingFragment;
import app.ui.base.BasePresenter;
import com.sdk.survey.app.databinding.FragmentViewQueuedDataBinding;

public class QueuedFragment extends BaseDataBindingFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_queued_data;
    }

    @Override
    public BasePresenter createViewModel() {
        return new QueuedPresenter(getContext(), (AppView) getActivity());
    }

    @Override
    public void bindViewModel(ViewDataBinding binder, BasePresenter presenter) {

        FragmentViewQueuedDataBinding binding = (FragmentViewQueuedDataBinding) binder;
        QueuedPresenter qp = (QueuedPresenter)presenter;
        binding.setPresenter(qp);
    }
}
