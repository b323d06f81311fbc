/*
 * Supplies four shop pages, one per title, each a new FamilyShopItemFragment built for its
 * position index from 0 to 3; the title count sets the page count.
 */
package app.family.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.family.FamilyShopItemFragment;

public class FamilyShopPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"头像框", "气泡条", "漂浮物", "道具"};

    public FamilyShopPagerAdapter(FragmentManager fm) {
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
