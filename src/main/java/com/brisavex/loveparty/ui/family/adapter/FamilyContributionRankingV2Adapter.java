/*
 * Supplies two ranking pages, each a FamilyContributionRankingItemFragment created with its
 * position as the index. Alongside them it keeps a position-to-fragment map so startSearch can
 * forward a name to the page that owns it. The map is filled in getItem when a fragment is
 * created, and in instantiateItem, which also catches fragments the FragmentManager brings back
 * without calling getItem.
 */
package com.brisavex.loveparty.ui.family.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brisavex.loveparty.ui.family.FamilyContributionRankingItemFragment;

/**
 * Fragment 适配器
 */
public class FamilyContributionRankingV2Adapter extends FragmentPagerAdapter {
    private String[] titles = {"水滴榜", "贡献榜"};
    /**
     * Fragments are recorded as they are created or restored so searches can be routed to a page by index.
     */
    private SparseArray<FamilyContributionRankingItemFragment> fragments = new SparseArray<>();

    public FamilyContributionRankingV2Adapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        FamilyContributionRankingItemFragment fragment = FamilyContributionRankingItemFragment.newInstance(position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment already held by the FragmentManager instead of calling
        // getItem; recording it here keeps the map pointing at the instance actually shown.
        Object item = super.instantiateItem(container, position);
        if (item instanceof FamilyContributionRankingItemFragment) fragments.put(position, (FamilyContributionRankingItemFragment) item);
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 开始搜索
     */
    public void startSearch(int index, String name) {
        // index is the page position; if that page has not been instantiated yet, the search is
        // silently dropped.
        FamilyContributionRankingItemFragment fragment = fragments.get(index);
        if (fragment != null) fragment.search(name);
    }
}
