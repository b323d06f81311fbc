package com.brisavex.base.view.recycler.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.provider.ItemClickProvider;

/**
 * An ItemClickProvider for screens that act on taps on a row's marked child views
 * (onItemChildClick) rather than on the whole row.
 */
public abstract class ItemChildClickListener<A extends RecyclerView.Adapter> extends ItemClickProvider<A> {
}
