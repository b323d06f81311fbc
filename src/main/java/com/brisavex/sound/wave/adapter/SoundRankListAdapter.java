/*
 * Pages a ranking screen into three tabs titled daily, weekly and monthly. Each tab is a
 * SoundRankingItemFragment built with its index 0, 1 or 2.
 */
package com.brisavex.sound.wave.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.sound.wave.ui.SoundRankingItemFragment;

public class SoundRankListAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"日榜", "周榜", "月榜"};

    public SoundRankListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length; // 这个是list的数量
    }

    @Override
    public Fragment getItem(int arg0) {
        // Builds a new fragment each call, and FragmentPagerAdapter calls this only when it holds
        // no fragment for that page.
        return SoundRankingItemFragment.newInstance(arg0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = titles[position]; // titles是字符串数组
        return title;
    }
}
