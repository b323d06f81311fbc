/*
 * Backs the task form in MarketRewardActivity. It binds the views with ButterKnife, keeps the
 * shared Box (content, price, voice file and length) in step with the user's input, and shows the
 * picked photos and the recorded voice clip. Clicks on the upload areas either request runtime
 * permissions or launch the image picker, RecordSoundActivity or MarketRewardEditActivity. The
 * public methods showPhotos, showVoice, setPrice and addLabels put results into the views and the
 * Box. Box.type picks which analytics event is marked: 1 selects the reward events and any other
 * value the sale events.
 */
package com.brisavex.market.proxy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.loveparty.base.DataEvent;
import core.common.util.AudioPlayer;
import com.brisavex.loveparty.ui.mine.RecordSoundActivity;
import com.brisavex.loveparty.view.FamilyTrendV2AudioView;
import com.brisavex.market.R;
import com.brisavex.market.R2;
import com.brisavex.market.adapter.MarketLabelAdapter;
import com.brisavex.market.entity.MarketTipEntity;
import com.brisavex.market.ui.MarketRewardActivity;
import com.brisavex.market.ui.MarketRewardEditActivity;
import com.brisavex.market.view.DeletableNinesImageView;
import com.brisavex.view.richtext.SimpleTextWatcher;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;

import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketRewardProxy {

    private MarketRewardActivity activity;
    private MarketRewardActivity.Box box;
    /**
     * Stays null until showPhotos receives a non-empty list; the caller's list is stored by
     * reference, so the delete listener removes entries from that same list.
     */
    private List<PhotoInfo> photos;//九宫格图片
    /**
     * At most one player exists at a time: playAudio and delAudio release it first, and
     * releaseAudio nulls it, so the resumeAudio callback does nothing after a release.
     */
    private AudioPlayer audioPlayer;

    private MarketLabelAdapter labelAdapter;
    /**
     * Starts empty; new hot words arrive through addLabels.
     */
    private List<String> labels = new ArrayList<>();

    @BindView(R2.id.ed_input)
    EditText mInput;
    @BindView(R2.id.tv_input_range)
    TextView  mInputRange;
    @BindView(R2.id.rc_label)
    RecyclerView mLabelList;//热词列表
    @BindView(R2.id.tv_task_tip)
    TextView  mTaskTip;
    @BindView(R2.id.fl_audio)
    FrameLayout mAudioArea;
    @BindView(R2.id.audio_view)
    FamilyTrendV2AudioView mAudio; //语音
    @BindView(R2.id.iv_audio_close)
    ImageView mAudioDel;
    @BindView(R2.id.ninesImageView)
    DeletableNinesImageView mNinesIamges;
    @BindView(R2.id.ll_upload_pic)
    LinearLayout mUploadPic;
    @BindView(R2.id.ll_upload_voice)
    LinearLayout mUploadVoice;
    @BindView(R2.id.ll_jin_txt)
    TextView mJinTxt;
    @BindView(R2.id.ll_jin_num)
    TextView mJinNum;
    @BindView(R2.id.ll_divide_01)
    View mDivide01;
    @BindView(R2.id.ll_divide_02)
    View mDivide02;//分割线
    @BindView(R2.id.ll_add_reward)
    LinearLayout mReward;

    public MarketRewardProxy(MarketRewardActivity activity, MarketRewardActivity.Box box){
        this.activity = activity;
        this.box = box;
        // Binding has to run before initViews, because initViews uses the @BindView fields;
        // ButterKnife looks them up in the activity's view hierarchy.
        ButterKnife.bind(this ,this.activity);
        initViews();
    }

    @OnClick(R2.id.ll_upload_pic)
    void addPic(){
        // Type 1 marks the reward upload event and any other value the sale event; addVoice uses
        // the same split.
        if (box.type == 1) {
            DataEvent.MARKET_EDIT_REWARD_UPLOAD_PIC.mark();
        } else {
            DataEvent.MARKET_EDIT_SALE_UPLOAD_PIC.mark();
        }
        checkPickPermission();//添加图片
    }

    @OnClick(R2.id.ll_add_reward)
    void addReward(){
        // Passes box.type through, so the price editor opens in the same reward or sale variant.
        MarketRewardEditActivity.start(activity ,box.type);
    }

    @OnClick(R2.id.ll_upload_voice)
    void addVoice(){
        if (box.type == 1) {
            DataEvent.MARKET_EDIT_REWARD_UPLOAD_VOICE.mark();
        } else {
            DataEvent.MARKET_EDIT_SALE_UPLOAD_VOICE.mark();
        }

        // Below API 23 permissions are granted at install time, so recording starts directly. From
        // API 23 on, both record-audio and storage must be granted; if either is missing, only the
        // request with code 1020 is made and this click does not start recording.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int audioPermission = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            int storagePermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if(audioPermission != PackageManager.PERMISSION_GRANTED||storagePermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        1020);
            } else {
                RecordSoundActivity.start(activity ,"录制录音", null);
            }
        } else {
            RecordSoundActivity.start(activity ,"录制录音", null);
        }
    }

    @OnClick(R2.id.iv_audio_close)
    void delAudio(){
        // Playback is released before Box is cleared, so a clip that is playing does not keep
        // running after it is removed.
        releaseAudio();
        box.voiceFile = null;
        box.voiceLenght = 0;
        mAudioArea.setVisibility(View.GONE);
        mUploadVoice.setVisibility(View.VISIBLE);
    }

    private void initNinesListener(){
        mUploadPic.setVisibility(View.VISIBLE);
        mTaskTip.setVisibility(View.VISIBLE);

        mNinesIamges.setListener(new DeletableNinesImageView.OnDeleteListener(){
            @Override
            public void onDelete(String tag){
                // Removes every photo whose path matches the tag; the index steps back after each
                // removal so the next element is still checked.
                if (photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        PhotoInfo photoInfo = photos.get(i);
                        if (photoInfo.getAbsolutePath().equals(tag)) {
                            photos.remove(photoInfo);
                            i--;
                        }
                    }
                }

                // Once the last photo is gone, the grid's add button is cleared and the upload
                // entry and divider that showPhotos hid are shown again.
                if (photos.size() == 0) {
                    mNinesIamges.clearAddButton();
                    mUploadPic.setVisibility(View.VISIBLE);
                    mDivide02.setVisibility(View.VISIBLE);
                }
                // The deleted path is passed to the activity on every delete, whether or not a
                // photo matched.
                if (activity != null) {
                    activity.removePhoto(tag);
                }
            }
            @Override
            public void onAddClick() {
                // The grid's add tile goes through the same permission check as the upload area.
                checkPickPermission();
            }
        });
    }

    private void initViews() {
        // Caps the text at 100 characters.
        initInput(100);
        initLabelList();
        initNinesListener();
    }

    private void checkPickPermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int storagePermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = activity.checkSelfPermission(Manifest.permission.CAMERA);
            // From API 23 on, storage and camera must both be granted; if either is missing, only
            // request 1010 is made. Otherwise, and on older APIs, the album picker opens with
            // numberLimit 0.
            if(storagePermission != PackageManager.PERMISSION_GRANTED||cameraPermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},1010);
            } else {
                pickImage(0);
            }
        } else {
            pickImage(0);
        }
    }

    private void resumeAudio() {
        // Runs when the player reports that it needs a permission; after acquirePermissions3
        // invokes the callback, playback resumes only if a player still exists.
        activity.acquirePermissions3(new PermissionCallback() {
            @Override
            public void run() {
                if (audioPlayer != null) {
                    audioPlayer.play();
                }
            }
        });
    }

    private void releaseAudio(){
        if(audioPlayer != null){
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    private void initLabelList() {
        LinearLayoutManager ll = new LinearLayoutManager(activity);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelAdapter=new MarketLabelAdapter(activity, mLabelList ,labels);
        mLabelList.setLayoutManager(ll);
        mLabelList.setAdapter(labelAdapter);

        // A tapped hot word is appended to the end of the input; the 100-character LengthFilter
        // still applies to appended text, so a label that does not fit is cut short.
        mLabelList.addOnItemTouchListener(new ItemChildClickListener<MarketLabelAdapter>() {
            @Override
            public void onItemChildClick(MarketLabelAdapter adapter, View view, int position) {
               String label = adapter.getItem(position);
               mInput.append(label);
            }
        });
    }

    private void initInput(final int maxLength) {
        mInputRange.setVisibility(View.VISIBLE);
        // The counter shows current length over the maximum, e.g. "0/100" when empty; after typing
        // 12 characters, afterTextChanged sets it to "12/100" and copies the text into
        // box.content.
        mInputRange.setText(String.format("%d/%d", mInput.getText().length(), maxLength));
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mInput.setMaxLines(5);
        mInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                box.content = s.toString();
                mInputRange.setText(String.format("%d/%d", s.length(), maxLength));
            }
        });
    }

    public void pickImage(int numberLimit) {
        activity.acquirePermissions2(new PermissionCallback() {
            @Override
            public void run() {
                // The permission callback can run after the activity has been destroyed, so it
                // returns early in that case.
                if (activity.isDestroyed()) return;
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.pick_image_to_send;
                // Single selection with no crop; the picked image goes to the activity's temp
                // file.
                option.multiSelect = false;
                option.crop = false;
                option.outputPath = activity.tempFile();
                PickImageHelper.pickImageFromAlbum(activity, numberLimit ,option);
            }
        });
    }

    private void playAudio(final String voicePath){
        // The old player is released first, so an empty path stops the current playback and leaves
        // no player behind.
        releaseAudio();

        if (StringUtils.isEmpty(voicePath)) {
            return;
        }

        audioPlayer = new AudioPlayer(voicePath, true);
        // Progress drives the audio view, completion or an error resets the view's playing state,
        // and a permission request goes through resumeAudio.
        audioPlayer.setListener(new AudioPlayer.AudioPlayerListener() {
            @Override
            public void onProgress(int progress) {
                mAudio.setDefaultMode(progress);
            }

            @Override
            public void onNeedPermission() {
                resumeAudio();
            }

            @Override
            public void onComplete() {
                mAudio.stopPlaying();
            }

            @Override
            public void onError() {
                mAudio.stopPlaying();
            }
        });
    }

    //显示照片
    public void showPhotos(List<PhotoInfo> photos) {
        // A null or empty list is ignored, which leaves the previous photos and layout unchanged.
        if (photos != null && photos.size() > 0) {
            this.photos = photos;
            mUploadPic.setVisibility(View.GONE);
            mDivide02.setVisibility(View.GONE);
            mNinesIamges.addPhotos(photos, activity.getGlideRequests());
        }
    }

    //显示语音
    public void showVoice(final String voiceFile ,int voiceLenght) {
        // An empty path leaves both Box and the views unchanged.
        if (!StringUtils.isEmpty(voiceFile)) {
            box.voiceFile = voiceFile;
            box.voiceLenght = voiceLenght;
            mAudioArea.setVisibility(View.VISIBLE);
            mUploadVoice.setVisibility(View.GONE);
            mDivide01.setVisibility(View.GONE);
            //更新时长
            mAudio.setDuration((int) Math.floor(voiceLenght / 1000.0F));

            // Play builds a fresh player for this file each time; stop releases it.
            mAudio.setCallback(new FamilyTrendV2AudioView.PlayCallback() {
                @Override
                public void onPlay() {
                    playAudio(voiceFile);
                }
  
                @Override
                public void onStop() {
                    releaseAudio();
                }
            });
        }
    }

    /**
     * 设置金币/钻石
     **/
    public void setPrice(String price){
        // box.price changes only for non-empty text, and Integer.parseInt throws
        // NumberFormatException on non-numeric input. The label is updated and the placeholder
        // hidden even when the text is empty.
        if (!StringUtils.isEmpty(price)) {
            box.price = Integer.parseInt(price);
        }
        mJinNum.setText(price);
        mJinTxt.setVisibility(View.GONE);
        mJinNum.setVisibility(View.VISIBLE);
    }

    public void addLabels(MarketTipEntity tips){
        // Adds this page's hot words to the horizontal label list.
        if (labelAdapter != null) {
            labelAdapter.addData(tips.getResults());
        }
    }


}
