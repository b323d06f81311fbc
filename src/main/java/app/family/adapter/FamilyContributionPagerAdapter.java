/*
 * Supplies two ranking pages, one per title, each a ranking fragment built for its position. The
 * adapter records each fragment it creates by position, so setFragmentText can forward a search
 * string to the page at that index.
 */
package app.family.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.family.FamilyContributionRankingItemFragment;

public class FamilyContributionPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"水滴榜","贡献榜"};
    private SparseArray<FamilyContributionRankingItemFragment> fragments = new SparseArray<>();

    public FamilyContributionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        FamilyContributionRankingItemFragment fragment = FamilyContributionRankingItemFragment.newInstance(position);
        // Only fragments made here are recorded; if the pager reuses a fragment it already holds
        // without calling getItem, that position has no entry.
        fragments.put(position, fragment);

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * A position with no recorded fragment is ignored.
     */
    public void setFragmentText(int position, String text) {
        FamilyContributionRankingItemFragment fragment = fragments.get(position);
        if (fragment != null) {
            fragment.search(text);
        }
    }
}
