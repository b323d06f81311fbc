/*
 * Holds one list row's views for an adapter. getView finds a child by id once and caches it, and
 * the chainable setters go through getView and skip an id the row does not contain.
 * addOnClickListener and addOnLongClickListener only record ids in two ordered sets, which other
 * code reads through the getters. associatedObject is a free slot the adapter may set and read.
 */
package com.brisavex.base.view.recyclerview.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

/**
 * A list row's holder: finds its views once and keeps them, and offers the setters the adapters'
 * convert methods use. The ids given to addOnClickListener / addOnLongClickListener are the
 * child views whose taps ItemClickProvider reports as child clicks.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views are cached by id. An id that finds nothing is not stored, so it is searched again on
     * every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> longClickViewIds = new LinkedHashSet<>();
    private Object associatedObject;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked: a view of another type under the id fails with ClassCastException
        // where the caller assigns it, e.g. setText on an ImageView's id.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(value);
        }
        return this;
    }

    /**
     * The int overload treats the value as a string resource id, so a plain number passed here is
     * looked up as a resource rather than shown as text.
     */
    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(strId);
        }
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(textColor);
        }
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(imageResId);
        }
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }

    /** Shows the view, or takes it out of the layout (GONE). */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseViewHolder setSelected(@IdRes int viewId, boolean selected) {
        View view = getView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        View view = getView(viewId);
        // A view that is not Checkable gets the value as its selected state instead.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else if (view != null) {
            view.setSelected(checked);
        }
        return this;
    }

    public BaseViewHolder setTag(@IdRes int viewId, Object tag) {
        View view = getView(viewId);
        if (view != null) {
            view.setTag(tag);
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /** Marks child views whose taps are reported as child clicks (see ItemClickProvider). */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        // Insertion order is kept and an id added twice is stored once. Nothing in this class
        // removes ids, so marks stay with the holder across rebinds.
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
        return this;
    }

    /** Marks child views whose long presses are reported as child long clicks. */
    public BaseViewHolder addOnLongClickListener(@IdRes int... viewIds) {
        // This keeps the same order and duplicate rules as the click ids.
        for (int id : viewIds) {
            longClickViewIds.add(id);
        }
        return this;
    }

    /**
     * This returns the live set, not a copy, so changes made through it affect this holder.
     */
    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    public LinkedHashSet<Integer> getLongClickViewIds() {
        return longClickViewIds;
    }

    /** Any object the adapter ties to this row (the item last bound, a running request, ...). */
    public Object getAssociatedObject() {
        return associatedObject;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.associatedObject = associatedObject;
    }
}
