/*
 * Handles audio playback and saving for the master-card edit screen, working on one Box at a time.
 * Playback goes through MediaManager, and the activity is told to stop its audio state when the
 * clip ends or fails. Saving uploads a local audio path first and writes the returned address back
 * into the Box before submitting. Only a true server result reaches the activity's finish path.
 */
package com.brisavex.loveparty.ui.relation.presenter;

import android.app.Activity;

import com.brisavex.base.components.ImageUploader;
import com.brisavex.base.components.MediaManager;
import com.brisavex.base.components.PlayerCallback;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.loveparty.ui.relation.EditMasterInfoActivity;
import com.brisavex.util.StringUtils;

import app.mentor.api.MentorApi;

/**
 * Plays and saves the master card of EditMasterInfoActivity. A recorded clip (a local path) is
 * uploaded first; the card then goes to the server as "become mentor" for a Box of type 1 and as
 * "update mentor" for type 2. A saved card closes the screen with RESULT_OK.
 */
public class MasterInfoPresenter {

    private final EditMasterInfoActivity activity;

    public MasterInfoPresenter(EditMasterInfoActivity activity) {
        this.activity = activity;
    }

    public void playAudio(EditMasterInfoActivity.Box info) {
        // With no box or an empty address there is nothing to play.
        if (info == null || StringUtils.isEmpty(info.audioUrl)) return;
        MediaManager.INSTANCE.play(info.audioUrl, false, false, new PlayerCallback() {
            @Override
            public void onCompletion() {
                activity.stopAudio();
            }

            @Override
            public void onError(Exception e) {
                activity.stopAudio();
            }
        }, null, true);
    }

    public void release() {
        MediaManager.INSTANCE.stopAll();
    }

    public void save(final EditMasterInfoActivity.Box info) {
        String audio = info.audioUrl;
        if (!StringUtils.isEmpty(audio) && !audio.startsWith("http")) {
            ImageUploader.INSTANCE.uploadFileAuto(audio, new ResultCallback<String>() {
                @Override
                public void onResult(String url) {
                    // An empty upload result stops the save with a toast, so the card is never
                    // sent with an unusable local path.
                    if (StringUtils.isEmpty(url)) {
                        activity.showToast("语音上传失败");
                        return;
                    }
                    // The Box now holds the uploaded address, and submit sends that address.
                    info.audioUrl = url;
                    submit(info);
                }
            }, true);
        } else {
            submit(info);
        }
    }

    private void submit(EditMasterInfoActivity.Box info) {
        // The first argument is true only for type 1, and a null desc is sent as an empty string.
        MentorApi.INSTANCE.submitMentor(info.type == 1, info.audioUrl, info.audioLength,
                info.desc == null ? "" : info.desc, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean ok) {
                        // A null or false result does nothing, and a destroyed activity is left
                        // untouched.
                        if (ok != null && ok && !activity.isDestroyed()) {
                            activity.showToast("保存成功");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                });
    }
}
