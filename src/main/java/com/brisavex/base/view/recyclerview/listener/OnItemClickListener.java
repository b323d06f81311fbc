package com.brisavex.base.view.recyclerview.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.provider.ItemClickProvider;

/**
 * Item touch listener that reports a tap on a row of the list, with the list's adapter and the
 * row's position.
 *
 * @param <A> the adapter type of the list
 */
public abstract class OnItemClickListener<A extends RecyclerView.Adapter> extends ItemClickProvider<A> {

    @Override
    public abstract void onItemClick(A adapter, View view, int position);
}
