/*
 * Concrete footer that binds the base class to one layout and its loading, fail and end view ids.
 * Because the end id is set, canHideFooter depends on forceVisible alone.
 */
package app.ui.loadmore;

import com.brisavex.base.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_simple_load_more;
    }
}
