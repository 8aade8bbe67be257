/*
 * Supplies a ViewPager with two titled tabs, ETS2 and ATS, building a new fragment for a page
 * whenever the pager asks for one.
 */
package i.corp.vtcpanel.app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import i.corp.vtcpanel.app.fragments.trucking.TabAtsFragment;
import i.corp.vtcpanel.app.fragments.trucking.TabEtsFragment;

public class TruckingStateAdapter extends FragmentPagerAdapter {

    private final String[] tabTitles = new String[]{"ETS2", "ATS"};

    public TruckingStateAdapter(FragmentManager fm) {
        // Only the visible page's fragment is moved to the resumed state; the other tab stays
        // merely started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so a new tab needs both a title here and a
        // branch in getItem.
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 is ATS. Every other position, including 0, gets the ETS2 fragment.
        if (position == 1) {
            return new TabAtsFragment();
        }
        return new TabEtsFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
