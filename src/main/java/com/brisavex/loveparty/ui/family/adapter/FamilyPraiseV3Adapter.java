/*
 * Binds user rows of the praise search results. Each row gets a 40dp square avatar and the photo,
 * a nickname colored by VIP status, a gender icon, a level badge, a VIP badge, a display id, and
 * an add-friend button. Friend status is read from UserInfoProxy at bind time, so a row reflects
 * the friend list as of its last bind. Clicks on the avatar and the add-friend button are
 * registered for the activity to handle.
 */
package com.brisavex.loveparty.ui.family.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.AccountIdUtils;
import app.image.glide.ImageRequest;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.loveparty.ui.family.v3.FamilyPraiseV3Activity;
import com.brisavex.loveparty.view.LvView;
import com.brisavex.loveparty.view.VipView;

import java.util.List;

/**
 * 点赞成员推荐
 */

public class FamilyPraiseV3Adapter extends BaseRecyclerAdapter2<UserInfoEntity, BaseViewHolder> {

    /**
     * Avatar side in pixels, converted from 40dp once in the constructor and reused for both width
     * and height.
     */
    private int side;

    private FamilyPraiseV3Activity activity;

    public FamilyPraiseV3Adapter(FamilyPraiseV3Activity activity, RecyclerView recyclerView, List<UserInfoEntity> models) {
        super(recyclerView, R.layout.view_family_praise_member_result_item, models);
        this.activity = activity;
        this.side = ResourceHelper.getInstance().dp2px(40.0F);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserInfoEntity model, int position, boolean isSelected) {
        // 点赞成员
        ImageView avatar = viewHolder.getView(R.id.iv_avatar);
        // The cast requires the avatar's parent in the item layout to be a LinearLayout; any other
        // parent throws ClassCastException.
        LinearLayout.LayoutParams avatarLayoutParams = (LinearLayout.LayoutParams) avatar.getLayoutParams();
        avatarLayoutParams.width = avatarLayoutParams.height = side;
        avatar.setLayoutParams(avatarLayoutParams);

        // Skips the photo request when the activity is gone, destroyed or has no loader, so no
        // load is started against a dead activity.
        if (activity != null && !activity.isDestroyed() && activity.getGlideRequests() != null) {
            ImageRequest<Drawable> builder = activity.getGlideRequests().load(model.getPhoto());
            builder.placeholder(R.drawable.img_default_circle);
            builder.override(100);
            builder.into(avatar);
        }

        viewHolder.setText(R.id.tv_nickname, model.getNickName());
        // Colors are ARGB: 0xFFFF0000 is opaque red for VIP users, 0xFFFFFFFF opaque white for
        // others.
        viewHolder.setTextColor(R.id.tv_nickname, model.isVip() ? 0xFFFF0000 : 0xFFFFFFFF);

        // Gender is expressed through the view's selected state, so the image shown depends on how
        // the drawable handles that state.
        viewHolder.setSelected(R.id.iv_sex, model.isMale());
        viewHolder.setVisible(R.id.iv_sex, true);

        LvView lvView = viewHolder.getView(R.id.lv_view);
        lvView.setLv(model.getLv2());
        lvView.setVisibility(View.VISIBLE);

        VipView vipView = viewHolder.getView(R.id.vip_view);
        vipView.setVip(model);

        // 用户名
        viewHolder.setText(R.id.tv_name, AccountIdUtils.getDisplayId(model.getUid()));
        viewHolder.setVisible(R.id.tv_name, true);

        boolean isFriend = UserInfoProxy.INSTANCE.isFriendUid(model.getUid());
        // Shown only for a user who is neither a friend nor the current user; for example, a
        // friend or your own row hides it, and a stranger's row shows it.
        if (!isFriend && !model.isMySelf()) {
            viewHolder.setVisible(R.id.iv_add_friend, true);
        } else {
            viewHolder.setVisible(R.id.iv_add_friend, false);
        }

        viewHolder.addOnClickListener(R.id.iv_avatar);
        viewHolder.addOnClickListener(R.id.iv_add_friend);
    }
}
