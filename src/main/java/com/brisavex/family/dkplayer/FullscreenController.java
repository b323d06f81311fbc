/*
 * Video controller skin that supplies its own layout and routes clicks on the player's buttons.
 * The mode chosen at construction decides what the fullscreen button does: mode 1 opens
 * FullscreenVideoActivity for the PersonTrend stored by setFamilyTrendEntity, and any other mode
 * toggles fullscreen in place. The play, thumbnail and iv_replay buttons stop the shared
 * AudioPlayer before acting on mMediaPlayer.
 */
package com.brisavex.family.dkplayer;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dueeeke.videocontroller.StandardVideoController;
import com.brisavex.library.ResourceHelper;
import com.brisavex.user.model.entity.PersonTrend;
import com.brisavex.user.trend.FullscreenVideoActivity;

import core.common.util.AudioPlayer;

public class FullscreenController extends StandardVideoController
{
    private PersonTrend familyTrendEntity;
    /**
     * Stays 0 unless the two-argument constructor is used; only 1 and 2 change behaviour.
     */
    private int mode=0;


    public FullscreenController(@NonNull Context context)
    {
        super(context);
    }

    public void setFamilyTrendEntity(PersonTrend entity){
        // Read only when the fullscreen button is clicked in mode 1; if this was never called,
        // null is passed to the launcher.
        familyTrendEntity = entity;
    }

    public FullscreenController(@NonNull Context context, int mode)
    {
        super(context);
        // Assigned after super(context) returns, so mode is still 0 while the superclass
        // constructor runs.
        this.mode = mode;
        if(mode ==2){
            c_3.setVisibility(INVISIBLE);
            c_3.setPadding(0,0,0,0);

            // The cast needs d's layout params to be MarginLayoutParams or it throws
            // ClassCastException; 50 dp is converted to pixels before the params are set back.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) d.getLayoutParams();
            lp.bottomMargin = ResourceHelper.getInstance().dpToPx(50.0F);
            d.setLayoutParams(lp);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.family_dkplayer_standard_skin;
    }

    public FullscreenController(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FullscreenController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Ids not listed are ignored. The thumb and center_start branch stops audio and then toggles
     * pause or resume; iv_replay stops audio before replaying, while btn_replay replays without
     * stopping it.
     */
    @Override
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.fullscreen){
            if(mode ==1){
                FullscreenVideoActivity.launcher.start(getContext(), familyTrendEntity);
            }else{
                doStartStopFullScreen();
            }
        }else if (id == R.id.stop_fullscreen)
        {
            doStartStopFullScreen();
        }
        else if (id == R.id.thumb || id == R.id.center_start)
        {
            //停止音频播放
            AudioPlayer.AudioPlayerHolder.stop();
            // 开始或暂停播放
            doPauseResume();
        } else if (id == R.id.iv_replay) {
            //停止音频播放
            AudioPlayer.AudioPlayerHolder.stop();
            mMediaPlayer.replay(true);
        } else if (id == R.id.btn_replay) {
            mMediaPlayer.replay(true);
        }else if (id == R.id.back)
        {
            d();
        }


    }


}
