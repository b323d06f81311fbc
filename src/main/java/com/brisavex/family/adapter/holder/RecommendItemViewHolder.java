/*
 * Binds one family row in a search or recommendation list from the FamilyEntity wrapped in a
 * FamilyListItemEntity. It fills the avatar, name, ID, member count, first attribute tag, level,
 * active value, manifesto and background, then makes the row open that family. Whether images are
 * loaded from their URLs or replaced by bundled default resources depends on whether the adapter's
 * search host is non-null. The attribute tag view is shown or hidden on every bind, so a recycled
 * row never keeps an earlier row's tag.
 */
package com.brisavex.family.adapter.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.util.ViewStyleUtils;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.view.recyclerview.holder.ItemConverter;
import com.brisavex.family.R;
import com.brisavex.family.model.entity.FamilyListItemEntity;
import com.brisavex.view.ss.SuperTextView;

import app.family.adapter.FamilySearchAdapter;

/**
 * 家族
 */
public class RecommendItemViewHolder extends ItemConverter<FamilySearchAdapter, BaseViewHolder, FamilyListItemEntity> {

    /**
     * Called for each bind, and the holder may be reused from another row, so every field is
     * written again here.
     */
    @Override
    public void convert(BaseViewHolder holder, FamilyListItemEntity entity, int viewType, boolean isItem) {
        FamilyEntity familyEntity = entity.entity;
        //头像
        RCImageView avatar = holder.getView(R.id.ifl_avatar);
        TextView proItem = holder.getView(R.id.ifl_property);
        // With no search host, nothing is loaded over the network and the bundled default avatar
        // is set as the background instead.
        if (getAdapter().getSearchHost() != null) {
            AppHelper.INSTANCE.loadAvatar(familyEntity.getPhoto(), avatar , false);
        } else {
            avatar.setBackgroundResource(R.mipmap.ic_default_avatar);
        }
        // The ring color comes from the family's color string through parseColorSafe, so a
        // malformed value does not stop the bind.
        avatar.setStrokeColor(ViewStyleUtils.INSTANCE.parseColorSafe(familyEntity.getColor()));

        holder.setText(R.id.ifl_item_name , familyEntity.getFamilyName());
        // The ID is inserted with %s, so a family ID of 123 shows as "家族ID:123".
        holder.setText(R.id.ifl_familyId , String.format("家族ID:%s",familyEntity.getFamilyId()));
        holder.setText(R.id.ifl_familyNum , String.format("族员:%s",familyEntity.getUserNum()));
        if (familyEntity.getAttributes() != null && familyEntity.getAttributes().size() > 0){
            // The cast expects the layout's background to be a GradientDrawable; mutate() gives
            // this view its own drawable state, so recoloring it leaves other views that share
            // that background unchanged.
            GradientDrawable gradientDrawable = (GradientDrawable) proItem.getBackground().mutate();
            // The start color is parsed safely on every bind, so a missing or malformed value
            // never keeps an earlier row's color.
            gradientDrawable.setColor(ViewStyleUtils.INSTANCE.parseColorSafe(familyEntity.getFamilyType() != null ? familyEntity.getFamilyType().getStartColor() : ""));
            // Only the first attribute is shown, even when the family has several.
            String attrName = familyEntity.getAttributes().get(0).getAttrName();
            // A blank name clears the text so nothing from an earlier row remains.
            if (StringUtil.INSTANCE.isNotBlank(attrName)){
                proItem.setText(attrName);
            } else {
                proItem.setText("");
            }
            proItem.setVisibility(View.VISIBLE);
        }else {
            proItem.setVisibility(View.GONE);
        }


        // Concatenating with an empty string turns the numeric level into text, so a level of 5
        // shows as "5".
        holder.<SuperTextView>getView(R.id.tvFamilyStar).setText("" + familyEntity.getLevel());
        holder.setText(R.id.ifl_item_active_value, familyEntity.getActiveLevelValue());
        // 宣言
        holder.setText(R.id.ifl_item_content, familyEntity.getManifesto());
        // 背景图片
        ImageView bgIv = holder.getView(R.id.ifl_bg);
        // When the family allows a list background, its background image is used; otherwise its
        // photo fills the background view.
        if (familyEntity.canShowListBackground()) {
            if (getAdapter().getSearchHost() != null) {
                // The default cover is shown as a placeholder until the background URL finishes
                // loading.
                getAdapter().getSearchHost().load(familyEntity.getBackground())
                        .placeholder(R.drawable.family_ic_family_default_cover)
                        .into(bgIv);
            } else {
                bgIv.setBackgroundResource(R.drawable.family_ic_family_default_cover);
            }
        } else {
            if (getAdapter().getSearchHost() != null) {
                AppHelper.INSTANCE.loadAvatar(familyEntity.getPhoto(), bgIv, false);
            } else {
                bgIv.setBackgroundResource(R.mipmap.ic_default_avatar);
            }
        }
        // The view is made visible after either branch, whichever image source was chosen.
        bgIv.setVisibility(View.VISIBLE);
        // 点击进入家族
        holder.setOnClickListener(R.id.item_root, v -> FamilyManager.INSTANCE.enterFamily(entity.entity.getFamilyId()));

    }


    /**
     * The adapter is passed to the superclass so that getAdapter() can reach the search host
     * during convert.
     */
    public RecommendItemViewHolder(FamilySearchAdapter adapter) {
        super(adapter);
    }
}
