/*
 * Hosts the action bar under a family post editor: location, picture, mention, hide and send
 * buttons, a character-limit label and an inflated audio recording panel. Taps go through one
 * onClick switch to an InputListener, and recorded audio files are passed to the same listener.
 * setInputListeners must be called before use, because the audio toggle asks the given activity
 * for the record-audio permission and setAudioInputVisible does nothing until that activity is
 * set. Visibility setters let the host choose which buttons appear.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.view.audioinput.AudioInputView;
import com.brisavex.base.model.entity.trend.PersonTrend;
import com.brisavex.util.CollectionUtils;

import lib.common.util.ToastUtils;

import java.io.File;
import java.util.List;

public class FamilyTrendInputView extends LinearLayout implements View.OnClickListener {

    private FrameLayout locationLayout;
    private ImageView locationIcon;
    private FrameLayout audioLayout;
    private ImageView audioIcon;
    private ImageView picIcon;
    private FrameLayout picLayout;
    private FrameLayout atLayout;
    private FrameLayout hideLayout;
    private final ImageView hideIcon;
    private TextView sendView;
    private final TextView limitView;
    private AudioInputView audioInput;
    private LinearLayout actionLayout;

    private BaseActivity permissionChecker;
    private InputListener listener;
    /**
     * A non-empty list blocks the audio toggle, so audio and pictures can't both be attached.
     */
    private List<PersonTrend.Attach> attachments;

    /**
     * Records whether the audio panel was last opened through the audio button. It flips only
     * after permission is granted.
     */
    private boolean audioSelected = false;

    /**
     * Both colors are looked up at construction and reused by updateLimitText for the over-limit
     * and normal states.
     */
    private int errorColor = getResources().getColor(R.color.error);
    private int normalColor = getResources().getColor(R.color.guji_333);


    public FamilyTrendInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_family_trend_input, this);
        actionLayout = findViewById(R.id.layout_actions);
        locationLayout = findViewById(R.id.layout_location);
        locationIcon = findViewById(R.id.iv_location);
        audioLayout = findViewById(R.id.layout_audio);
        audioIcon = findViewById(R.id.iv_audio);
        picIcon = findViewById(R.id.iv_pic);
        picLayout = findViewById(R.id.layout_pic);
        atLayout = findViewById(R.id.layout_at);
        hideLayout = findViewById(R.id.layout_hide);
        sendView = findViewById(R.id.btn_send);
        audioInput = findViewById(R.id.view_audio_input);
        hideIcon = findViewById(R.id.iv_hide);
        limitView = findViewById(R.id.tv_input_limit);
        locationLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        atLayout.setOnClickListener(this);
        hideLayout.setOnClickListener(this);
        sendView.setOnClickListener(this);
        // A recording is dropped if no listener has been set yet.
        audioInput.setCallback(new AudioInputView.AudioInputCallback() {
            @Override
            public void onRecordResult(File file, int duration) {
                if (listener != null)
                    listener.onAudioRecorded(file, duration);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_location:
                if(listener != null)
                    listener.onLocation();
                break;
            case R.id.layout_pic:
                // Picture, send and mention taps close the audio panel first, so only one input
                // surface is open at a time.
                setAudioInputVisible(false, 0);
                if(listener != null)
                    listener.onPic();
                break;
            case R.id.layout_hide:
                // Both this toggle and the audio toggle report through onShow/onHide with mode 0,
                // so a listener receives the same calls from either source.
                if (hideIcon.isSelected()) {
                    if (listener != null)
                        listener.onHide(0);
                } else {
                    if (listener != null)
                        listener.onShow(0);
                }
                break;
            case R.id.btn_send:
                setAudioInputVisible(false, 0);
                if(listener != null)
                    listener.onSend();
                break;
            case R.id.layout_audio:
                toggleAudio();
                break;
            case R.id.layout_at:
                setAudioInputVisible(false, 0);
                if(listener != null)
                    listener.onAt();
                break;
        }
    }

    public void setAudioShow(boolean show){
        audioIcon.setSelected(show);
    }

    public void setLocationSelected(boolean selected){
        locationIcon.setSelected(selected);
    }

    public void setPicShow(boolean show){
        picIcon.setSelected(show);
    }

    public void setShowAction(boolean show){
        actionLayout.setVisibility(show? View.VISIBLE : View.GONE);
    }

    public void setShowAt(boolean show){
        atLayout.setVisibility(show? View.VISIBLE : View.GONE);
    }

    public void setShowAudio(boolean show){
        audioLayout.setVisibility(show? View.VISIBLE : View.GONE);
    }

    /**
     * The flag sets only the selected state. The layout is made visible regardless of show.
     */
    public void setShowHide(boolean show){
        hideLayout.setSelected(show);
        hideLayout.setVisibility(View.VISIBLE);
    }

    public void setShowLimit(boolean show){
        limitView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowLocation(boolean show){
        locationLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowPic(boolean show){
        picLayout.setVisibility(show? View.VISIBLE : View.GONE);
    }

    public void setShowSend(boolean show){
        sendView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    private void toggleAudio(){
        // If any attachment is present, it shows a toast saying that audio and pictures can't both
        // be chosen, and returns without asking for permission.
        if (attachments != null && attachments.size() > 0) {
            ToastUtils.show("语音和图片只能选择一种~");
            return;
        }
        // The flip and the panel change happen inside the callback, so a denied permission (false)
        // leaves audioSelected and the panel as they were.
        permissionChecker.requestRecordAudioPermission(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean response) {
                if (response) {
                    audioSelected = !audioSelected;
                    setAudioInputVisible(audioSelected, 0);
                    if (listener != null) {
                        // This branch reads audioSelected after the flip made above, which only
                        // happens once permission has been granted.
                        if (audioSelected) {
                            listener.onShow(0);
                        } else {
                            listener.onHide(0);
                        }
                    }
                }
            }
        });
    }

    public void setInputListeners(BaseActivity activity, InputListener listener){
        permissionChecker = activity;
        this.listener = listener;
    }

    /**
     * Returns true when the panel was showing and a hide has been requested, so the caller can
     * treat the event as handled. The visibility change itself is posted rather than applied at
     * once.
     */
    public boolean dismissAudioInput(){
        if (audioInput.getVisibility() == VISIBLE){
            setAudioInputVisible(false, 0);
            return true;
        }
        return false;
    }

    public boolean isAudioInputShown(){
        return audioInput.getVisibility() == VISIBLE;
    }

    /**
     * Type 0 uses a 30-character limit and any other type uses 10000. For example, a 30-character
     * text with type 0 shows (30/30) in the error color, while 29 characters show (29/30) in the
     * normal color. The label is made visible in both cases.
     */
    public void updateLimitText(String text, int type){
        if (type == 0){
            limitView.setText(String.format("(%d/30)", text.length()));
            limitView.setTextColor(text.length() >= 30 ? errorColor : normalColor);
        } else {
            limitView.setText(String.format("(%d/10000)", text.length()));
            limitView.setTextColor(text.length() >= 10000 ? errorColor : normalColor);
        }
        limitView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until setInputListeners has supplied the activity. Otherwise the visibility
     * change runs through CollectionUtils.ActivityChecker.post with the given type instead of
     * being applied directly.
     */
    public void setAudioInputVisible(final boolean visible, int type){
        if (permissionChecker == null)
            return;
        CollectionUtils.ActivityChecker.post(type, new Runnable() {
            @Override
            public void run() {
                audioInput.setVisibility(visible? VISIBLE : GONE);
            }
        });
    }

    /**
     * Holds callbacks for each button and for a finished recording. Every call made from this
     * class passes 0 for mode.
     */
    public interface InputListener{
        void onAt();
        void onAudioRecorded(File file, int duration);
        void onHide(int mode);
        void onLocation();
        void onPic();
        void onSend();
        void onShow(int mode);
    }
}
