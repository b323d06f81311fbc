/*
 * Shows one market task of type 1 or type 2 in a detail screen that is opened for a result, either
 * from a task object and its list index or from a task id alone. A passed task is bound to the
 * views at once. With an id, MarketShowPresenter is asked to load the task, and onTaskUpdated
 * binds it the same way. The task field is the state shared by every click handler, the share
 * dialog and audio playback. The public methods contactAuthor, closeWithResult, deleteCurrentTask
 * and showErrorLayout are not called from this class's own code. contactAuthor and closeWithResult
 * dismiss the loading dialog that the accept and delete confirmations show before they call the
 * presenter.
 */
package com.brisavex.market.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.library.ResourceHelper;
import core.common.util.AudioPlayer;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.base.activity.PhotoPreviewActivity;
import com.brisavex.loveparty.view.FamilyTrendV2AudioView;
import com.brisavex.market.R;
import com.brisavex.market.R2;
import com.brisavex.market.dialog.MarketShareDialog;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.view.DeletableNinesImageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.brisavex.nim.message.attachment.MarketShareAttachment;
import com.brisavex.user.PersonInfoActivity;
import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.nim.FriendChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.brisavex.base.dialog.ConfirmDialog;
import com.brisavex.base.dialog.LoadingDialog;
import app.core.mvp.presenter.MarketShowPresenter;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.util.StringUtils;

import java.util.List;

public class MarketShowActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolBar;

    @BindView(R2.id.detail_title)
    TextView mTitle;

    @BindView(R2.id.detail_hot)
    ImageView mHot;

    @BindView(R2.id.detail_avatar)
    CircleImageView mAvatar;

    @BindView(R2.id.detail_nickname)
    TextView mNickName;

    @BindView(R2.id.detail_sex)
    ImageView mSex;

    @BindView(R2.id.detail_reward_name)
    TextView mRewardName;

    @BindView(R2.id.detail_reward_jinbi)
    TextView mRewardJinbi;

    @BindView(R2.id.detail_jinbi_icon)
    ImageView mJinbiIcon;

    @BindView(R2.id.detail_content)
    TextView mContent;

    @BindView(R2.id.detail_audio)
    FamilyTrendV2AudioView mAudio;

    @BindView(R2.id.detail_nine_images)
    DeletableNinesImageView mNineImages;

    @BindView(R2.id.action_num)
    TextView mActionNum;

    @BindView(R2.id.action_btn)
    TextView mActionBtn;

    @BindView(R2.id.viewflipper)
    ViewFlipper mViewFlipper;

    private MarketShowPresenter presenter;

    /**
     * Set only from the "longValue" extra, where 0 means no id was passed; a nonzero value takes
     * precedence over a passed task in loadData.
     */
    private long taskId;
    /**
     * The task on screen, replaced by onTaskUpdated and deleteTask; it stays null until a task is
     * passed or loaded, and every click handler reads it.
     */
    private MarketEntity.RewardTask task;
    /**
     * Position of the task in the caller's list, -1 when absent; it is echoed back through the
     * delete result.
     */
    private int taskIndex;
    /**
     * Set in loadData and onTaskUpdated; when the screen is opened by id it stays 0 until the
     * loaded task arrives.
     */
    private int taskType; //1赏金 2出售

    /**
     * Created on the first share request and reused afterwards.
     */
    private MarketShareDialog shareDialog;

    /**
     * At most one player exists at a time; stopAudio stops it and clears this field.
     */
    private AudioPlayer audioPlayer;

    /**
     * Both colors are resolved once in onCreate; bindTask uses rewardColor for type 1 and
     * saleColor for every other type.
     */
    private int rewardColor;

    private int saleColor;


    /**
     * Both launchers use request code 200, and a deletion answers with result code 2061 from
     * closeWithResult. onCreate reads the task back with getSerializableExtra, so RewardTask must
     * travel as a Serializable.
     */
    public static void startForResult(Activity activity, MarketEntity.RewardTask task, int index) {
        Intent intent = new Intent(activity, MarketShowActivity.class);
        intent.putExtra("objValue", task);
        intent.putExtra("intValue", index);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Opens the screen with only an id, so taskIndex falls back to -1.
     */
    public static void startByTaskIdForResult(Activity activity, long taskId) {
        Intent intent = new Intent(activity, MarketShowActivity.class);
        intent.putExtra("longValue", taskId);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_show);
        ButterKnife.bind(this);
        setBlack21222cStatusBar();
        attachViewFlipper(mViewFlipper);

        rewardColor = ResourceHelper.getInstance().getColor(R.color.blue_49B0BB);
        saleColor = ResourceHelper.getInstance().getColor(R.color.red_FF5560);

        // Missing extras fall back to null, -1 and 0, and the guard below uses these defaults to
        // tell which launcher was used.
        task = (MarketEntity.RewardTask) getIntent().getSerializableExtra("objValue");
        taskIndex = getIntent().getIntExtra("intValue", -1);
        taskId = getIntent().getLongExtra("longValue", 0L);

        // With neither a task nor an id, no presenter is created and nothing is bound, so handlers
        // that check task or presenter do nothing.
        if (task == null && taskId == 0L) {
            return;
        }
        presenter = new MarketShowPresenter(this);
        loadData();
    }

    /**
     * Example: startByTaskIdForResult with id 42 leaves taskId at 42, so the presenter fetches the
     * task and the toolbar and views wait for onTaskUpdated. startForResult leaves taskId at 0, so
     * the passed task is bound at once.
     */
    private void loadData() {
        if (taskId != 0L) {
            presenter.loadTask(taskId);
        } else if (task != null) {
            taskType = task.getTaskType();
            if (taskType == 1) {
                DataEvent.MARKET_CLICK_REWARD_DETAIL.mark();
            } else if (taskType == 2) {
                DataEvent.MARKET_CLICK_SALE_DETAIL.mark();
            }
            setupToolbar();
            bindTask();
        } else {
            switchLayout(2);
        }
    }

    /**
     * Fills every view from the task field and ends by flipping to index 1. It runs again on each
     * onTaskUpdated, so the audio callback and the image listener are set afresh each time.
     */
    private void bindTask() {
        if (task == null) {
            return;
        }
        mTitle.setText(task.getTaskType() == 1 ? "悬赏" : "出售");
        mTitle.setTextColor(task.getTaskType() == 1 ? rewardColor : saleColor);

        mHot.setVisibility(task.getHotFlag() == 1 ? View.VISIBLE : View.GONE);

        // The avatar and nickname are set only when present; otherwise those views keep what they
        // already showed.
        if (task.getAuthor() != null && !StringUtils.isEmpty(task.getAuthor().getPhoto())) {
            ImageRequest<Drawable> builder = getGlideRequests().load(task.getAuthor().getPhoto());
            builder.placeholder(R.mipmap.mm_login_usericon_default);
            builder.override(150);
            builder.into(mAvatar);
        }

        if (task.getAuthor() != null && !StringUtils.isEmpty(task.getAuthor().getNickName())) {
            mNickName.setText(task.getAuthor().getNickName());
        }

        // The selected state carries isMale, and it is left unchanged when there is no author.
        mSex.setBackgroundResource(R.drawable.mm_male_ic);
        if (task.getAuthor() != null) {
            mSex.setSelected(task.getAuthor().isMale());
        }

        mRewardName.setText(task.getTaskType() == 1 ? "赏金: " : "售价: ");
        mRewardName.setTextColor(task.getTaskType() == 1 ? rewardColor : saleColor);
        mRewardJinbi.setText(String.valueOf(task.getPrice()));

        mJinbiIcon.setBackgroundResource(R.drawable.icon_item_money_t);
        mContent.setText(task.getContent());

        // Audio is shown only with a positive length and a non-empty file; a length of 7.9 is
        // displayed as 7.
        if (task.getVoiceLength() > 0 && !StringUtils.isEmpty(task.getVoiceFile())) {
            mAudio.setDuration((int) Math.floor(task.getVoiceLength())); // 向下取整
            // The callback reads the task field when tapped, so after onTaskUpdated it plays the
            // new task's file.
            mAudio.setCallback(new FamilyTrendV2AudioView.PlayCallback() {
                @Override
                public void onPlay() {
                    playAudio(task.getVoiceFile());
                }

                @Override
                public void onStop() {
                    stopAudio();
                }
            });
            mAudio.setVisibility(View.VISIBLE);
        } else {
            mAudio.setVisibility(View.GONE);
        }

        // The grid is filled only for a non-empty attachment list. Tapping an image opens the
        // preview at that index over the whole attachments array.
        if (task.getAttaches() != null && task.getAttaches().size() > 0) {
            List<MarketEntity.RewardTask.AttachEntity> attachEntities = task.getAttaches();
            mNineImages.showAttachments(attachEntities, getGlideRequests());
            mNineImages.setListener2(new DeletableNinesImageView.OnImageClickListener() {
                @Override
                public void onImageClick(int idx, String[] attachments) {
                    PhotoPreviewActivity.Companion.launch(MarketShowActivity.this, attachments, idx);
                }
            });
        }

        // Both labels format the same amount; an amount of 3 fills either one with 3. Type 1 picks
        // bugMsg, and any other type picks rewardMsg.
        String bugMsg = String.format("（领取：%s人）", task.getAmount());
        String rewardMsg = String.format("（购买：%s人）", task.getAmount());
        mActionNum.setText(task.getTaskType() == 1 ? bugMsg : rewardMsg);

        // A task that is not the user's own, of type 1 or 2, gets the contact label, and the two
        // differ only in selected state. The user's own task gets the orange background and the
        // close label. A non-own task of any other type leaves the button untouched.
        if (!task.isMineTask() && task.getTaskType() == 1) {
            mActionBtn.setSelected(false);
            mActionBtn.setText("联系TA");
        } else if (!task.isMineTask() && task.getTaskType() == 2) {
            mActionBtn.setSelected(true);
            mActionBtn.setText("联系TA");
        } else if (task.isMineTask()) {
            mActionBtn.setBackgroundResource(R.drawable.bg_orange_50);
            mActionBtn.setText("关闭");
        }

        switchLayout(1);
    }

    /**
     * Stops any running player first, so only one plays at a time; an empty path leaves nothing
     * playing. The listener resets mAudio on completion or error, forwards progress to it, and
     * hands a permission request to startAudioAfterPermission.
     */
    private void playAudio(String audioPath) {
        stopAudio();
        if (StringUtils.isEmpty(audioPath)) {
            return;
        }
        audioPlayer = new AudioPlayer(audioPath, true);
        audioPlayer.setListener(new AudioPlayer.AudioPlayerListener() {
            @Override
            public void onComplete() {
                mAudio.stopPlaying();
            }

            @Override
            public void onError() {
                mAudio.stopPlaying();
            }

            @Override
            public void onProgress(int progress) {
                mAudio.setDefaultMode(progress);
            }

            @Override
            public void onNeedPermission() {
                startAudioAfterPermission();
            }
        });
    }

    /**
     * The player may have been stopped and cleared while the permission prompt was open. It is
     * therefore played only if it still exists and permission was granted.
     */
    private void startAudioAfterPermission() {
        requestRecordAudioPermission(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean granted) {
                if (granted && audioPlayer != null) {
                    audioPlayer.play();
                }
            }
        });
    }

    /**
     * Clearing the field makes a second call a no-op, so playAudio and onDestroy can call this
     * unconditionally.
     */
    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the player before the activity goes away.
        stopAudio();
        super.onDestroy();
    }

    /**
     * Runs from loadData and from onTaskUpdated. The right icon opens the share dialog with type
     * 2, while share_layout uses type 1.
     */
    private void setupToolbar() {
        ToolbarHelper helper = setToolbar(mToolBar);
        helper.applyDarkStyle();
        helper.enableBack();
        // 分享
        helper.addRightIcon(R.drawable.icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(2);
            }
        });

    }

    @OnClick(R2.id.share_layout)
    void marketShare() {
        showShareDialog(1);
    }

    /**
     * The dialog is built with the task from the first call, but each show passes the current
     * task, so a later onTaskUpdated still shares the new one.
     */
    private void showShareDialog(int type) {
        if (shareDialog == null) {
            shareDialog = new MarketShareDialog(this, task);
        }
        shareDialog.show(type, task);
    }


    /**
     * Opens the author's profile only when a bound task has an author.
     */
    @OnClick(R2.id.detail_avatar)
    void personClick() {
        if (task == null) {
            return;
        }
        if (task.getAuthor() != null) {
            DataEvent.MARKET_CLICK_AVATAR_INFO.mark();
            PersonInfoActivity.Companion.startByUid(this, task.getAuthor().getUid(), -1);
        }
    }

    /**
     * The user's own task goes to deletion with the stored index; any other task goes to the
     * accept confirmation.
     */
    @OnClick(R2.id.action_btn)
    void actionClick() {
        if (task == null) {
            return;
        }
        if (task.isMineTask()) {
            deleteTask(task, taskIndex);
        } else {
            showGetRewardConfirm();
        }
    }

    /**
     * On confirm, type 1 and every other type log different events. A loading dialog then stays up
     * until contactAuthor or closeWithResult dismisses it.
     */
    private void showGetRewardConfirm() {
        String msg = getResources().getString(R.string.market_get_reward_confirm);
        new ConfirmDialog(this, msg, new ConfirmDialog.ConfirmCancelListener() {
            @Override
            public void onOkClick() {
                if (taskType == 1) {
                    DataEvent.MARKET_CLICK_GET_REWARD.mark();
                } else {
                    DataEvent.MARKET_CLICK_RED_SALE.mark();
                }
                LoadingDialog.instance.show(MarketShowActivity.this);
                presenter.acceptReward(task.getTaskId());
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }

    /**
     * Public route into the same confirmation as the own-task button, using the bound task and
     * index.
     */
    public void deleteCurrentTask() {
        deleteTask(task, taskIndex);
    }

    public void showErrorLayout() {
        switchLayout(2);
    }

    /**
     * On confirm, removal goes ahead only if a presenter exists; position is -1 when the screen
     * was opened by id.
     */
    private void deleteTask(MarketEntity.RewardTask taskEntity, int position) {
        task = taskEntity;
        new ConfirmDialog(this, "是否删除当前任务", new ConfirmDialog.ConfirmCancelListener() {
            @Override
            public void onOkClick() {
                if (presenter != null && taskEntity != null) {
                    LoadingDialog.instance.show(MarketShowActivity.this);
                    presenter.removeTask(taskEntity.getTaskId(), position);
                }
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }

    /**
     * rewardTask must be non-null. The event is chosen from the new task before it replaces the
     * field, and then the toolbar and views are built as in loadData's passed-task path.
     */
    public void onTaskUpdated(MarketEntity.RewardTask rewardTask) {
        if (rewardTask.getTaskType() == 1) {
            DataEvent.MARKET_LOOK_REWARD_DETAIL_IM.mark();
        } else {
            DataEvent.MARKET_LOOK_SALE_DETAIL_IM.mark();
        }
        this.task = rewardTask;
        taskType = task.getTaskType();
        setupToolbar();
        bindTask();
    }

    public void contactAuthor() {
        // The loading dialog started in showGetRewardConfirm is hidden whether or not chat is
        // allowed.
        if (LoadingDialog.instance.isShowing()) {
            LoadingDialog.instance.dismiss();
        }
        // Chat opens, and a custom P2P message carrying the task goes to the author's NIM account,
        // only when an author exists and canChatWith allows it; otherwise nothing further happens.
        if (task.getAuthor() != null && UserInfoProxy.INSTANCE.canChatWith(task.getAuthor().getUid())) {
            FriendChatActivity.Companion.startFromParty(this, task.getAuthor().getNeteaseAccid(), false, 0);
            MarketShareAttachment attachment = new MarketShareAttachment(task);
            IMMessage message = MessageBuilder.createCustomMessage(task.getAuthor().getNeteaseAccid(), SessionTypeEnum.P2P, attachment);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }

    /**
     * Returns result code 2061 with the position under the same "intValue" key used for the
     * incoming index. A task opened at index 5 sends back 5, and then the screen closes.
     */
    public void closeWithResult(int position) {
        if (LoadingDialog.instance.isShowing()) {
            LoadingDialog.instance.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("intValue", position);
        setResult(2061, intent);
        finish();
    }

}
