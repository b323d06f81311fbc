/*
 * Custom layout that shows one role's recorded line: an add prompt when no audio exists, a wave
 * that plays the audio, and a length label. setData supplies the host activity, ids and line list
 * and picks the first line's audio. Tapping the frame or the add button passes a
 * PermissionCallback for RECORD_AUDIO to the host, starting the chain PermissionCallback,
 * AudioEditCallback, AttachSaveCallback, UpdateResponseCallback, which reads partyId, roleId,
 * attaches and audioPath from these package-private fields and ends by calling updateVoiceState.
 * playAudio and releasePlayer keep at most one player alive in this view.
 */
package com.brisavex.party.view;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.base.AudioPlayer2;
import com.brisavex.party.model.entity.RoleAttache;
import com.brisavex.view.voice.VoiceLineView;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.List;

/**
 * 角色剧本对应的音频 预览界面
 */
public class PartyRoleLines extends RelativeLayout {

    @BindView(R.id.line_title) LinearLayout mLineTitle; // 对应的剧本标题
    @BindView(R.id.add_voice) TextView mAddVoice; // 添加音频按钮
    @BindView(R.id.has_voice) LinearLayout mHasVoice;
    @BindView(R.id.voice_line) VoiceLineView mVoiceLine; // 音波
    @BindView(R.id.audio_root) LinearLayout mAudioRoot;
    @BindView(R.id.tv_voice_length) TextView mVoiceLength;
    @BindView(R.id.add_role_voice) TextView mAddRoleVoice; // 右下角添加音频按钮

    private Drawable voiceBackground; // 可编辑时的背景
    private Drawable idleBackground; // 只读显示时的背景

    private AudioPlayer2 player; // 播放器

    /**
     * Audio played by the wave; set by updateVoiceState, showSavedVoice and the record callback.
     */
    String audioPath;

    // 当前旁白的使用模式
    private int mode;

    /**
     * Set only by setData; until then record clicks are ignored.
     */
    private BaseActivity activityHost;

    List<RoleAttache> attaches; // 编辑音频使用的数据
    long partyId;
    long roleId;

    public PartyRoleLines(Context context, AttributeSet attrs) {
        super(context, attrs);

        voiceBackground = context.getResources().getDrawable(R.drawable.bg_oval_voice);
        idleBackground = context.getResources().getDrawable(R.color.color_a3976bf9);

        LayoutInflater.from(context).inflate(R.layout.view_party_line, this);

        ButterKnife.bind(this);
    }

    /**
     * 点击录音按钮时 检查录音权限后显示对应角色的编辑弹框
     */
    @OnClick(R.id.add_role_voice) void addRoleVoice() {
        // Returns early when setData has not been called, since there is no activity to ask for
        // the permission.
        if (activityHost == null) return;
        activityHost.requestPermissionsFor(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionCallback(this));
    }

    /**
     * 点击当前音频框时 显示对应角色的编辑弹框
     */
    @OnClick(R.id.audio_root) void addVoice() {
        addRoleVoice();
    }

    /**
     * 点击当前角色的音波 播放音频
     */
    @OnClick(R.id.voice_line) void playVoice() {
        playAudio(audioPath);
    }

    /**
     * 按分贝数值显示音波 最大为80
     */
    public void setVoiceDb(int db) {
        // Example: 95 becomes 80, and 30 stays 30.
        if (mVoiceLine != null && db > 80) {
            db = 80;
        }
        mVoiceLine.setVolume(db);
    }

    /**
     * 设置当前页面的音频展示状态
     */
    final void updateVoiceState(final String voice) {
        // 根据传入的音频数据 是否隐藏对应按钮
        mLineTitle.setVisibility(mode == 1 ? VISIBLE : GONE);
        // The add prompt shows only in mode 1 with no audio; the has-voice group shows whenever
        // audio exists, in any mode.
        mAddVoice.setVisibility(mode == 1 && StringUtils.isEmpty(voice) ? VISIBLE : GONE);
        mHasVoice.setVisibility(!StringUtils.isEmpty(voice) ? VISIBLE : GONE);
        // An empty voice leaves audioPath as it was, so the wave can still play a path set
        // earlier.
        if (!StringUtils.isEmpty(voice)) {
            audioPath = voice;
            mVoiceLine.setVolume(0);
            mAddRoleVoice.setVisibility(VISIBLE);
        } else {
            mAddRoleVoice.setVisibility(GONE);
        }
    }

    /**
     * 设置界面配置 包含数据 模式和背景色
     */
    public void setData(BaseActivity activity, long partyId, long roleId, List<RoleAttache> attaches, int mode) {
        this.activityHost = activity;
        this.partyId = partyId;
        this.roleId = roleId;
        this.attaches = attaches;
        this.mode = mode;

        mAudioRoot.setBackground(voiceBackground);
        mAudioRoot.setClickable(true);
        mAddRoleVoice.setClickable(true);

        // Only the first line's attach counts as the role's audio.
        final String voice = hasAttachFile(attaches) ? attaches.get(0).getAttach() : null;

        // 根据传入的音频数据 是否隐藏对应按钮
        updateVoiceState(voice);
    }

    /**
     * 停止音波动画并释放当前的播放器
     */
    public void releasePlayer() {
        mVoiceLine.stopWave();
        // The null check lets this run before any playback and more than once.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 显示为不可编辑、不可播放的状态
     */
    public void showDisabledState() {
        mVoiceLength.setVisibility(GONE); // 隐藏音频时长
        mLineTitle.setVisibility(GONE); // 隐藏音频文案
        mAddVoice.setVisibility(GONE); // 隐藏添加音频按钮
        mAddVoice.setClickable(false); // 设为不可添加文件
        mHasVoice.setVisibility(VISIBLE); // 显示有音频按钮
        // Shows a running wave at volume 50 but removes the click targets, so nothing can be
        // played, recorded or edited.
        mVoiceLine.setClickable(false); // 设为不可播放
        mVoiceLine.setVolume(50); // 指定播放动画
        mVoiceLine.startWave(); // 播放音波动画
        mAudioRoot.setBackground(idleBackground);
        mAudioRoot.setClickable(false); // 设为不可编辑
        mAddRoleVoice.setClickable(false); // 设为不可添加文件
    }

    /**
     * 显示已保存的角色旁白
     */
    public void showSavedVoice(String audio, String length, int mode) {
        // Leaves click states untouched, so the wave stays clickable and playVoice plays the given
        // audio.
        this.mode = mode;
        this.audioPath = audio;
        // 显示当前旁白对应的音频
        mLineTitle.setVisibility(GONE); // 隐藏音频文案
        mAddVoice.setVisibility(GONE); // 隐藏添加音频按钮
        mAddVoice.setClickable(false); // 设为不可添加文件
        mHasVoice.setVisibility(VISIBLE); // 显示有音频按钮
        mVoiceLength.setText(length); // 音频时长
        mVoiceLine.setVolume(0); // 指定播放动画
        mVoiceLine.startWave(); // 播放音波动画
        mAudioRoot.setBackground(idleBackground);
    }


    /**
     * 播放音频
     */
    public void playAudio(String audioUrl) {
        if (StringUtils.isEmpty(audioUrl)) {
            ToastUtils.show("没有可播放音频文件");
            return;
        }

        // Stops any earlier player first, so this view never runs two players at once.
        releasePlayer();
        AudioPlayer2.PlayerBuilder builder = new AudioPlayer2.PlayerBuilder();
        builder.setStreamType(AudioManager.STREAM_MUSIC);
        builder.setLeftVolume(1.0f);
        builder.setRightVolume(1.0f);
        builder.setAutoStart(true);
        builder.setDataSource(audioUrl);
        player = builder.build();
        // The wave animates only while playback runs: it starts on onStart and stops on completion
        // or error.
        player.setListener(new AudioPlayer2.PlayerListener() {
            @Override public void onStart() {
                mVoiceLine.setVolume(80); // 指定播放动画
                mVoiceLine.startWave(); // 播放音波动画
            }

            @Override public void onComplete() {
                mVoiceLine.stopWave(); // 停止音波动画
            }

            @Override public void onError() {
                mVoiceLine.stopWave(); // 停止音波动画
            }
        });
    }

    /**
     * 判定是否有音频文件
     */
    private boolean hasAttachFile(List<RoleAttache> attaches) {
        // Example: a null or empty list gives false, and so does a list whose first item has an
        // empty attach.
        return !(attaches == null || attaches.size() == 0) && !StringUtils.isEmpty(attaches.get(0)
                .getAttach());
    }
}
