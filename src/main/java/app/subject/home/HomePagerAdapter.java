/*
 * Supplies the two home pages, notifications and journey, to a ViewPager. Their order is fixed
 * once in the constructor by pageType. getItem and getPageTitle both compare the requested
 * position with notificationsPosition and journeyPosition, so a page and its title always come
 * from the same branch.
 */
package app.subject.home;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jaldevio.sdk.san10905.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public int pageType = 0;
    public int notificationsPosition = 0;
    public int journeyPosition = 1;

    public Context context;

    public HomePagerAdapter(Context context, HomeNavigator navigator, FragmentManager im, int pageType) {
        super(im);
        this.context = context;
        this.pageType = pageType;

        // pageType 0 puts notifications at 0 and journey at 1. Any other value, for example 1,
        // swaps them so journey is shown first.
        if (pageType == 0) {
            this.notificationsPosition = 0;
            this.journeyPosition = 1;
        } else {
            this.notificationsPosition = 1;
            this.journeyPosition = 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == notificationsPosition) {
            return new HomeNotificationsFragment();
        } else if (position == journeyPosition) {
            return new HomeJourneyFragment();
        } else {
            // Not reached while getCount returns 2, since the two position fields between them
            // cover 0 and 1.
            return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == notificationsPosition) {
            return context.getString(R.string.subject_home_notifications_title);
        } else if (position == journeyPosition) {
            return context.getString(R.string.Journey);
        } else {
            return "";
        }
    }

    @Override
    public int getCount() {
        // Fixed at two pages; another page would need its own position field and branches in
        // getItem and getPageTitle.
        return 2;
    }

}
