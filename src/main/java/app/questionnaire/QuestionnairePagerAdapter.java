/*
 * Supplies the fragments for a pager: question pages at positions 0 to n-1, the end page at n and
 * the review page at n+1. Each created fragment is recorded by position. Because getItemPosition
 * always reports POSITION_NONE, adding or removing pages and then notifying rebuilds every page.
 */
package app.questionnaire;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.client.sdk.data.enrolment.model.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnairePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final String userId;
    /**
     * Filled in instantiateItem; entries are only added or overwritten, never removed here.
     */
    public final Map<Integer, Fragment> fragments = new HashMap<>();
    public List<Page> pages = new ArrayList<>();
    public final boolean showReview;

    public QuestionnairePagerAdapter(androidx.fragment.app.FragmentManager fm, String userId, boolean showReview) {
        super(fm);
        this.userId = userId;
        this.showReview = showReview;
    }

    /**
     * Passing refresh as false lets a caller add several pages and then notify once.
     */
    public void addPage(Page page, boolean refresh) {
        pages.add(page);
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns -1 when there are no pages.
     */
    public int getLastIndex() {
        return pages.size() - 1;
    }

    @Override
    public int getCount() {
        // Two extra items follow the pages; for example, 3 pages give 5 items: questions at 0 to
        // 2, the end page at 3 and the review page at 4.
        return pages.size() + 2;
    }

    @Override
    public Fragment getItem(int position) {
        // The end page and then the review page follow the question pages
        if (position == pages.size() + 1) {
            final Fragment fragment = new QuestionnaireReviewFragment();
            final Bundle args = new Bundle();
            // This key must match the constant QuestionnaireReviewFragment reads in onPreCreate.
            args.putString("KEY_USER_ID", userId);
            fragment.setArguments(args);
            return fragment;
        }
        if (position == pages.size()) {
            return QuestionnaireEndFragment.newInstance(showReview);
        }
        final Page pageItem = pages.get(position);
        final String flowStep = pageItem.step.code;
        final Fragment fragment = new QuestionnairePageFragment();
        final Bundle args = new Bundle();
        args.putString("KEY_FLOW_STEP", flowStep);
        args.putString("KEY_USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * Deletes from the end down to fromIndex inclusive; for example, 5 pages and fromIndex 2
     * remove 4, 3 and 2, leaving 0 and 1. A fromIndex of 0 or less removes all pages.
     */
    public void removePagesFrom(int fromIndex) {
        for (int i = pages.size() - 1; i > fromIndex - 1; i--) {
            pages.remove(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Only question positions are valid; the end and review positions throw
     * IndexOutOfBoundsException.
     */
    public Page getPage(int position) {
        return pages.get(position);
    }

    public int getPageCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: every page is recreated on notifyDataSetChanged()
        return -2;
    }
}
