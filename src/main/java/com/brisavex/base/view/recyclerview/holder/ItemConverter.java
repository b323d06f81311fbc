package com.brisavex.base.view.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc   : item类
 */
public abstract class ItemConverter<T extends RecyclerView.Adapter, V extends BaseViewHolder, K> {

    /**
     * Held for the converter's lifetime so convert implementations can reach the owning adapter
     * through getAdapter.
     */
    private final T adapter;

    public ItemConverter(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    /**
     * item绘制类
     *
     * @param helper   view holder
     * @param item     item model
     * @param position position
     * @param isFirst  是否是第一个item
     */
    public abstract void convert(V helper, K item, int position, boolean isFirst);
}
