/*
 * Supplies four notice pages, each a FamilyTrendNoticeFragment for its position, and builds custom
 * views for the matching TabLayout tabs. Each tab shows its title, colored by selection, and a dot
 * shown when the matching unread flag from CustomNotificationUnread is set. attachTab inflates a
 * view into each tab that already exists, so it must run after the tabs are created. The public
 * initTab(tab, boolean) only restyles a tab that already has that view, so it can be called again,
 * for example when the selection changes.
 */
package com.brisavex.loveparty.ui.family.adapter;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.netimpl.CustomNotificationUnread;
import com.brisavex.loveparty.ui.family.FamilyTrendNoticeActivity;
import com.brisavex.loveparty.ui.family.FamilyTrendNoticeFragment;

/**
 * Fragment 适配器
 */
public class FamilyTrendNoticeAdapter extends FragmentPagerAdapter {
    private String [] titles = {"收到评论","收到点赞","收到@","收到投票"};

    /**
     * Colors and offsets are resolved once in the constructor and reused for every tab.
     */
    private int unSelectedColor;
    private int selectedColor;
    /**
     * Dot offset in pixels: 15dp to the right and 6dp up from its laid-out place.
     */
    private float selectedTranslationX0;
    private float selectedTranslationY;

    private FamilyTrendNoticeActivity activity;

    public FamilyTrendNoticeAdapter(FamilyTrendNoticeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        selectedColor = ResourceHelper.getInstance().getColor(R.color.white);
        unSelectedColor = ResourceHelper.getInstance().getColor(R.color.qb_text_grey5);
        selectedTranslationX0 = ResourceHelper.getInstance().dp2px(15.0F);
        selectedTranslationY = ResourceHelper.getInstance().dp2px(-6.0F);
    }

    public void attachTab(TabLayout tab) {
        // getTabAt returns null past the last tab and initTab skips null, so a TabLayout with
        // fewer tabs than titles is tolerated.
        for (int i = 0; i < titles.length; i++) {
            initTab(tab.getTabAt(i), i);
        }
    }

    private View initTab(TabLayout.Tab tab, int position) {
        if (tab != null) {
            tab.setCustomView(View.inflate(activity, R.layout.family_trend_notice_tab_view, null));
            // Only position 0 starts styled as selected.
            return initTab(tab, position == 0);
        }
        return null;
    }

    public View initTab(TabLayout.Tab tab, boolean isSelected) {
        // Returns null when the tab has no custom view, that is when attachTab has not run for it.
        if (tab != null && tab.getCustomView() != null) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
            // The title comes from the tab's position, so a tab past the end of titles throws
            // ArrayIndexOutOfBoundsException.
            textView.setText(titles[tab.getPosition()]);
            textView.setTextColor(isSelected ? selectedColor : unSelectedColor);

            ImageView dot = tab.getCustomView().findViewById(R.id.tab_dot);
            // Each position reads its own unread flag; a position outside 0 to 3 leaves the dot as
            // inflated.
            switch (tab.getPosition()) {
                case 0:
                    initUnreadView(dot, CustomNotificationUnread.getInstance().hasMatchUnread());
                    break;
                case 1:
                    initUnreadView(dot, CustomNotificationUnread.getInstance().hasFriendUnread());
                    break;
                case 2:
                    initUnreadView(dot, CustomNotificationUnread.getInstance().hasLikeUnread());
                    break;
                case 3:
                    initUnreadView(dot, CustomNotificationUnread.getInstance().hasTaskUnread());
                    break;
            }

            return tab.getCustomView();
        }
        return null;
    }

    private void initUnreadView(ImageView view, boolean unread) {
        view.setVisibility(unread ? View.VISIBLE : View.GONE);

        // Offsets are applied only when the dot is shown; a hidden dot keeps its last translation,
        // which has no effect while it is GONE.
        if (unread) {
            view.setTranslationX(selectedTranslationX0);
            view.setTranslationY(selectedTranslationY);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return FamilyTrendNoticeFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
