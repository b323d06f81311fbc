/*
 * Binds flower-ranking entries to rows showing room id, amount, nickname, avatar and rank number,
 * and a tap on a row opens the member's profile. setCurrentData replaces the rows with a copy held
 * in priList. setFragment supplies the fragment used for image loading, dimensions and launching
 * the profile, so it should be set before rows bind or are tapped.
 */
package com.brisavex.sound.wave.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisavex.base.model.SoundFlowerRankEntity;
import com.brisavex.base.view.ETextView;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.view.AvatarView;
import com.brisavex.sound.wave.ui.SoundRankingItemFragment;
import com.brisavex.user.PersonInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class SoundFlowerRankItemAdapter extends BaseRankQuickAdapter<SoundFlowerRankEntity, BaseViewHolder> {

    SoundRankingItemFragment fragment;

    List<SoundFlowerRankEntity> priList = new ArrayList<>();

    public SoundFlowerRankItemAdapter(RecyclerView view, List<SoundFlowerRankEntity> data) {
        super(view, R.layout.sound_flower_rank_item_child, data);
    }

    /**
     * Clears both priList and the adapter data before adding, so a null list leaves the ranking
     * empty.
     */
    public void setCurrentData(List<SoundFlowerRankEntity> data) {
        priList.clear();
        clearData();
        if (data != null) {
            priList.addAll(data);
        }
        addData(priList);
    }

    public void setFragment(SoundRankingItemFragment fragments) {
        this.fragment = fragments;
    }

    private boolean glideEnable() {
        return fragment != null && fragment.getGlideRequests() != null;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SoundFlowerRankEntity item, int position, boolean isSlideEnable) {
        // The first row gets the first-item background and every other row gets the fixed resource
        // below.
        if (position == 0) {
            holder.getView(R.id.layout_rank).setBackgroundResource(R.drawable.bg_rank_first_item);
        } else {
            holder.getView(R.id.layout_rank).setBackgroundResource(2131099768);
        }
        holder.setVisible(R.id.layout_rank, true);

        // Label text reads "Room number:", followed by the voice id in the next view.
        holder.setText(R.id.tv_room_id, "房间号:");
        holder.setImageResource(R.id.iv_rank_type, R.drawable.x_icon_money);
        holder.setText(R.id.tv_room_id_value, "" + item.getVoiceId());
        holder.setText(R.id.tv_charm, "" + item.getAmount());
        // A uid of 0 means there is no member to open, so the tap does nothing.
        holder.setOnClickListener(R.id.layout_rank, v -> {
            int uid = item.getUid();
            if (uid != 0) {
                PersonInfoActivity.PersonInfoLauncher2.start(fragment.getAppActivity(), 5, uid, false);
            }
        });

        if (item.getMember() != null) {
            holder.setText(R.id.tv_rank_uid, item.getMember().getNickName());
        } else {
            holder.setText(R.id.tv_rank_uid, "");
        }

        AvatarView ivAvatar = (AvatarView) holder.getView(R.id.iv_rank_uid);
        // Without a fragment or its Glide requests, no avatar is applied for this row.
        if(glideEnable()) {
            int avatarSize = this.fragment.getResources().getDimensionPixelSize(R.dimen.avatar_common_size);
            ivAvatar.applyAvatarFrame(this.fragment.getGlideRequests(), item.getMember(), avatarSize);
        }
        holder.setVisible(R.id.iv_rank_img, false);

        // ranks shown here start after the top three
        TextView tv = (ETextView) holder.getView(R.id.tv_num);
        tv.setVisibility(View.VISIBLE);
        // Position 0 shows 4 and position 6 shows 10.
        tv.setText("" + (position + 4));
    }
}
