/*
 * Binds each chat room member row for the member list activity: avatar, nickname, an optional
 * remark, an ID label and an add-friend button. The uid parsed from the member's account drives
 * the remark lookup, the ID label and the friend check. The avatar, the button and the whole row
 * are registered as clickable children.
 */
package com.brisavex.sound.wave.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.brisavex.base.AccountIdUtils;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.sound.wave.ui.SoundWaveRoomMemberListActivity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import common.lib.live.room.manager.CurrentUserManager;
import com.brisavex.util.StringUtils;

import java.util.List;

public class SoundWaveRoomMemberListAdapter extends BaseRecyclerAdapter2<ChatRoomMember, BaseViewHolder> {

    private SoundWaveRoomMemberListActivity activity;

    public SoundWaveRoomMemberListAdapter(SoundWaveRoomMemberListActivity activity, RecyclerView view, List<ChatRoomMember> data) {
        super(view, R.layout.recycler_item_sound_wave_room_member, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMember item, int position, boolean payloads) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // When the activity has no Glide requests, the default avatar is set as the background
        // instead of loading an image.
        if (activity.getGlideRequests() != null) {
            ImageRequest<Drawable> drawableGlideRequestBuilder = activity.getGlideRequests().load(item.getAvatar());
            drawableGlideRequestBuilder.placeholder(R.mipmap.bg_default_avatar);
            drawableGlideRequestBuilder.into(ivAvatar);
        } else {
            ivAvatar.setBackgroundResource(R.mipmap.bg_default_avatar);
        }
        long uid = AccountIdUtils.getUidFromAccount(item.getAccount());

        helper.setText(R.id.tv_nick_name, item.getNick());
        String remark = CurrentUserManager.getInstance().getRemark(uid);
        helper.setText(R.id.tv_remark, remark);
        // The remark view is hidden when the lookup returns an empty or null remark.
        helper.setVisible(R.id.tv_remark, !StringUtils.isEmpty(remark));
        helper.setText(R.id.tv_hx_id, String.format("唔哩ID:%d", uid));

        // The button's selected state and text are reset on each bind because a recycled holder
        // may keep a state changed elsewhere.
        helper.setSelected(R.id.tv_add_friend, false);
        helper.setText(R.id.tv_add_friend, "+好友");
        // The button shows only when the activity reports isOwner, the uid is not already a
        // friend, and the uid differs from UserConfig's uid.
        helper.setVisible(R.id.tv_add_friend, activity.isOwner() && !UserInfoProxy.INSTANCE.isFriendUid(uid)
                && UserConfig.getInstance().getUid() != uid);

        helper.addOnClickListener(R.id.tv_add_friend);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.layout_item);
    }
}
