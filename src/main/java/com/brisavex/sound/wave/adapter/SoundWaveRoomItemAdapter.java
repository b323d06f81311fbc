/*
 * Binds the seat grid of a sound wave room. Each seat cell is as tall as the computed seat width,
 * and its avatar and ripple are half that size. convert draws a seat in one of three states:
 * occupied, locked or empty. An occupied seat shows the member's avatar with a border and mic icon
 * chosen by sex, a ripple that runs only for the current user's open mic, and an admin or emcee
 * tag. Sizes and colors are computed once in the constructor.
 */
package com.brisavex.sound.wave.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.glide.ImageRequest;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.library.ResourceHelper;
import com.brisavex.sound.wave.ui.SoundWaveRoomFragment;
import com.brisavex.sound.wave.view.RippleView;
import com.brisavex.base.view.image.CircleImageView;

import common.lib.live.room.manager.CurrentUserManager;
import common.lib.live.room.manager.MicStateManager;
import common.lib.live.room.manager.SpeakerManager;
import com.brisavex.util.StringUtils;

import java.util.List;

public class SoundWaveRoomItemAdapter extends BaseRecyclerAdapter2<SoundWaveRoomEntity.Member, BaseViewHolder> {

    private SoundWaveRoomFragment fragment;
    private int itemWidth;
    private int borderWidth;
    private int femaleColor;
    private int maleColor;

    public SoundWaveRoomItemAdapter(SoundWaveRoomFragment fragment, RecyclerView view, int spacing, List<SoundWaveRoomEntity.Member> data) {
        super(view, R.layout.recycler_item_sound_wave_room, data);

        this.fragment = fragment;
        // Four columns share five gaps. A 1080 px screen with 20 px spacing gives (1080 - 100) / 4
        // = 245 px per seat; getItemWidth exposes this value.
        itemWidth = (ResourceHelper.getInstance().getScreenWidth() - spacing * 5) / 4;
        femaleColor = ResourceHelper.getInstance().getColor(R.color.app_color_ff474f);
        maleColor = ResourceHelper.getInstance().getColor(R.color.app_color_43C0FF);
        borderWidth = ResourceHelper.getInstance().dpToPx(1);
    }

    private void setAvatar(ImageView imageView, String url, int id) {
        try {
            // An empty url loads the given drawable id instead; locked and empty seats rely on
            // this by passing an empty string.
            com.bumptech.glide.RequestBuilder<Drawable> drawableGlideRequestBuilder = fragment.getGlideRequests().load(StringUtils.isEmpty(url) ? id : url);
            // override(100) requests a 100 x 100 px image, and the same id serves as the
            // placeholder while loading.
            drawableGlideRequestBuilder.override(100);
            drawableGlideRequestBuilder.placeholder(id);
            drawableGlideRequestBuilder.into(imageView);
        } catch (Exception e) {
        }
    }

    public int getItemWidth() {
        return itemWidth;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SoundWaveRoomEntity.Member item, int position, boolean payloads) {
        FrameLayout layoutItem = helper.getView(R.id.layout_item);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        // The cell height is set to itemWidth, which is 245 px in the example above.
        layoutParams.height = itemWidth;
        layoutItem.setLayoutParams(layoutParams);

        // Avatar and ripple are sized to half the seat width: 245 / 2 = 122 px with integer
        // division.
        int halfItemWidth = itemWidth / 2;
        FrameLayout layoutAvatar = helper.getView(R.id.layout_avatar);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutAvatar.getLayoutParams();
        params.height = halfItemWidth;
        params.width = halfItemWidth;
        layoutAvatar.setLayoutParams(params);

        RippleView rippleView = helper.getView(R.id.rippleView);
        FrameLayout.LayoutParams paramsRipple = (FrameLayout.LayoutParams) rippleView.getLayoutParams();
        paramsRipple.height = halfItemWidth;
        paramsRipple.width = halfItemWidth;
        rippleView.setLayoutParams(paramsRipple);

        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        if (item.isHold()) {
            setAvatar(ivAvatar, item.getMember().getPhoto(), R.mipmap.bg_default_avatar);

            boolean isMale = item.getMember().isMale();
            ivAvatar.setBorderColor(isMale ? maleColor : femaleColor);
            ivAvatar.setBorderWidth(borderWidth);

            helper.setImageResource(R.id.iv_mic, isMale ? R.drawable.room_sex_male : R.drawable.room_sex_female);
            // The mic icon is marked selected when that uid's mic is closed in MicStateManager.
            helper.setSelected(R.id.iv_mic, MicStateManager.getInstance().isMicClosed(item.getUid()));
            helper.setVisible(R.id.iv_mic, true);
            helper.setText(R.id.tv_nick_name, item.getMember().getNickName());

            rippleView.setColor(isMale ? maleColor : femaleColor);
            boolean isSelf = CurrentUserManager.getInstance().isSelfAccid(item.getMember().getNeteaseAccid());
            boolean openMic = !MicStateManager.getInstance().isMicClosed(item.getUid());
            boolean audioOn = CurrentUserManager.getInstance().isAudioEnabled();
            // The ripple runs only on the current user's own seat while their mic is open and
            // audio is enabled; every other case stops it.
            if (isSelf && openMic && audioOn) {
                rippleView.start();
            } else {
                rippleView.stop();
            }

            // Admin is checked first, so a member who is both admin and emcee shows only the admin
            // tag.
            if (MicStateManager.getInstance().isAdmin(item.getUid())) {
                helper.setImageResource(R.id.iv_special_mic, R.drawable.room_admin_tag);
                helper.setVisible(R.id.iv_special_mic, true);
            } else if (SpeakerManager.getInstance().isEmcee(item.getUid())) {
                helper.setImageResource(R.id.iv_special_mic, R.drawable.room_emcee_tag);
                helper.setVisible(R.id.iv_special_mic, true);
            } else {
                helper.setVisible(R.id.iv_special_mic, false);
            }
        } else if (item.isLock()) {
            // Locked and empty seats differ only in their drawable. Both reset the border, icons,
            // nickname and ripple that a recycled occupied holder may still carry.
            setAvatar(ivAvatar, "", R.drawable.room_bg_lock);
            ivAvatar.setBorderWidth(0);
            helper.setVisible(R.id.iv_mic, false);
            helper.setVisible(R.id.iv_special_mic, false);
            helper.setText(R.id.tv_nick_name, "");
            rippleView.stop();
        } else {
            setAvatar(ivAvatar, "", R.drawable.room_bg_mic);
            ivAvatar.setBorderWidth(0);
            helper.setVisible(R.id.iv_mic, false);
            helper.setVisible(R.id.iv_special_mic, false);
            helper.setText(R.id.tv_nick_name, "");
            rippleView.stop();
        }

        helper.addOnClickListener(R.id.layout_avatar);
    }
}
