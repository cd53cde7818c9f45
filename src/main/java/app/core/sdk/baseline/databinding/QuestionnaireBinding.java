/*
 * Binds a QuestionnaireFragment's pager adapter, current page index and first-screen flag to the
 * pager and the back and next buttons. Positions below getPageCount are question pages. The
 * position equal to getPageCount leads to the review when showReview is set. With 5 pages, index 3
 * reads next and validates page 3. Index 5 with a review reads review and shows the next page.
 * Index 5 without a review submits through dataLayer.complete.
 */
package app.core.sdk.baseline.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.QuestionnaireFragment;
import app.survey.ui.DebouncedButton;

/**
 * Binding of activity_questionnaire: the pager shows the run's pages; back goes to the previous
 * position and is hidden on the first screen; next accepts a question page, opens the review from
 * the end page (or submits when there is no review) and submits on the review.
 */
public class QuestionnaireBinding extends ViewDataBinding {
    public final ViewPager pager;
    public final DebouncedButton backButton;
    public final DebouncedButton nextButton;
    private QuestionnaireFragment fragment;

    public QuestionnaireBinding(View root) {
        super(root);
        pager = root.findViewById(R.id.pager);
        backButton = root.findViewById(R.id.backButton);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public void setFragment(QuestionnaireFragment fragment) {
        this.fragment = fragment;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        if (fragment == null) {
            return;
        }
        // Registering both fields makes a page change or a first-screen change recompute the
        // button label and visibility.
        updateRegistration(0, fragment.currentPageIndex);
        updateRegistration(1, fragment.onFirstScreen);
        // The pager and the click listeners are set up once for each new adapter. setCurrentItem
        // with false jumps to the saved page without animation.
        if (pager.getAdapter() != fragment.pagerAdapter) {
            pager.setAdapter(fragment.pagerAdapter);
            pager.setCurrentItem(fragment.currentPageIndex.get(), false);
            backButton.setOnClickListener(v -> fragment.setCurrentPage(fragment.currentPageIndex.get() - 1));
            nextButton.setOnClickListener(this::onNext);
        }
        int index = fragment.currentPageIndex.get();
        int pages = fragment.pagerAdapter.getPageCount();
        // INVISIBLE keeps the back button's space, so the next button does not shift on the first
        // screen.
        backButton.setVisibility(fragment.onFirstScreen.get() ? View.INVISIBLE : View.VISIBLE);
        // This must match the branches in onNext, or the label would name a different action from
        // the one the click performs.
        nextButton.setText(index < pages ? R.string.questionnaire_next
                : index == pages && fragment.pagerAdapter.showReview ? R.string.questionnaire_review
                : R.string.questionnaire_submit);
    }

    private void onNext(View view) {
        int index = fragment.currentPageIndex.get();
        int pages = fragment.pagerAdapter.getPageCount();
        // The keyboard is hidden before every action, including submit.
        fragment.hideKeyboard(view);
        if (index < pages) {
            fragment.validatePage(index);
        } else if (index == pages && fragment.pagerAdapter.showReview) {
            fragment.showNextPage();
        } else {
            fragment.dataLayer.complete();
        }
    }
}
