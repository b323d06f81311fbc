/*
 * Builds a settings popup with two switches, for sound effect and for background music, and a
 * title taken from ArtistGameManager. The switches start from UserConfig and write every toggle
 * back to it. The music switch also starts or stops playback through GameController. The
 * AlertDialog is fully built in the constructor, so showDialog() can be called at any time
 * afterwards. The close button only dismisses; the info button runs the optional callback first
 * and then dismisses.
 */
package com.brisavex.crazy.artist.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.UserConfig;
import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.R2;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.util.CollectionUtils;

import lib.common.module.game.control.GameController;
import common.base.util.PermissionCallback;

/**
 * 小游戏弹窗-设置
 */
public class CrazyArtistSetDialog {

    @BindView(R2.id.title) TextView mTitle;
    @BindView(R2.id.sound_effect) Switch mSoundEffect;
    @BindView(R2.id.background_music) Switch mBackgroundMusic;

    private AlertDialog dialog;
    private PermissionCallback callback;

    public CrazyArtistSetDialog(Context mContext, PermissionCallback callback) {
        this.callback = callback;
        View view = View.inflate(mContext, R.layout.layout_artist_game_set_dialog, null);
        // Fills the three @BindView fields and wires the two @OnClick handlers, so it must run
        // before any of those fields are read below.
        ButterKnife.bind(this, view);

        mSoundEffect.setChecked(UserConfig.getInstance().isSoundEffectOn());
        mBackgroundMusic.setChecked(UserConfig.getInstance().isBackgroundMusicOn());

        // Listeners are attached only after setChecked, so seeding the switches from UserConfig
        // neither writes the same values back nor starts or stops music.
        mSoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserConfig.getInstance().setSoundEffectOn(isChecked);
            }
        });

        mBackgroundMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserConfig.getInstance().setBackgroundMusicOn(isChecked);
                // Keeps playback in step with the stored flag at once, rather than waiting for the
                // next game start.
                if (isChecked) {
                    GameController.getInstance().startBackgroundMusic();
                } else {
                    GameController.getInstance().stopBackgroundMusic();
                }
            }
        });

        mTitle.setText(ArtistGameManager.getInstance().getTitle());

        dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();

        Window window = dialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is drawn and no default dialog frame shows around it.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public void showDialog() {
        // Shows nothing when the context fails the validity check, so a call made after its
        // activity has gone is silently ignored.
        if (dialog != null && CollectionUtils.ActivityChecker.isContextValid(dialog.getContext())) {
            dialog.show();
        }
    }

    @OnClick(R2.id.close)
    void onCloseClick() {
        dialog.dismiss();
    }

    @OnClick(R2.id.play_info)
    void onInfoClick() {
        // The callback is optional; a null one still lets the dialog close.
        if (callback != null) {
            callback.run();
        }
        dialog.dismiss();
    }
}
