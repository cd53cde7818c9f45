/*
 * Activity base that inflates a data-binding layout and drives a presenter, called viewModel here,
 * through the activity lifecycle. Subclasses supply the layout id, create the presenter and bind
 * it, and every lifecycle callback forwards to the presenter.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Application's base data binding activity class
 */
public abstract class BaseDataBindingActivity<DATA_BINDING extends ViewDataBinding, VIEW_MODEL extends BasePresenter> extends BaseActivity {
    public DATA_BINDING binding;
    public VIEW_MODEL viewModel;

    public VIEW_MODEL getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the binding exists during onPreCreate, while
        // viewModel stays null until super.onCreate returns.
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        super.onCreate(savedInstanceState);

        viewModel = createViewModel();
        // The presenter gets onCreate, is then bound to the views, then gets onViewBound, so the
        // views are wired before onViewBound runs.
        viewModel.onCreate(savedInstanceState);

        bindViewModel(binding, viewModel);

        viewModel.onViewBound(savedInstanceState);
    }

    public abstract VIEW_MODEL createViewModel();

    public abstract void bindViewModel(DATA_BINDING viewDataBinding, VIEW_MODEL viewModel);

    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        viewModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            viewModel.onRestoreInstanceState(savedInstanceState);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter may return a different Bundle, and that one is the Bundle that gets saved.
        outState = viewModel.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }
}
