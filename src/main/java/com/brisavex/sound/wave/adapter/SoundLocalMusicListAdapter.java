/*
 * Binds local music entries to rows showing name, singer, formatted duration, size and an upload
 * progress ring out of 100. The activity and upload list are kept from construction.
 */
package com.brisavex.sound.wave.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import com.brisavex.base.model.SoundMusicListEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.sound.wave.view.CircleBar;

import java.util.List;

public class SoundLocalMusicListAdapter extends BaseRecyclerAdapter2<SoundMusicListEntity, BaseViewHolder> {

    BaseActivity activity;

    List<String> uploadList;

    public SoundLocalMusicListAdapter(RecyclerView recyclerView, List<SoundMusicListEntity> data, BaseActivity activities, List<String> list) {
        super(recyclerView, R.layout.sound_local_music_list_item, data);
        this.activity = activities;
        this.uploadList = list;
    }

    private boolean glideEnable() {
        return activity != null && activity.getGlideRequests() != null;
    }

    /**
     * Turns milliseconds into minutes:seconds with two-digit seconds. For example, 65000 becomes
     * 65 s and gives 1:05, and 600000 gives 10:00. Minutes never roll into hours, and any
     * remainder under a second is dropped.
     */
    public static String formatTime(int mms) {
        mms /= 1000;
        int seconds = mms % 60;
        if (seconds < 10) {
            return mms / 60 + ":0" + seconds;
        }
        return mms / 60 + ":" + seconds;
    }

    @Override
    protected void convert(BaseViewHolder holder, SoundMusicListEntity item, final int position, boolean isSlideEnable) {
        holder.setVisible(R.id.progress_music, true);
        holder.setText(R.id.tv_music_name, item.getMusicName());
        holder.setText(R.id.tv_music_si, item.getMusicSinger());
        holder.setText(R.id.tv_music_time, formatTime(item.getMusicDuration()));
        holder.setText(R.id.tv_music_size, item.getMusicSi());
        // This view is visible only while the entry is not uploaded.
        holder.setVisible(2131298865, !item.isUpload());
        CircleBar progressBar = (CircleBar) holder.getView(R.id.progress_music);
        progressBar.setMax(100);
        progressBar.setProgress(item.getUpProgress());
        // Taps on this child view go to the adapter's child click listener.
        holder.addOnClickListener(2131298869);
    }
}
