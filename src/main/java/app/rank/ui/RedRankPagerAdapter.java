/*
 * Supplies a two-page ViewPager of ranking fragments, and both the page count and the tab titles
 * come from the titles array.
 */
package app.rank.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.user.rank.RedRankingFragment;

public class RedRankPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"人气","豪气"};

    public RedRankPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page's fragment is built from its position; FragmentPagerAdapter calls this only
        // when it holds no fragment for that position yet.
        return RedRankingFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
