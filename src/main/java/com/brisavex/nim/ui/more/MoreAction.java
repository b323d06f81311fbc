/*
 * Adds the chat "more" panel to a given container and controls whether it is shown. The
 * constructor inflates the panel layout, binds its root and pager, and gives the pager a
 * MorePagerAdapter that carries the session id and the click listener. Afterwards callers toggle
 * the panel with show and hide, and read the current state with isShown.
 */
package com.brisavex.nim.ui.more;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MoreAction {

    private Context context;
    private long sessionId;
    private MorePagerAdapter adapter;
    /**
     * Tracks the last show or hide call so callers don't need to read the view's visibility; it
     * starts false even though the inflated root's initial visibility comes from the layout.
     */
    private boolean shown = false;

    public interface ActionListener {
        void onActionClick(ItemAction itemAction);
    }

    @BindView(2131299557)
    FrameLayout mRoot;

    @BindView(2131299569)
    ViewPager mViewpager;

    public MoreAction(Context context, ViewGroup root, long sessionId, ActionListener actionListener) {
        this.context = context;
        this.sessionId = sessionId;

        // With a non-null root, inflate attaches the layout to root and returns root, so binding
        // searches the whole container for the panel views.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_more_group, root);
        // Must run before initAdapter, because initAdapter sets the adapter on mViewpager and the
        // field is null until it is bound.
        ButterKnife.bind(this, view);
        initAdapter(actionListener);
    }

    private void initAdapter(ActionListener actionListener) {
        adapter = new MorePagerAdapter(context, sessionId, actionListener);
        mViewpager.setAdapter(adapter);
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * show and hide set the flag and the visibility together, keeping isShown consistent with what
     * is on screen.
     */
    public void show() {
        shown = true;
        mRoot.setVisibility(View.VISIBLE);
    }

    public void hide() {
        shown = false;
        mRoot.setVisibility(View.GONE);
    }


}
