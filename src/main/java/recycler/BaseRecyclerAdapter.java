package recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import recyclerview.adapter.HeaderFooterRecyclerAdapter;

/**
 * The list adapter of the app's screens: one row layout (or the rows onCreateDefViewHolder
 * makes), the data list, header and footer views, an empty view and paging through the footer
 * load-more slot. Subclasses bind a row in convert(holder, item, position, isScrolling); the last
 * argument is true while the list is being dragged or settles.
 *
 * Paging: the listener given to setOnLoadMoreListener (or one of its other names) is called when
 * the footer slot comes into view; the caller then adds the page and answers loadMoreComplete,
 * or loadMoreEnd when there is nothing more.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends HeaderFooterRecyclerAdapter<T, K> {

    /** Asks for the next page when the footer comes into view (onLoadMore). */
    public interface OnLoadMoreListener extends OnFooterLoadMoreListener {
    }

    public BaseRecyclerAdapter(RecyclerView rv, @LayoutRes int layoutResId, List<T> data) {
        super(rv, layoutResId, data);
    }

    /** For subclasses that make their rows themselves (onCreateViewHolder / onCreateDefViewHolder). */
    public BaseRecyclerAdapter(RecyclerView rv, List<T> data) {
        this(rv, 0, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected K createDefaultViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    /** Makes a data row: by default the adapter's row layout. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, layoutResId);
    }

    /** Binds one row; by default through bindItem. */
    @Override
    protected void convert(K helper, T item, int position, boolean isScrolling) {
        bindItem(helper, item, position, isScrolling);
    }

    /** The other name of convert, for subclasses that bind there. */
    protected void bindItem(K helper, T item, int position, boolean isScrolling) {
    }

    public Context getContext() {
        return mContext;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    // ---- data ----

    /** Replaces the rows with a copy of the list (null: no rows). */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        notifyDataSetChanged();
    }

    public void setNewData(Collection<? extends T> data) {
        setData(data == null ? null : new ArrayList<T>(data));
    }

    public void replaceData(Collection<? extends T> data) {
        setData(data == null ? null : new ArrayList<T>(data));
    }

    public void setList(Collection<? extends T> data) {
        setData(data == null ? null : new ArrayList<T>(data));
    }

    public void setAll(Collection<? extends T> data) {
        setData(data == null ? null : new ArrayList<T>(data));
    }

    public List<T> getItems() {
        return getData();
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public List<T> getDataSource() {
        return getData();
    }

    public List<T> dataList() {
        return getData();
    }

    public int getDataCount() {
        return getDataSize();
    }

    public int dataCount() {
        return getDataSize();
    }

    /** Adds the rows at the end. */
    public void addData(Collection<? extends T> newData) {
        addData(mData.size(), newData);
    }

    /** Inserts the rows at the data index. */
    public void addData(int index, Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(index, newData);
        if (wasEmpty) {
            // From empty, the empty view and the footer slot change too.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(index + getHeaderCount(), newData.size());
        }
    }

    /** Adds one row at the end. */
    public void addData(T item) {
        addData(mData.size(), item);
    }

    /** Inserts one row at the data index. */
    public void addData(int index, T item) {
        boolean wasEmpty = mData.isEmpty();
        mData.add(index, item);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(index + getHeaderCount());
        }
    }

    public void addAll(Collection<? extends T> newData) {
        addData(newData);
    }

    public void addItems(Collection<? extends T> newData) {
        addData(newData);
    }

    public void appendItems(Collection<? extends T> newData) {
        addData(newData);
    }

    public void appendAll(Collection<? extends T> newData) {
        addData(newData);
    }

    public void insertItems(int index, Collection<? extends T> newData) {
        addData(index, newData);
    }

    public void add(T item) {
        addData(item);
    }

    public void addItem(T item) {
        addData(item);
    }

    public void appendItem(T item) {
        addData(item);
    }

    public void insertItem(int index, T item) {
        addData(index, item);
    }

    /** Removes the row of the item. */
    public void remove(T item) {
        removeItem(item);
    }

    /** Removes the row at the data index. */
    public void removeItem(int position) {
        removeItemAt(position);
    }

    public void removeAt(int position) {
        removeItemAt(position);
    }

    /** Removes every row (and starts paging over). */
    public void clear() {
        clearData();
    }

    public void clearAll() {
        clearData();
    }

    public void clearItems() {
        clearData();
    }

    public void reset() {
        clearData();
    }

    /** Keeps the first size rows and removes the rest. */
    public void truncate(int size) {
        if (size < 0 || size >= mData.size()) {
            return;
        }
        int removed = mData.size() - size;
        mData.subList(size, mData.size()).clear();
        if (size == 0) {
            // To empty, the empty view and the footer slot change too.
            notifyDataSetChanged();
        } else {
            notifyItemRangeRemoved(size + getHeaderCount(), removed);
        }
    }

    /** Binds every row again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    /** Binds the item's row again. */
    public void refreshItem(T item) {
        int index = mData.indexOf(item);
        if (index >= 0) {
            refreshItem(index);
        }
    }

    public void refreshNotifyItemChanged(int position) {
        refreshItem(position);
    }

    public void refreshItemAt(int position) {
        refreshItem(position);
    }

    public void updateItem(int position) {
        refreshItem(position);
    }

    public void notifyItemAt(int position) {
        refreshItem(position);
    }

    public void notifyItem(T item) {
        refreshItem(item);
    }

    /** Scrolls the list to the row of the data index. */
    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position + getHeaderCount());
    }

    // ---- paging ----

    public void setOnLoadMoreListener(OnFooterLoadMoreListener listener) {
        setFooterLoadMoreListener(listener);
    }

    public void setLoadMoreListener(OnFooterLoadMoreListener listener) {
        setFooterLoadMoreListener(listener);
    }

    public void setOnLoadMore(OnFooterLoadMoreListener listener) {
        setFooterLoadMoreListener(listener);
    }

    /** Loads the next page, also when the failed footer is tapped. */
    public void setOnRetryListener(OnFooterLoadMoreListener listener) {
        setFooterLoadMoreListener(listener);
    }

    public void setOnRetry(OnFooterLoadMoreListener listener) {
        setFooterLoadMoreListener(listener);
    }

    public void setOnRefreshListener(OnFooterLoadMoreListener listener) {
        setFooterLoadMoreListener(listener);
    }

    public void setEmptyRetryListener(OnFooterLoadMoreListener listener) {
        setFooterLoadMoreListener(listener);
    }

    /** The page asked for has come: the footer may load the next one. */
    public void finishLoadMore() {
        loadMoreComplete();
    }

    public void stopLoading() {
        loadMoreComplete();
    }

    public void stopRefresh() {
        loadMoreComplete();
    }

    public void loadComplete() {
        loadMoreComplete();
    }

    public void onLoadFinished() {
        loadMoreComplete();
    }

    public void hideLoadingMore() {
        loadMoreComplete();
    }

    /** No more pages: the footer shows its end view. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadEnd() {
        loadMoreEnd(false);
    }

    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            loadMoreEnd(false);
        } else {
            resetLoadMore();
        }
    }

    public void setLoadEnd(boolean end) {
        setNoMoreData(end);
    }

    public void setLoadMoreEnd(boolean end) {
        setNoMoreData(end);
    }

    /** Lets an ended list page again (after a refresh). */
    public void resetLoadState() {
        resetLoadMore();
    }

    /** True while a page is being loaded: no further page is asked for. */
    public void setLoadingMore(boolean loading) {
        setFooterLoading(loading);
    }

    /** The rows are all there: the end of the list is shown below them. */
    public void showEmpty() {
        loadMoreEnd(false);
    }

    public void setEmptyView() {
        loadMoreEnd(false);
    }

    /** The rows are all there, with nothing shown below them. */
    public void hideEmptyView() {
        loadMoreEnd(true);
    }

    public void setLoadEnabled(boolean enabled) {
        setFooterLoadMoreEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        setFooterLoadMoreEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setFooterLoadMoreEnabled(enabled);
    }

    public void setLoadingEnabled(boolean enabled) {
        setFooterLoadMoreEnabled(enabled);
    }

    // ---- header, footer and empty views ----

    public void addHeader(View view) {
        addHeaderView(view);
    }

    public void addFooter(View view) {
        addFooterView(view);
    }

    public void clearHeaders() {
        removeAllHeaderView();
    }

    public void clearFooters() {
        removeAllFooterView();
    }

    /** Takes a header or footer view off the list. */
    public void removeView(View view) {
        removeHeaderView(view);
        removeFooterView(view);
    }

    public void setEmptyVisible(boolean visible) {
        setEmptyEnabled(visible);
    }
}
