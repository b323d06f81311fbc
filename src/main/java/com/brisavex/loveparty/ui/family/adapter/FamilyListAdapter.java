/*
 * Adapter for the family search list that maps each FamilyListItemEntity to a layout by its type
 * field. It holds the search activity so item holders can get a Context and an image loader from
 * it.
 */
package com.brisavex.loveparty.ui.family.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import app.image.glide.ImageLoader;
import com.brisavex.base.view.adapter.base.MultiItemQuickAdapter;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.adapter.holder.RecommendItemViewHolder;
import com.brisavex.loveparty.ui.family.entity.FamilyListItemEntity;
import com.brisavex.loveparty.ui.family.v2.FamilySearchV2Activity;

import java.util.List;

/**
 * 家族搜索适配器
 */
public class FamilyListAdapter extends MultiItemQuickAdapter<FamilyListItemEntity, BaseViewHolder> {

    private FamilySearchV2Activity activity;

    public FamilyListAdapter(FamilySearchV2Activity activity, RecyclerView recyclerView, List<FamilyListItemEntity> data) {
        super(recyclerView, data);
        this.activity = activity;

        // Type 3 is the only type registered here; its rows are bound by RecommendItemViewHolder.
        addItemType(3, R.layout.family_item_v2_child, RecommendItemViewHolder.class);
    }

    @Override
    protected int getViewType(FamilyListItemEntity model) {
        return model.type;
    }

    /**
     * 返回对应唯一的key
     */
    @Override
    protected String getItemKey(FamilyListItemEntity model) {
        // The key is derived from type alone, so all entries of the same type share one key.
        return Integer.toString(model.type);
    }

    public Context getContext() {
        return activity;
    }

    public ImageLoader getGlideRequests() {
        // Null when no activity is held, so holders must check before loading images.
        return activity != null ? activity.getGlideRequests() : null;
    }
}
