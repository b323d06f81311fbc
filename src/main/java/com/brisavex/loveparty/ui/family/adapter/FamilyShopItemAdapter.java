/*
 * Binds family shop product rows with name, subtitle and a preview chosen by product kind.
 * Avatar-frame products show the current user's photo inside an AvatarView using the product's
 * frame. Hover, tool and chat-bubble products show a drawable from ProductDrawableProvider in a
 * plain ImageView. Any other kind hides both previews. Clicks on the row root are registered for
 * the fragment to handle.
 */
package com.brisavex.loveparty.ui.family.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.FamilyShopProductEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.FamilyShopItemFragment;
import com.brisavex.loveparty.ui.family.entity.ProductDrawableProvider;
import com.brisavex.loveparty.view.AvatarView;

import java.util.List;

public class FamilyShopItemAdapter extends BaseRecyclerAdapter2<FamilyShopProductEntity, BaseViewHolder> {
    private FamilyShopItemFragment fragment;

    public FamilyShopItemAdapter(FamilyShopItemFragment fragment, RecyclerView recyclerView, List<FamilyShopProductEntity> models) {
        super(recyclerView, R.layout.family_shopping_item_view, models);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FamilyShopProductEntity model, int position, boolean isSelected) {
        viewHolder.setText(R.id.family_item_name, model.getName());
        viewHolder.setText(R.id.family_item_sub_name, model.getSubName());

        AvatarView avatarView = viewHolder.getView(R.id.family_item_avatar_view);
        ImageView decorateView = viewHolder.getView(R.id.family_item_icon);

        // identify picks the avatar frame or the drawable, depending on which branch below
        // applies.
        int identify = model.getIdentify();

        // Checks run in this order, so a product flagged as more than one kind gets the first
        // matching branch.
        if (model.isAvatarDecorate()) {
            // 头像框
            avatarView.setAvatar(identify, null, mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_120), UserConfig.getInstance().getPhoto(), fragment.getGlideRequests());
            avatarView.setVisibility(View.VISIBLE);
            decorateView.setVisibility(View.GONE);
        } else if (model.isHoverDecorate() || model.isTool()) {
            // 漂浮物
            decorateView.setImageResource(ProductDrawableProvider.getProductDrawableId(identify));
            decorateView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
        } else if (model.isChatBubble()) {
            // 气泡文字
            decorateView.setImageResource(ProductDrawableProvider.getChatBubbleDrawableId(identify, true, false));
            decorateView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
        } else {
            // Hiding both views stops a recycled row from keeping the previous product's preview.
            decorateView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
        }

        viewHolder.addOnClickListener(R.id.family_item_root);
    }
}
