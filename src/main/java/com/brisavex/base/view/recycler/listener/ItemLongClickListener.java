package com.brisavex.base.view.recycler.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.provider.ItemClickProvider;

/**
 * An ItemClickProvider for screens that act on a long press on a whole row (onItemLongClick).
 */
public abstract class ItemLongClickListener<A extends RecyclerView.Adapter> extends ItemClickProvider<A> {

    @Override
    public abstract void onItemLongClick(A adapter, View view, int position);
}
