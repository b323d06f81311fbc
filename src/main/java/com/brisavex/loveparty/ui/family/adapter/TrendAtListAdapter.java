/*
 * Binds each UserInfoEntity into an item_trend_at_result row of a user list. Each row shows a
 * round head photo, a family badge frame that appears only when the user has a valid family, and a
 * UserTagView whose name text is restyled to bold grey at 15sp. Taps on ll_item are registered as
 * child clicks, so the base adapter's child-click handling receives them.
 */
package com.brisavex.loveparty.ui.family.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.ui.BaseActivity;
import com.brisavex.base.view.SquareCircleImageView;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;
import com.brisavex.user.view.UserTagView;
import com.brisavex.base.view.image.CircleImageView;

import java.util.List;

public class TrendAtListAdapter extends BaseRecyclerAdapter2<UserInfoEntity, BaseViewHolder> {

    private BaseActivity activity;

    public TrendAtListAdapter(BaseActivity activity, RecyclerView recyclerView, List<UserInfoEntity> data) {
        super(recyclerView, R.layout.item_trend_at_result, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoEntity item, int position, boolean isScrolling) {
        if (item == null) {
            return;
        }
        CircleImageView ivHead = (CircleImageView) holder.getView(R.id.iv_head);
        SquareCircleImageView ivAvatarFrame = (SquareCircleImageView) holder.getView(R.id.iv_square_avatar);
        UserTagView tags = (UserTagView) holder.getView(R.id.tags);

        // Both images load only when the activity and its Glide requests exist. Otherwise the head
        // and frame keep whatever they held before, and the frame's visibility is not changed.
        if (activity != null && activity.getGlideRequests() != null) {
            activity.getGlideRequests().load(item.getPhoto()).placeholder(R.drawable.dra_circle_image_grey).centerCrop().into(ivHead);
            if (item.getFamily() == null || !item.getFamily().isValid()){
                ivAvatarFrame.setVisibility(View.GONE);
            }else {
                activity.getGlideRequests().load(item.getFamily().getPhoto()).placeholder(R.drawable.dra_circle_image_grey).centerCrop().into(ivAvatarFrame);
                // Color.parseColor throws IllegalArgumentException if the family colour string is
                // not a colour it can parse.
                ivAvatarFrame.setBorderColor(Color.parseColor(item.getFamily().getColor()));
                ivAvatarFrame.setVisibility(View.VISIBLE);
            }
        }
        tags.setData(item);

        // The name is restyled after tags.setData, so these settings replace any colour, typeface
        // or size that setData applies to it.
        int grey2 = mContext.getResources().getColor(R.color.grey2);
        tags.getNameText().setTextColor(grey2);
        tags.getNameText().setTypeface(null, Typeface.BOLD);
        tags.getNameText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

        // Registered on every bind so that recycled rows still report taps on ll_item.
        holder.addChildClick(R.id.ll_item);

    }

}
