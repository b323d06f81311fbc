package com.brisavex.base.view.adapter.base;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

import recycler.BaseRecyclerAdapter;

/**
 * The list adapter under the name some screens use: the same as BaseRecyclerAdapter, with its
 * load-more listener called through onLoadMoreRequested.
 */
public abstract class BaseRecyclerAdapter2<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    /** Asks for the next page when the footer comes into view. */
    public interface OnLoadMoreListener extends OnFooterLoadMoreListener {
        void onLoadMoreRequested();

        @Override
        default void onLoadMore() {
            onLoadMoreRequested();
        }
    }

    public BaseRecyclerAdapter2(RecyclerView rv, @LayoutRes int layoutResId, List<T> data) {
        super(rv, layoutResId, data);
    }

    public BaseRecyclerAdapter2(RecyclerView rv, List<T> data) {
        super(rv, data);
    }
}
