/*
 * Fragment for the site admin screen. It inflates the site admin layout, creates a
 * SiteAdminPresenter from the application context and the hosting activity, and binds that
 * presenter as the layout's view model.
 */
package app.ui.siteadmin;

import androidx.databinding.ViewDataBinding;

import app.baseline.sdk.client.databinding.FragmentSiteAdminBinding;
import app.ui.base.BaseDataBindingFragment;
import app.baseline.sdk.client.ui.base.BasePresenter;

import com.jaldevio.sdk.san10905.R;

public class SiteAdminFragment extends BaseDataBindingFragment<ViewDataBinding, BasePresenter> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_admin;
    }

    @Override
    public BasePresenter createViewModel() {
        // The hosting activity must implement SiteAdminView, or this cast throws
        // ClassCastException.
        return new SiteAdminPresenter(getContext().getApplicationContext(), (SiteAdminView) getActivity());
    }

    /**
     * Both casts assume the binding and the presenter are the ones created from this fragment's
     * own layout and createViewModel.
     */
    @Override
    public void bindViewModel(ViewDataBinding viewDataBinding, BasePresenter basePresenter) {
        ((FragmentSiteAdminBinding) viewDataBinding).setViewModel((SiteAdminPresenter) basePresenter);
    }
}
