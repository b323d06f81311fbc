/*
 * Fills a top-level comment row from a MasterCommentEntity. It loads the creator's avatar through
 * the adapter's activity, sets the nickname, time and content, and registers the avatar and the
 * row root for clicks.
 */
package com.brisavex.party.adapter.viewholder;

import android.view.View;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.model.MasterCommentEntity;
import com.brisavex.base.view.recyclerview.holder.ItemConverter;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.view.AvatarView;
import com.brisavex.party.R;
import com.brisavex.party.adapter.MasterCommentAdapter;

public class MasterCommentViewHolder extends ItemConverter<MasterCommentAdapter, BaseViewHolder, MasterCommentEntity> {

    public MasterCommentViewHolder(MasterCommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, MasterCommentEntity entity, int pos, boolean displayBottomLine) {
        UserInfoEntity userInfoEntity = entity.getCreator();
        AvatarView avatar = holder.getView(R.id.avatar);
        // The activity's resources turn the dimension into whole pixels, so the avatar is
        // requested at a fixed pixel size.
        int size = getAdapter().getActivity().getResources().getDimensionPixelSize(R.dimen.loveparty_who_enter_room_item_view_holder_avatar_size);
        avatar.loadAvatar(getAdapter().getActivity().getGlideRequests(), userInfoEntity, size);
        // The avatar view is made visible on every bind, whatever state that view had before.
        avatar.setVisibility(View.VISIBLE);

        // The creator is dereferenced here without a check, so each entity must carry a non-null
        // creator.
        holder.setText(R.id.nickname, userInfoEntity.getNickName());
        holder.setText(R.id.time, entity.getCommentTime());
        holder.setText(R.id.content, entity.getContent());

        // Two click targets let the adapter's listener tell an avatar tap apart from a tap
        // elsewhere on the row.
        holder.addOnClickListener(R.id.avatar);
        holder.addOnClickListener(R.id.ll_root);
    }
}
