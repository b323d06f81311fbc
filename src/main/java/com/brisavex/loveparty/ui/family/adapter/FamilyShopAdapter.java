/*
 * Supplies four family shop pages, each a FamilyShopItemFragment created with its position as the
 * category index. The titles array sets both the page count and the tab labels.
 */
package com.brisavex.loveparty.ui.family.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.loveparty.ui.family.FamilyShopItemFragment;

/**
 * Fragment 适配器
 */
public class FamilyShopAdapter extends FragmentPagerAdapter {
    private String[] titles = {"头像框", "气泡条", "漂浮物", "道具"};

    public FamilyShopAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return FamilyShopItemFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
