package com.brisavex.loveparty.ui.relation.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.loveparty.ui.relation.FactionRelationItemFragment;

/**
 * The pages of the mentor-relationship screen: 徒弟 (list type 1, the user's own apprentices, filled
 * from the detail the screen loads) and 同门 (list type 2, the apprentices of the user's mentor,
 * which the page loads itself). A page whose view is not made yet skips a pushed detail.
 */
public class FactionPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TYPES = {1, 2};
    private static final String[] TITLES = {"徒弟", "同门"};

    private final FactionRelationItemFragment[] pages = new FactionRelationItemFragment[TYPES.length];

    public FactionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (pages[position] == null) {
            pages[position] = FactionRelationItemFragment.newInstance(TYPES[position]);
        }
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        pages[position] = (FactionRelationItemFragment) item;
        return item;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /** Hands the user's own relationship to the apprentices page. */
    public void showMentors(MentorDetailEntity data) {
        show(0, data);
    }

    /** Hands the relationship to every page that shows pushed data (all but the 同门 page). */
    public void refreshAll(MentorDetailEntity data) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] != 2) show(i, data);
        }
    }

    private void show(int position, MentorDetailEntity data) {
        FactionRelationItemFragment page = pages[position];
        if (page != null && page.getView() != null) {
            page.showMentors(data);
        }
    }
}
