/*
 * Supplies the gift tabs of a user profile: two tabs, received and sent, when the uid is the
 * logged-in user, otherwise one received tab for that uid.
 */
package app.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.base.model.UserManager;
import com.brisavex.user.PersonalInfoGiftFragment;

public class GiftPagerAdapter extends FragmentPagerAdapter {

    private boolean isSelf;
    private String[] titles;
    private long userId;

    public GiftPagerAdapter(FragmentManager fm, long uid) {
        super(fm);
        userId = uid;
        // Page count and fragment kind are fixed once, here at construction.
        isSelf = UserManager.instance.getUid2() == uid;
        if (isSelf) titles = new String[]{"我获得星星数", "我送出星星数"};
        else titles = new String[]{"TA获得星星数"};
    }

    @Override
    public Fragment getItem(int position) {
        // On the own profile, position 0 asks for received stars and position 1 for sent ones,
        // matching the order of the titles.
        if (isSelf) return PersonalInfoGiftFragment.newInstanceOfCurrentUser(position == 0);
        else return PersonalInfoGiftFragment.newInstanceForUid(userId);
    }

    @Override
    public int getCount() {
        // The length of titles drives the count, so getItem and getPageTitle are only asked for
        // indexes that exist in titles.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
