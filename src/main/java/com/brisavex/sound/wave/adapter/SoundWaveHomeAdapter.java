/*
 * Pages the home screen into a latest tab and, when the hot list setting is on, a hot tab. Each
 * page is a SoundWaveHomeItemFragment built with its index.
 */
package com.brisavex.sound.wave.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.sound.wave.ui.SoundWaveHomeItemFragment;

public class SoundWaveHomeAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public SoundWaveHomeAdapter(FragmentManager fm) {
        super(fm);
        // The setting is read once at construction, so changing it later does not change this
        // adapter's tab count.
        if (AppSettings.getInstance().isHotListEnabled()) {
            titles = new String[]{"最新", "热门"};
        } else {
            titles = new String[]{"最新"};
        }
    }

    @Override
    public int getCount() {
        return titles.length; // 这个是list的数量
    }

    @Override
    public Fragment getItem(int arg0) {
        // Index 0 is the latest tab and 1 is the hot tab, which exists only when enabled.
        return SoundWaveHomeItemFragment.newInstance(arg0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = titles[position]; // titles是字符串数组
        return title;
    }
}
