package com.brisavex.base.view.recyclerview.adapter;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

import recycler.BaseRecyclerAdapter;

/**
 * The list adapter under the name some screens use: the same as BaseRecyclerAdapter.
 */
public abstract class BaseListAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    /** Asks for the next page when the footer comes into view (onLoadMore). */
    public interface OnLoadMoreListener extends OnFooterLoadMoreListener {
    }

    public BaseListAdapter(RecyclerView rv, @LayoutRes int layoutResId, List<T> data) {
        super(rv, layoutResId, data);
    }

    public BaseListAdapter(RecyclerView rv, List<T> data) {
        super(rv, data);
    }
}
