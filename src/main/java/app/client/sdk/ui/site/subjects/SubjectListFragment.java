/*
 * Inflates the subject list layout, binds a new SubjectListPresenter to it, and starts following
 * the subjects of the site named by the "siteId" argument. The subscription lives from
 * onCreateView until onDestroyView, which disposes of it so that updates stop with the view.
 */
package app.client.sdk.ui.site.subjects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.ui.databinding.SubjectListBindingImpl;

import io.reactivex.disposables.Disposable;

/**
 * The subjects of the site given in the arguments under "siteId".
 */
public class SubjectListFragment extends Fragment {
    public SubjectListPresenter presenter;
    private Disposable subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SubjectListBindingImpl binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subject_list, container, false);
        // The presenter gets the application context, which it also uses to build its
        // EnrolmentRepository.
        presenter = new SubjectListPresenter(requireContext().getApplicationContext(), this);
        binding.setPresenter(presenter);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        subscription = presenter.subscribe(requireArguments().getString("siteId"));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposed of before super.onDestroyView, so no further list arrives while the view is
        // torn down.
        subscription.dispose();
        super.onDestroyView();
    }
}
