/*
 * Binds room search results to rows showing title and voice id. A centre-cropped background is
 * loaded from the room author's photo through the activity's Glide requests.
 */
package com.brisavex.sound.wave.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import app.image.glide.ImageRequest;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.sound.wave.ui.SoundRoomSearchActivity;

import java.util.List;

public class SoundSearchListAdapter extends BaseRecyclerAdapter2<SoundWaveRoomEntity, BaseViewHolder> {


    SoundRoomSearchActivity activity;

    public SoundSearchListAdapter(RecyclerView view, List<SoundWaveRoomEntity> data, SoundRoomSearchActivity activities) {
        super(view, R.layout.sound_room_search_list_item, data);
        this.activity = activities;
    }

    private boolean glideEnable() {
        return activity != null && activity.getGlideRequests() != null;
    }

    @Override
    protected void convert(BaseViewHolder holder, SoundWaveRoomEntity item, final int position, boolean isSlideEnable) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_id, Long.toString(item.getVoiceId()));
        ImageView imageViewBg = (ImageView) holder.getView(R.id.iv_bg);
        // Skips the image when the activity or its Glide requests are missing.
        if (glideEnable()) {
            // Expects every room to have a non-null author here.
            ImageRequest<Drawable> request = activity.getGlideRequests().load(item.getAuthor().getPhoto());
            request.centerCrop();
            request.into(imageViewBg);
        }
        // Taps anywhere on the row are reported to the adapter's child click listener.
        holder.addOnClickListener(R.id.layout_root_item);
    }
}
