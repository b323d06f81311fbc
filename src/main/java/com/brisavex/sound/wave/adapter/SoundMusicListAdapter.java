/*
 * Binds music entries to list rows and sets each entry's button state from the shared
 * MusicPlayerManager. The state is 1 when the name is among the local music names, 3 otherwise,
 * and 2 when the entry is the current track with play state 1. The type from setDialogs picks the
 * row style: type 1 shows a choose button highlighted by setCurrentChoice, and other types show
 * play or stop art with a progress ring.
 */
package com.brisavex.sound.wave.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.brisavex.base.model.SoundMusicListEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.sound.wave.dialog.SoundMusicListDialog;
import com.brisavex.sound.wave.view.CircleBar;

import common.core.sound.music.player.MusicPlayerManager;

import java.util.List;

public class SoundMusicListAdapter extends BaseRecyclerAdapter2<SoundMusicListEntity, BaseViewHolder> {
    private SoundMusicListDialog dialog;
    /**
     * Index of the chosen row; -1 highlights none.
     */
    private int position = -1;
    private int type;

    public SoundMusicListAdapter(RecyclerView view, List<SoundMusicListEntity> data) {
        super(view, R.layout.sound_local_music_list_item, data);
    }

    public void setCurrentChoice(int pos) {
        this.position = pos;
    }

    public void setDialogs(SoundMusicListDialog dia, int type) {
        this.dialog = dia;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, SoundMusicListEntity item, int position, boolean isSlideEnable) {
        CircleBar progressBar = (CircleBar) holder.getView(R.id.progress_music);
        ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play_local_music);

        List<String> localMusicNames = MusicPlayerManager.getInstance().getLocalMusicNames();
        progressBar.setMax(100);

        // Only type 1 rows report taps on the choice view, while every type reports taps on the
        // play-state view.
        if (type == 1) {
            holder.addOnClickListener(R.id.tv_music_choice);
        }
        holder.addOnClickListener(R.id.mPlayState);
        holder.setText(R.id.tv_music_name, item.getName());
        holder.setText(R.id.tv_music_si, item.getSinger());
        holder.setText(R.id.tv_music_size, item.getSize() + "MB");
        holder.setVisible(R.id.tv_music_time, false);

        if (type == 1) {
            ivPlay.setBackgroundResource(R.drawable.sound_dialog_music_signup_btn);

            // position is the row being bound, and this.position is the chosen row.
            if (position == this.position) {
                ivPlay.setBackgroundResource(R.drawable.sound_dialog_music_signup_select_btn);
            }

            if (localMusicNames != null && localMusicNames.contains(item.getName())) {
                item.setBtnState(1);
            } else {
                item.setBtnState(3);
            }

        } else {
            // Clears the foreground image so that only background art shows, though the
            // current-track check below may set it again.
            ivPlay.setImageDrawable(null);
            if (localMusicNames != null && localMusicNames.contains(item.getName())) {
                ivPlay.setBackgroundResource(R.drawable.selector_music_stop);
                holder.setVisible(R.id.progress_music, false);
                item.setBtnState(1);
            } else {
                ivPlay.setBackgroundResource(R.drawable.selector_music_play);
                holder.setVisible(R.id.progress_music, true);
                progressBar.setProgress(item.getProgress());
                item.setBtnState(3);
            }
        }

        // Matching is by name, so entries that share a name all count as the current track.
        if (MusicPlayerManager.getInstance().getCurrentMusicName().equals(item.getName()) ) {
            if (MusicPlayerManager.getInstance().getPlayState() == 1) {
                // Only types 2 and 3 swap in the stop icon. Type 1 keeps its button art but still
                // records state 2.
                if (type == 2 ||type == 3) {
                    holder.setImageResource(R.id.iv_play_local_music, R.drawable.icon_music_stop);
                }
                item.setBtnState(2);
            }
        }
    }
}
