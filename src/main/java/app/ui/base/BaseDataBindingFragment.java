/*
 * Fragment base that inflates a data-binding layout and forwards each lifecycle step to a
 * presenter, called viewModel here. The presenter is created in onCreate and bound in
 * onCreateView, so it exists before any view is built.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseDataBindingFragment<DATA_BINDING extends ViewDataBinding, VIEW_MODEL extends BasePresenter> extends Fragment {
    public DATA_BINDING binding;
    public VIEW_MODEL viewModel;

    public abstract VIEW_MODEL createViewModel();

    public abstract void bindViewModel(DATA_BINDING viewDataBinding, VIEW_MODEL viewModel);

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so on a first attach viewModel is still null and the view
        // is not set here; only a later attach of the same fragment instance sets it.
        if (viewModel != null) viewModel.view = (AppView) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // onPreCreate only runs when the fragment was given arguments.
            onPreCreate();
        }

        super.onCreate(savedInstanceState);

        viewModel = createViewModel();
        viewModel.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        View rootView = binding.getRoot();

        bindViewModel(binding, viewModel);

        viewModel.onViewBound(savedInstanceState);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Unlike the activity version, this ignores the Bundle the presenter returns, so the
        // presenter must write into outState.
        viewModel.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restoration happens only when there is saved state, after the view has been bound in
            // onCreateView.
            viewModel.onRestoreInstanceState(savedInstanceState);
        }

        super.onViewStateRestored(savedInstanceState);
    }

    public void onPreCreate() {
        // To be used for all of the instantiation code.
    }

}
