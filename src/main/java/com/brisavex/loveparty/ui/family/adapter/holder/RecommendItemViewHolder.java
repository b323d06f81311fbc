/*
 * Binds one recommended-family row of the family list from the FamilyEntity wrapped in a
 * FamilyListItemEntity: avatar, name, ID, member count, type tag, star level, activity value,
 * manifesto and background image. Images load through the adapter's Glide request builder when it
 * has one; otherwise only a placeholder resource is set. Tapping the row root records a detail
 * event and asks FamilyManager to open that family's detail page.
 */
package com.brisavex.loveparty.ui.family.adapter.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.glide.ImageRequest;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.base.view.recyclerview.holder.ItemConverter;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.ui.family.adapter.FamilyListAdapter;
import com.brisavex.loveparty.ui.family.entity.FamilyListItemEntity;
import com.brisavex.loveparty.view.FamilyStarLvView;

import com.brisavex.util.StringUtils;

public class RecommendItemViewHolder extends ItemConverter<FamilyListAdapter, BaseViewHolder, FamilyListItemEntity> {
    public RecommendItemViewHolder(FamilyListAdapter adapter) {
        super(adapter);
    }

    /**
     * Runs on every bind of a recycled row, so each view is set again on each call; the isScroll
     * flag is not read here.
     */
    @Override
    public void convert(BaseViewHolder helper, FamilyListItemEntity data, int position, boolean isScroll) {
        FamilyEntity entity = data.entity;
        ImageView imageAvatar = helper.getView(R.id.image_avatar);
        TextView tvType = helper.getView(R.id.tv_type);
        // With no request builder from the adapter, the photo is never loaded and the placeholder
        // becomes the view background rather than its image.
        if (getAdapter().getGlideRequests() != null) {
            ImageRequest<Drawable> request = getAdapter().getGlideRequests()
                    .load(entity.getPhoto());
            request.placeholder(R.mipmap.bg_family_default_list)
                    .into(imageAvatar);
        } else {
            imageAvatar.setBackgroundResource(R.mipmap.bg_family_default_list);
        }
        helper.setText(R.id.text_name, entity.getFamilyName());
        helper.setText(R.id.tv_family_id, String.format("家族ID:%s", entity.getFamilyId()));
        helper.setText(R.id.tv_number, String.format("族员:%s", entity.getUserNum()));
        if (entity != null && entity.getAttributes() != null && entity.getAttributes().size() > 0) {
            // The tag background must be a GradientDrawable or the cast throws; mutate() gives
            // this view its own copy, so the color set below does not change other views that
            // share the same drawable resource.
            GradientDrawable drawable = (GradientDrawable) tvType.getBackground().mutate();
            // The color changes only when the family type has a non-empty start color, such as
            // #FF8800; otherwise the drawable keeps whatever color it already has.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (entity.getFamilyType() != null && !StringUtils.isEmpty(entity.getFamilyType().getStartColor())) {
                drawable.setColor(Color.parseColor(entity.getFamilyType().getStartColor()));
            }
            // Only the first attribute is shown. If its name is empty, the tag is hidden.
            String typeName = entity.getAttributes().get(0).getAttrName();
            if (!StringUtils.isEmpty(typeName)) {
                tvType.setText(typeName);
            }
            tvType.setVisibility(StringUtils.isEmpty(typeName) ? View.GONE : View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }
        FamilyStarLvView starLvView = helper.getView(R.id.lv_view_star);
        starLvView.setLevel(entity.getLevel());
        helper.setText(R.id.tv_state, entity.getActiveLevelValue());
        helper.setText(R.id.tv_intro, entity.getManifesto());
        ImageView imgBackground = helper.getView(R.id.image_background);
        // The background view is shown in both branches. With canShowListBackground it loads the
        // family background without the fade animation; otherwise it reuses the family photo with
        // the list placeholder.
        if (entity.canShowListBackground()) {
            if (getAdapter().getGlideRequests() != null) {
                ImageRequest<Drawable> request = getAdapter().getGlideRequests()
                        .load(entity.getBackground());
                request.placeholder(R.drawable.bg_family_detail_top)
                        .dontAnimate()
                        .into(imgBackground);
            } else {
                imgBackground.setBackgroundResource(R.drawable.bg_family_detail_top);
            }
            imgBackground.setVisibility(View.VISIBLE);
        } else {
            if (getAdapter().getGlideRequests() != null) {
                ImageRequest<Drawable> request = getAdapter().getGlideRequests()
                        .load(entity.getPhoto());
                request.placeholder(R.mipmap.bg_family_default_list)
                        .into(imgBackground);
            } else {
                imgBackground.setBackgroundResource(R.mipmap.bg_family_default_list);
            }
            imgBackground.setVisibility(View.VISIBLE);
        }
        // The listener reads the family ID from data at tap time and marks the FAMILY_DETAIL event
        // before opening the detail page.
        helper.setOnClickListener(R.id.linear_root, v -> {
            DataEvent.FAMILY_DETAIL.mark();
            FamilyManager.Companion.getInstance().openFamilyDetail(data.entity.getFamilyId());
        });
    }

}
