/*
 * Supplies two family ranking pages, each a FamilyRankingFragment built with its position. The
 * titles array sets both the page count and the tab labels, so adding a title adds a page.
 */
package com.brisavex.loveparty.ui.family.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.loveparty.ui.family.FamilyRankingFragment;

/**
 * Fragment 适配器
 */
public class FamilyRankingAdapter extends FragmentPagerAdapter {
    private String[] titles = {"活跃排行", "等级排行"};

    public FamilyRankingAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return FamilyRankingFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
