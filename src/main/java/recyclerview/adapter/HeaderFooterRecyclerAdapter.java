/*
 * Adapts a list of items to a RecyclerView, adding rows around the data: one row holding every
 * added header view, a header load-more slot, the data rows, one row holding every footer view and
 * a footer load-more slot. While the data is empty and an empty view is set, a single empty-layout
 * row replaces them all. getItemCount and getItemViewType derive every position from the same
 * count helpers, and getItemViewType also fires the paging listeners when a position near either
 * end is looked up. The caller answers through loadMoreComplete, loadMoreFail, loadMoreEnd or the
 * header methods, which reset the loading flags and slot status that the next lookup checks.
 */
package recyclerview.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.AlphaAnimatorFactory;
import app.animation.AnimatorFactory;
import app.recycler.util.RecyclerViewUtil;
import app.ui.loadmore.LoadMoreView;
import app.ui.loadmore.SimpleLoadMoreView;

/**
 * Adapter positions are laid out as: the header views' row (when any header view was added), the
 * header load-more slot (when header loading is on), the data items, the footer views' row (when
 * any footer view was added) and last the footer load-more slot. Data position = data index +
 * getHeaderCount(). While the empty layout is shown, it is the only item.
 */
public abstract class HeaderFooterRecyclerAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> implements BaseNode {
    /**
     * The five reserved view types, matched by isSpecialType; getDefItemViewType must return other
     * values, or a data row would be created and bound as one of these rows.
     */
    private static final int EMPTY_VIEW = 0x1004;  // 空布局
    private static final int HEADER_VIEW = 0x1000; // 头部加载更多布局
    private static final int FOOTER_VIEW = 0x1002; // 底部加载更多布局
    private static final int HEADER_LAYOUT_VIEW = 0x1001; // 头部视图
    private static final int FOOTER_LAYOUT_VIEW = 0x1003; // 底部视图
    private LinearLayout headerLayout; // 头部视图容器
    private LinearLayout footerLayout; // 底部视图容器
    private FrameLayout emptyLayout; // 空布局视图
    /**
     * True from the moment the header listener is called until scrollToHeader, addHeaderDataAndEnd
     * or loadMoreHeaderFail clears it; while true, a further trigger only sets the slot status and
     * does not call the listener again.
     */
    private boolean headerLoading = false; // 头部加载更多是否正在加载
    private boolean headerLoadMoreEnabled = false; // 头部加载更多是否可用
    /**
     * While true, the header slot counts in getHeaderCount2 no matter what the view's
     * canHideFooter returns.
     */
    private boolean headerLoadMoreEnd = false; // 头部是否没有更多
    /**
     * While true and the data is empty, checkHeaderLoadMore starts no load; loadMoreHeaderFail
     * clears it after a failure on empty data.
     */
    private boolean headerLoadWhenEmpty = true; // 当RecyclerView为空时是否加载头部更多
    /**
     * How many positions from the first one after the header row start a header load: with 1, only
     * the header slot itself does.
     */
    private int headerPreloadCount = 1; // 头部预加载数
    private OnHeaderLoadMoreListener headerLoadMoreListener; // 头部加载更多监听
    private boolean footerLoading = false; // 脚部加载更多是否正在加载
    private boolean footerLoadMoreEnd = false; // 底部是否没有更多
    private boolean footerLoadMoreEnabled = false; // 脚部加载更多是否可用
    private boolean footerLoadWhenEmpty = true; // 当RecyclerView为空时是否加载脚部更多
    private int footerPreloadCount = 1; // 底部预加载数
    /**
     * Status values as used here: 1 is the only one in which a lookup starts a load, 2 is set when
     * a load starts, 3 after a failure (a click on the slot turns it back to 1) and 4 after
     * loading ends with the slot kept.
     */
    private LoadMoreView headerLoadMoreView = new SimpleLoadMoreView(); // 头部加载更多显示视图
    private LoadMoreView footerLoadMoreView = new SimpleLoadMoreView(); // 底部加载更多显示视图
    protected RecyclerView recyclerView;  // RecyclerView
    private OnFooterLoadMoreListener footerLoadMoreListener; // 底部加载更多监听
    /*******动画参数******/
    private boolean animateFirstOnly = true; // 仅滑动第一次
    private boolean animationEnabled = false; // 动画是否可用
    private Interpolator animationInterpolator = new LinearInterpolator(); // 动画插入器
    private int animationDuration = 200; // 动画时长
    private AnimatorFactory customAnimation; // 自定义动画
    /**
     * Layout position of the last row animated; with animateFirstOnly only rows past it animate,
     * and clearData sets it back to -1.
     */
    private int lastAnimatedPosition = -1; // 最后一个动画执行位置
    private AnimatorFactory defaultAnimation = new AlphaAnimatorFactory(); // 默认动画
    private SpanSizeProvider spanSizeProvider; // 列数提供类
    private boolean emptyEnabled = true; // 空布局是否可用
    private boolean scrolling = false; // 是否正在滚动
    protected Context context; // 上下文
    /** The list's context (the same as context), known from construction. */
    protected Context mContext;
    protected LayoutInflater inflater;
    protected List<T> mData; // 数据集合
    protected int layoutResId; // 布局ID

    public HeaderFooterRecyclerAdapter(RecyclerView rv, @LayoutRes int layoutResId,
                                       List<T> data) {
        this.recyclerView = rv;
        // Known from the start, so subclasses can use the context before any row is created.
        this.context = rv.getContext();
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by a new empty one; a given list is kept as the data itself, so
        // later adds and removals change it.
        this.mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state but idle, dragging or settling, counts as scrolling; onBindViewHolder
                // passes this flag to convert as its animate argument.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        RecyclerViewUtil.setChangeAnimationsEnabled(rv, false);

    }

    public interface OnHeaderLoadMoreListener {
        void onLoadMore();
    }

    public interface OnFooterLoadMoreListener {
        void onLoadMore();
    }

    public interface SpanSizeProvider {
        int getSpanSize3(GridLayoutManager gridLayoutManager, int position);
    }

    @Override
    public int getItemCount() {
        // The empty layout replaces all rows, headers and footers included. Otherwise, e.g. a
        // header row, a header slot, 10 items, a footer row and a footer slot give 10 + 2 + 1 + 1
        // = 14.
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        int count;
        count = mData.size() + getHeaderCount();
        count += getFooterLayoutCount();
        count += (getFooterLoadMoreCount());
        return count;
    }

    /**
     * The rows before the first data item: the header views' row and the header load-more slot.
     */
    @Override
    public int getHeaderCount() {
        return getHeaderLayoutCount() + getHeaderCount2();
    }

    /** 1 while header views are shown (they share one row), else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** 1 while footer views are shown (they share one row), else 0. */
    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Position of the footer load-more slot: right after the data and the footer views. */
    private int getFooterLoadPosition() {
        return getHeaderCount() + mData.size() + getFooterLayoutCount();
    }

    /**
     * 预加载头部更多
     */
    private void checkHeaderLoadMore(int position) {
        // Starts a header load only when the slot counts, the position is within
        // headerPreloadCount of the first position after the header row, the slot status is 1, and
        // the data is not empty while headerLoadWhenEmpty is set.
        if (getHeaderCount2() == 0) {
            return;
        }
        // E.g. with a header row and headerPreloadCount 1: position 1 gives 1 - 1 = 0, not above
        // 0, so it goes on; position 2 gives 1 and returns.
        if (position - getHeaderLayoutCount() > headerPreloadCount - 1) {
            return;
        }
        if (headerLoadMoreView.getStatus() != 1) {
            return;
        }
        if (mData.size() == 0 && headerLoadWhenEmpty) {
            return;
        }
        // The status changes before the listener runs, so a repeated lookup of the same position
        // sees status 2 and stops at the status check.
        headerLoadMoreView.setStatus(2);
        if (!headerLoading) {
            headerLoading = true;
            // The listener is non-null here, since getHeaderCount2 returned 1 only with a listener
            // set.
            headerLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 预加载脚部更多
     */
    private void checkFooterLoadMore(int position) {
        if (getFooterLoadMoreCount() == 0) {
            return;
        }
        // Only the last footerPreloadCount positions trigger: with 12 rows in all and a count of
        // 1, only position 11 does.
        if (position < getItemCount() - footerPreloadCount) {
            return;
        }
        if (footerLoadMoreView.getStatus() != 1) {
            return;
        }
        if (mData.size() == 0 && footerLoadWhenEmpty) {
            return;
        }
        footerLoadMoreView.setStatus(2);
        if (!footerLoading) {
            footerLoading = true;
            footerLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 获取底部加载更多数量
     */
    private int getFooterLoadMoreCount() {
        if (footerLoadMoreListener == null || !footerLoadMoreEnabled) {
            return 0;
        }
        // Unless the end flag is set, the view's canHideFooter decides whether the slot is left
        // out; an empty list never has a footer slot, unlike the header slot.
        if (!footerLoadMoreEnd && footerLoadMoreView.canHideFooter()) {
            return 0;
        }
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * 获取头部加载更多数量
     */
    private int getHeaderCount2() {
        if (headerLoadMoreListener == null || !headerLoadMoreEnabled) {
            return 0;
        }
        if (!headerLoadMoreEnd && headerLoadMoreView.canHideFooter()) {
            return 0;
        }
        return 1;
    }

    /**
     * 获取空布局数量
     */
    public int getEmptyViewCount() {
        // All three must hold: an empty view was set, the empty layout is enabled, and there is no
        // data.
        if (emptyLayout == null || emptyLayout.getChildCount() == 0) {
            return 0;
        }
        if (!emptyEnabled) {
            return 0;
        }
        if (mData.size() != 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every type lookup comes through here, including those from the grid span lookup, so the
        // load checks below run whenever a type is asked for.
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        checkHeaderLoadMore(position);
        checkFooterLoadMore(position);
        int start;
        start = getHeaderCount();
        // The tests follow the position layout. E.g. with a header row, a header slot and 5 items:
        // position 3 is data index 1, and position 7 is the footer row when one is shown.
        if (position < getHeaderLayoutCount()) {
            return HEADER_LAYOUT_VIEW;
        } else if (position < start) {
            return HEADER_VIEW;
        } else {
            int adjPosition = position - start;
            int adapterCount = mData.size();
            if (adjPosition < adapterCount) {
                return getDefItemViewType(adjPosition);
            } else if (adjPosition - adapterCount < getFooterLayoutCount()) {
                return FOOTER_LAYOUT_VIEW;
            } else {
                return FOOTER_VIEW;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        /* 自动适配网格布局列数 */
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Special rows take the full span count; data rows take 1 each, or what
            // spanSizeProvider returns for the data index, position minus getHeaderCount.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (spanSizeProvider == null) {
                        return isSpecialType(type) ? gridLayoutManager.getSpanCount() : 1;
                    } else {
                        if (isSpecialType(type)) {
                            return gridLayoutManager.getSpanCount();
                        }
                        int start = getHeaderCount();
                        return spanSizeProvider.getSpanSize3(gridLayoutManager, position - start);
                    }
                }
            });
        }
    }

    /**
     * 添加底部更多数据并通知数据加载完毕
     */
    public void addFooterDataAndComplete(List<T> newData) {
        addFooterData(newData);
        loadMoreComplete();
    }

    /**
     * 通知数据加载完毕
     */
    public void loadMoreComplete() {
        // Does nothing while the footer slot is not counted, leaving the loading flag as it was.
        if (getFooterLoadMoreCount() == 0) {
            return;
        }
        // Clearing the flag and setting status 1 lets the next lookup of the last positions start
        // another load.
        footerLoading = false;
        footerLoadMoreView.setStatus(1);
        // The footer always sits last, right after the data and the footer views.
        notifyItemChanged(getFooterLoadPosition());
    }

    /**
     * 数据加载失败
     */
    public void loadMoreFail() {
        if (getFooterLoadMoreCount() == 0) {
            return;
        }
        footerLoading = false;
        if (mData.size() == 0) {
            footerLoadWhenEmpty = false;
        }
        footerLoadMoreView.setStatus(3);
        notifyItemChanged(getFooterLoadPosition());
    }

    protected abstract int getDefItemViewType(int position);

    /**
     * 添加底部更多数据并通知数据加载结束
     */
    public void addFooterDataAndEnd(List<T> newData, boolean gone) {
        // Data is added first, so the slot count and position below already include the new items.
        addFooterData(newData);
        if (getFooterLoadMoreCount() == 0) {
            return;
        }
        footerLoading = false;
        // With the end flag cleared, whether the slot still counts rests on the load-more view,
        // which has just been given the gone flag through setForceVisible.
        footerLoadMoreEnd = false;
        footerLoadMoreView.setForceVisible(gone);
        if (gone) {
            // getFooterLoadPosition does not depend on the slot's own count, so it still names the
            // slot's position after the data and footer row.
            notifyItemRemoved(getFooterLoadPosition());
        } else {
            footerLoadMoreView.setStatus(4);
            notifyItemChanged(getFooterLoadPosition());
        }
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(K holder, int position) {
        // Branches on the holder's view type, fixed at creation, rather than recomputing it from
        // the position.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case FOOTER_VIEW:
                footerLoadMoreView.updateViews(holder);
                break;
            case HEADER_VIEW:
                headerLoadMoreView.updateViews(holder);
                break;
            case EMPTY_VIEW:
            case HEADER_LAYOUT_VIEW:
            case FOOTER_LAYOUT_VIEW:

                break;
            default:
                // The data index is the holder's layout position minus the rows before the data.
                convert(holder, mData.get(holder.getLayoutPosition() -
                        getHeaderCount()), position, scrolling);
                break;
        }
    }

    protected abstract void convert(final K helper, final T item, int position, boolean animate);

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context and inflater are taken from the parent on each creation, so inflateView uses the
        // list's context.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        switch (viewType) {
            case FOOTER_VIEW:
                return createFooterViewHolder(parent);
            case HEADER_VIEW:
                return createHeaderViewHolder(parent);
            case EMPTY_VIEW:
                // Header, footer and empty rows each wrap one shared container view; detaching it
                // first lets a new holder take it over from the one that held it before.
                return createBaseViewHolder(detach(emptyLayout));
            case HEADER_LAYOUT_VIEW:
                return createBaseViewHolder(detach(headerLayout));
            case FOOTER_LAYOUT_VIEW:
                return createBaseViewHolder(detach(footerLayout));
            default:
                return createDefaultViewHolder(parent, viewType);
        }
    }

    /**
     * 添加头部数据
     */
    public void addHeaderData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        // Inserting at index 0 shifts every existing data index by newData.size().
        mData.addAll(0, newData);
        // New items go after the header rows, not before them.
        notifyItemRangeInserted(getHeaderCount(), newData.size());
    }

    /**
     * 添加底部数据
     */
    public void addFooterData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        mData.addAll(newData);
        // The start is the old size plus the rows before the data: with header count 2, 10 old
        // items and 5 new ones, 15 - 5 + 2 = 12.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderCount(), newData.size());
    }

    /**
     * 创建ViewHolder
     */
    protected abstract K createDefaultViewHolder(ViewGroup parent, int viewType);

    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    protected K createItemViewHolder(ViewGroup parent, int layoutResId) {
        // The view is inflated with the parent's layout params but not attached, since
        // RecyclerView adds item views itself.
        return createBaseViewHolder(inflateView(layoutResId, parent));
    }

    public void refreshItem(int position) {
        // Takes a data index and shifts it past the header rows.
        notifyItemChanged(getHeaderCount() + position);
    }

    protected View inflateView(@LayoutRes int resource, ViewGroup parent) {
        return inflater.inflate(resource, parent, false);
    }

    /**
     * 创建底部加载更多ViewHolder
     */
    private K createFooterViewHolder(ViewGroup parent) {
        K baseViewHolder = createBaseViewHolder(inflateView(footerLoadMoreView.getLayoutId(), parent));
        // 点击底部更多失败重试
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed slot reacts to clicks: setting status 1 and rebinding lets the
                // next type lookup of that position start the load again.
                if (footerLoadMoreView.getStatus() == 3) {
                    footerLoadMoreView.setStatus(1);
                    notifyItemChanged(getFooterLoadPosition());
                }
            }
        });
        return baseViewHolder;
    }

    /**
     * 创建头部加载更多ViewHolder
     */
    private K createHeaderViewHolder(ViewGroup parent) {
        K baseViewHolder = createBaseViewHolder(inflateView(headerLoadMoreView.getLayoutId(), parent));
        // 点击头部更多失败重试
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerLoadMoreView.getStatus() == 3) {
                    headerLoadMoreView.setStatus(1);
                    // The header slot sits right after the header row, at getHeaderLayoutCount().
                    notifyItemChanged(getHeaderLayoutCount());
                }
            }
        });
        return baseViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // Special rows are stretched over every column of a staggered grid and never animated;
        // data rows may animate.
        if (isSpecialType(type)) {
            setFullSpan2(holder);
        } else {
            runAnimation(holder);
        }
    }

    public void removeItem(T item) {
        int index = mData.indexOf(item);
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(index + getHeaderCount());
        }
        // The hook runs whether or not the item was found in the data.
        onItemRemoved(item);
    }

    protected void onItemRemoved(T item) {

    }

    public void clearData() {
        mData.clear();
        if (footerLoadMoreListener != null) {
            // With the end flags set, the slots count regardless of canHideFooter (the footer one
            // only once there is data); status 1 and cleared loading flags let the next lookup
            // start a load.
            footerLoadMoreEnd = true;
            footerLoading = false;
            footerLoadMoreView.setStatus(1);
        }
        if (headerLoadMoreListener != null) {
            headerLoadMoreEnd = true;
            headerLoading = false;
            headerLoadMoreView.setStatus(1);
        }
        // Resetting lets rows animate again from the top once the list is refilled.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        // position is a data index; it is shifted past the header rows only for the notification.
        T item = mData.get(position);
        mData.remove(position);
        notifyItemRemoved(position + getHeaderCount());
        onItemRemoved(item);
    }

    protected void setFullSpan2(RecyclerView.ViewHolder holder) {
        // Only staggered-grid layout params carry a full-span flag; other layouts are left alone,
        // and grids are handled by the span lookup.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    private void runAnimation(RecyclerView.ViewHolder holder) {
        if (!animationEnabled) {
            return;
        }
        // E.g. after row 7 has animated, row 5 attached again while scrolling up is skipped, so a
        // row animates only on its first way down until clearData resets the mark.
        if (animateFirstOnly && holder.getLayoutPosition() <= lastAnimatedPosition)
            return;
        // A custom factory, when set, replaces defaultAnimation.
        AnimatorFactory factory = customAnimation == null ? defaultAnimation : customAnimation;
        Animator[] animators = factory.createAnimators(holder.itemView);
        for (Animator item : animators) {
            startAnimation(item, holder.getLayoutPosition());
        }
        lastAnimatedPosition = holder.getLayoutPosition();
    }

    protected void startAnimation(Animator anim, int index) {
        anim.setDuration(animationDuration).start();
        anim.setInterpolator(animationInterpolator);
    }

    /**
     * 头部加载完成并调整滚动位置
     */
    public void scrollToHeader(int loadPosition) {
        // loadPosition is the number of items just added at the top; nothing happens while no
        // header slot is counted.
        if (getHeaderCount2() == 0) {
            return;
        }
        headerLoading = false;
        headerLoadMoreView.setStatus(1);
        // Status 1 again lets a later lookup near the top start the next header load.
        notifyItemChanged(getHeaderLayoutCount());
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Scrolls only while the first visible position is the header row or slot, then
                // moves to the item that was first before the insert. E.g. 20 items added with
                // header count 2: position 22.
                if (linearLayoutManager.findFirstVisibleItemPosition() <= getHeaderLayoutCount()) {
                    recyclerView.scrollToPosition(loadPosition + getHeaderCount());
                }
            } else {
                // Other layout managers always scroll, since no first visible position is queried
                // for them.
                recyclerView.scrollToPosition(loadPosition + getHeaderCount());
            }
        }
    }

    /**
     * 添加头部数据并滚动到头部
     */
    public void addHeaderDataAndScroll(List<T> newData) {
        addHeaderData(newData);
        if (getHeaderCount2() == 0) {
            return;
        }
        // newData.size() is how far the old items moved, which scrollToHeader needs.
        scrollToHeader(newData.size());
    }

    /**
     * 添加头部数据并结束头部更多
     */
    public void addHeaderDataAndEnd(List<T> newData, boolean gone) {
        addHeaderData(newData);
        if (getHeaderCount2() == 0) {
            return;
        }
        headerLoading = false;
        // Mirrors addFooterDataAndEnd for the header slot, which sits at getHeaderLayoutCount().
        headerLoadMoreEnd = false;
        headerLoadMoreView.setForceVisible(gone);
        if (gone) {
            notifyItemRemoved(getHeaderLayoutCount());
        } else {
            headerLoadMoreView.setStatus(4);
            notifyItemChanged(getHeaderLayoutCount());
        }
    }

    /**
     * 加载头部更多失败
     */
    public void loadMoreHeaderFail() {
        if (getHeaderCount2() == 0) {
            return;
        }
        headerLoading = false;
        // After a failure on empty data, the empty-data guard in checkHeaderLoadMore no longer
        // applies, so a retry can load while the list is still empty.
        if (mData.size() == 0) {
            headerLoadWhenEmpty = false;
        }
        headerLoadMoreView.setStatus(3);
        notifyItemChanged(getHeaderLayoutCount());
    }

    /**
     * 设置头加载监听
     */
    public void setHeaderLoadMoreListener(OnHeaderLoadMoreListener headerLoadMoreListener) {
        this.headerLoadMoreListener = headerLoadMoreListener;
        // No notification is sent here, so RecyclerView learns of the slot only at the next data
        // change.
        this.headerLoadMoreEnd = true;
        this.headerLoadMoreEnabled = true;
        this.headerLoading = false;
    }

    /**
     * 设置底部加载更多监听: when the footer slot comes into view the listener is called once; the
     * caller answers with loadMoreComplete (more may follow), loadMoreEnd or loadMoreFail.
     */
    public void setFooterLoadMoreListener(OnFooterLoadMoreListener footerLoadMoreListener) {
        this.footerLoadMoreListener = footerLoadMoreListener;
        // As for the header: a true end flag makes the footer slot count.
        this.footerLoadMoreEnd = true;
        this.footerLoadMoreEnabled = true;
        this.footerLoading = false;
        // Clears any earlier gone flag and sets status 1, so a footer that had ended can load
        // again.
        this.footerLoadMoreView.setForceVisible(false);
        this.footerLoadMoreView.setStatus(1);
    }

    /** The number of footer views (see addFooterView). */
    public int getFooterCount() {
        // Counts the views themselves, unlike getFooterLayoutCount, which is at most 1.
        return footerLayout == null ? 0 : footerLayout.getChildCount();
    }

    /** Starts footer paging over, as after a refresh: a list that had ended can load again. */
    public void resetLoadMore() {
        footerLoadMoreEnd = true;
        footerLoading = false;
        footerLoadMoreView.setForceVisible(false);
        footerLoadMoreView.setStatus(1);
        // A full refresh, since the footer slot may come back into the count.
        notifyDataSetChanged();
    }

    /** Marks a footer load as running (true): the listener is not called again until it ends. */
    public void setFooterLoading(boolean loading) {
        footerLoading = loading;
    }

    /** Turns footer loading on or off; off removes the footer slot. */
    public void setFooterLoadMoreEnabled(boolean enabled) {
        // A repeated call with the same value does nothing, not even a refresh.
        if (footerLoadMoreEnabled == enabled) {
            return;
        }
        footerLoadMoreEnabled = enabled;
        if (enabled) {
            footerLoadMoreEnd = true;
            footerLoading = false;
            footerLoadMoreView.setForceVisible(false);
            footerLoadMoreView.setStatus(1);
        }
        notifyDataSetChanged();
    }

    /**
     * 没有更多: ends footer loading. With gone the footer slot goes away, otherwise it shows its
     * end view.
     */
    public void loadMoreEnd(boolean gone) {
        addFooterDataAndEnd(Collections.<T>emptyList(), gone);
    }

    /** The row that holds the header views, or null before the first one is added. */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /** The row that holds the footer views, or null before the first one is added. */
    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    /** Adds a view at the end of the header row, which stands before the data. */
    public void addHeaderView(View view) {
        // If the row was already shown, only position 0 changes; otherwise every following
        // position shifts by one and the whole list is refreshed.
        boolean wasShown = getHeaderLayoutCount() == 1;
        if (headerLayout == null) {
            // The first view only supplies the context; it is added below like any other.
            headerLayout = createViewRow(view);
        }
        // The view is taken from any parent it had, since a view can be in one parent only.
        detach(view);
        headerLayout.addView(view);
        if (wasShown) {
            notifyItemChanged(0);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Adds a view at the end of the footer row, which stands after the data. */
    public void addFooterView(View view) {
        boolean wasShown = getFooterLayoutCount() == 1;
        if (footerLayout == null) {
            footerLayout = createViewRow(view);
        }
        detach(view);
        footerLayout.addView(view);
        if (wasShown) {
            // The footer row sits right after the data, at getHeaderCount() + data size.
            notifyItemChanged(getHeaderCount() + mData.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        // Views not inside this row are ignored.
        if (headerLayout != null && view.getParent() == headerLayout) {
            headerLayout.removeView(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerLayout != null && view.getParent() == footerLayout) {
            footerLayout.removeView(view);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** The view shown alone, instead of every row, while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            // One container is kept for the adapter's life; each call replaces its content with
            // the new view and refreshes.
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setEmptyEnabled(boolean emptyEnabled) {
        if (this.emptyEnabled != emptyEnabled) {
            this.emptyEnabled = emptyEnabled;
            notifyDataSetChanged();
        }
    }

    public boolean isEmptyEnabled() {
        return emptyEnabled;
    }

    private LinearLayout createViewRow(View first) {
        LinearLayout row = new LinearLayout(first.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // Full width, as tall as its views, with the views stacked top to bottom.
        row.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** A view can have one parent: a row view is taken off the list it was shown in before. */
    private static <V extends View> V detach(V view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static boolean isSpecialType(int type) {
        return type == EMPTY_VIEW || type == FOOTER_VIEW || type == HEADER_VIEW
                || type == HEADER_LAYOUT_VIEW || type == FOOTER_LAYOUT_VIEW;
    }


    public T getItem(int position) {
        return mData.get(position);
    }

    public int getLastDataPosition() {
        // With no data this gives getHeaderCount() - 1, e.g. -1 when there are no header rows.
        return getHeaderCount() + mData.size() - 1;
    }

    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

}
