/*
 * Binds the member list used to choose whom to praise: a circular avatar, the nickname and a
 * choice mark driven by isChoice. The image loader is taken from the adapter's context only when
 * that context is a BaseActivity with a non-null loader; otherwise no photo is requested. Clicks
 * on the row root are registered for the caller to handle.
 */
package com.brisavex.loveparty.ui.family.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;

import java.util.List;

/**
 * 点赞成员推荐
 */

public class FamilyPraiseMemberAdapter extends BaseRecyclerAdapter2<FamilyEntity.Member, BaseViewHolder> {

    public FamilyPraiseMemberAdapter(RecyclerView recyclerView, List<FamilyEntity.Member> models) {
        super(recyclerView, R.layout.family_praise_choise_member_item, models);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FamilyEntity.Member model, int position, boolean isSelected) {
        viewHolder.addOnClickListener(R.id.family_praise_member_root);

        // 点赞成员
        ImageView imageView = viewHolder.getView(R.id.family_praise_member_avatar);
        Context mContext = this.mContext;
        // Contexts that are not a BaseActivity skip the photo request entirely.
        if (mContext instanceof BaseActivity) {
            ImageLoader glide = ((BaseActivity) mContext).getGlideRequests();
            if (glide != null) {
                ImageRequest<Drawable> builder = glide.load(model.getMember().getPhoto());
                builder.override(200);
                builder.circleCrop();
                builder.placeholder(R.drawable.img_default_circle);
                // dontAnimate drops the load transition, so a recycled row shows its photo without
                // a fade.
                builder.dontAnimate();
                builder.into(imageView);
            }
        }

        viewHolder.setText(R.id.family_praise_member_name, model.getMember().getNickName());
        // Visibility is set on every bind, so a recycled row always matches the current member's
        // isChoice flag.
        viewHolder.setVisible(R.id.family_praise_member_choice, model.isChoice());
    }
}
