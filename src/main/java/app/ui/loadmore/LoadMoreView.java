/*
 * Abstract footer for a load-more list. Subclasses supply a layout and the ids of the loading,
 * fail and end child views. updateViews shows at most one of these views according to the current
 * status, which callers change through setStatus. canHideFooter combines the end view id with a
 * flag set through setForceVisible.
 */
package app.ui.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

/**
 * 自定义加载更多布局父类
 */
public abstract class LoadMoreView {

    /**
     * Starts in STATUS_LOAD_DEFAULT. In this state updateViews hides all three child views.
     */
    private int status = 1;
    /**
     * Read only by canHideFooter.
     */
    private boolean forceVisible = false;

    /**
     * 默认状态
     */
    public static final int STATUS_LOAD_DEFAULT = 1;
    /**
     * 加载中状态
     */
    public static final int STATUS_LOAD_LOADING = 2;
    /**
     * 加载失败状态
     */
    public static final int STATUS_LOAD_FAIL = 3;
    /**
     * 加载完成状态
     */
    public static final int STATUS_LOAD_END = 4;

    /**
     * 加载中视图
     */
    @IdRes
    protected abstract int getLoadingViewId();

    /**
     * 加载失败视图id
     */
    @IdRes
    protected abstract int getLoadFailViewId();

    /**
     * 加载完成视图id
     */
    @IdRes
    protected abstract int getLoadEndViewId();

    /**
     * 获取布局id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 根据状态更新视图
     */
    public void updateViews(BaseViewHolder holder) {
        // Each case sets all three views, so a holder that last showed another status is fully
        // reset. A status outside 1 to 4 matches no case and leaves visibility as it was.
        switch (status) {
            case STATUS_LOAD_FAIL:
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, true);
                setEndViewVisible(holder, false);
                break;
            case STATUS_LOAD_END:
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, true);
                break;
            case STATUS_LOAD_LOADING:
                setLoadingViewVisible(holder, true);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, false);
                break;
            case STATUS_LOAD_DEFAULT:
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, false);
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes effect only on the next updateViews call; nothing is refreshed here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public final boolean canHideFooter() {
        // True when the subclass reports no end view (id 0) or forceVisible is set.
        return getLoadEndViewId() == 0 || forceVisible;
    }

    public final void setForceVisible(boolean visible) {
        forceVisible = visible;
    }

    private void setFailViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    private void setEndViewVisible(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        // Id 0 means there is no end view, so it is skipped; the loading and fail ids get no such
        // check.
        if (loadEndViewId != 0) {
            holder.setVisible(loadEndViewId, visible);
        }
    }

    private void setLoadingViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }
}
