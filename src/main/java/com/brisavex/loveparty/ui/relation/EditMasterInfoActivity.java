/*
 * Shows and edits the current user's master card, driven by a Box passed in the "objValue" extra,
 * which is rejected unless its type is 1 or 2. The header comes from UserConfig, and the
 * description and audio state come from the Box. The Box is also kept in saved state. Recording,
 * deleting, saving and typing all write back into that same Box, and save hands it to the
 * presenter. The presenter is created only after the Box passes the type check, so every later
 * presenter call assumes onCreate got that far.
 */
package com.brisavex.loveparty.ui.relation;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.UserConfig;
import app.popup.DropDownPopup;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.mine.RecordSoundActivity;
import com.brisavex.user.rank.MasterRankActivity;
import com.brisavex.loveparty.ui.relation.presenter.MasterInfoPresenter;
import com.brisavex.loveparty.view.FamilyTrendV2AudioView;
import com.brisavex.base.view.user.LvView;
import com.brisavex.model.entity.IEntity;
import com.brisavex.view.richtext.SimpleTextWatcher;

import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;

public class EditMasterInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mAvatar)
    ImageView mAvatar;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mGender)
    ImageView mGender;
    @BindView(R.id.mLv)
    LvView mLv;
    @BindView(R.id.mAddAudio)
    LinearLayout mAddAudio;
    @BindView(R.id.mAudioArea)
    FrameLayout mAudioArea;
    @BindView(R.id.mAudio)
    FamilyTrendV2AudioView mAudio;
    @BindView(R.id.mInput)
    EditText mInput;
    @BindView(R.id.mInputLength)
    TextView mInputLength;

    private Box info;
    private DropDownPopup popupDialog;
    private MasterInfoPresenter presenter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_master_info);
        ButterKnife.bind(this);
        info = (Box) getIntent().getSerializableExtra("objValue");
        // Any type other than 1 or 2 ends the screen before the toolbar and presenter are set up.
        if (info == null || info.type != 1 && info.type != 2) {
            showLoadDataFail();
            return;
        }
        setBlack21222cStatusBar();
        ToolbarHelper helper = setToolbar(mToolbar);
        helper.setDefaultStyle();
        helper.showBackButton();
        helper.setTitle("师傅卡片");
        helper.setRightIcon(R.mipmap.icon_more_green, new View.OnClickListener() {
            @Override public void onClick(View v) {
                showPopupMenu();
            }
        });
        presenter = new MasterInfoPresenter(this);
        refreshUi();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The presenter stays null when onCreate returned early, hence the check.
        if (presenter != null) presenter.release();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("objValue", info);
        super.onSaveInstanceState(outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onStart, so it swaps the Box reference used by later save, record and
        // delete actions. The views were already filled from the intent's copy.
        info = (Box) savedInstanceState.getSerializable("objValue");
    }

    private void refreshUi() {
        // Glide is skipped when no request manager exists or the activity is already destroyed, so
        // the avatar is left unset.
        if (getGlideRequests() != null && !isDestroyed())
            getGlideRequests().load(UserConfig.getInstance().getAvatarUrl())
                    .override(100).into(mAvatar);
        mName.setText(UserConfig.getInstance().getNickName());
        mGender.setSelected(UserConfig.getInstance().getUserInfo().isMale());
        mLv.setLv(UserConfig.getInstance().getUserInfo().getLv2());
        // The text is set before the watcher is attached, so the first count comes from
        // setupInputWatcher's explicit call rather than from the watcher.
        mInput.setText(info.desc);
        setupInputWatcher();
        setupAudio();
    }

    private void setupAudio() {
        mAudio.setDuration(info.audioLength);
        // Type 1 shows the add-audio entry and hides the player area; type 2 does the opposite.
        setAudioVisible(info.type == 1);
        mAudio.setCallback(new FamilyTrendV2AudioView.PlayCallback() {
            @Override public void onPlay() {
                presenter.playAudio(info);
            }

            @Override public void onStop() {
                mAudio.stopPlaying();
            }
        });
    }

    private void setupInputWatcher() {
        setInputLength(mInput.getText().length());
        // The cursor is placed after the preloaded description.
        mInput.setSelection(mInput.getText().length());
        mInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                setInputLength(s == null ? 0 : s.length());
            }
        });
    }

    private void setInputLength(int length) {
        // Displays the count against a fixed 100, for example "12/100". Nothing here limits the
        // input to 100.
        mInputLength.setText(String.format("%d/%d", length, 100));
    }

    private void setAudioVisible(boolean visible) {
        // Passing true hides the player area and shows the add-audio entry; false shows the player
        // and hides the entry.
        mAudioArea.setVisibility(visible ? View.GONE : View.VISIBLE);
        mAddAudio.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showPopupMenu() {
        // A new popup is built on each tap of the toolbar icon, and popupDialog always points at
        // the latest one.
        DropDownPopup.Builder builder = new DropDownPopup.Builder(this);
        builder.setContentLayoutId(R.layout.dialog_popup_menu_3);
        // In Android layout terms, -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        builder.setSize(-1, -2);
        builder.setDimAmount(0.3f);
        builder.setOnShowListener(new DropDownPopup.OnPopupShowListener() {
            @Override public void onPopupShow(View bindView, int layoutRes) {
                // The shared menu layout is reused, with two of its entries hidden on this screen.
                bindView.findViewById(R.id.menu_cp_mine).setVisibility(View.GONE);
                bindView.findViewById(R.id.menu_dissolve_cp).setVisibility(View.GONE);
                bindView.findViewById(R.id.menu_add_manage).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        MasterRankActivity.Companion.start(EditMasterInfoActivity.this);
                        // popupDialog is read at click time, which is after build() has assigned
                        // it.
                        popupDialog.dismiss();
                    }
                });
                bindView.findViewById(R.id.menu_orders_mine).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        FactionRelationActivity.start(EditMasterInfoActivity.this);
                        popupDialog.dismiss();
                    }
                });
            }
        });
        popupDialog = builder.build();
        popupDialog.showAsDropDown(mToolbar);
    }

    /** The Box could not be read: tells the user and closes the screen. */
    public void showLoadDataFail() {
        showToast("加载数据失败");
        finish();
    }

    public void stopAudio() {
        // This public method can be called after teardown, so it returns once the activity is
        // destroyed.
        if (isDestroyed()) return;
        mAudio.stopPlaying();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2041 is handled, and only while a Box exists and the activity is alive.
        if (resultCode == 2041 && info != null && !isDestroyed()) {
            String localPath = data.getStringExtra("stringValue");
            int duration = data.getIntExtra("intValue", 0);
            if (duration > 0 && !StringUtils.isEmpty(localPath)) {
                info.audioUrl = localPath;
                // The returned integer is divided by 1000 and truncated, so 5400 becomes 5. The
                // same value drives the player's displayed duration.
                info.audioLength = duration / 1000;
                mAudio.setDuration(info.audioLength);
                // The player is shown and the add entry hidden once a recording with a positive
                // duration and a non-empty path arrives.
                setAudioVisible(false);
            }
        }
    }


    @OnClick(R.id.mAddAudio)
    void onAddAudioClick() {
        acquirePermissions3(new PermissionCallback() {
            @Override public void run() {
                // Recording opens only from inside the permission callback, with a title string
                // and a null third argument.
                RecordSoundActivity.start(EditMasterInfoActivity.this,
                        "录制招徒语音", null);
            }
        });
    }

    @OnClick(R.id.mAudioDel)
    void onAudioDelClick() {
        // Clearing the URL and zeroing the length makes the Box carry no audio when it is later
        // saved.
        if (info != null) {
            info.audioUrl = null;
            info.audioLength = 0;
        }
        presenter.release();
        setAudioVisible(true);
    }

    @OnClick(R.id.mBtnSetting)
    void jumpSetting() {
        // The settings button only closes this screen.
        finish();
    }

    @OnClick(R.id.mBtnSave)
    void savaInfo() {
        // The Box receives the current text only here, right before the presenter saves it.
        info.desc=mInput.getText().toString();
        presenter.save(info);
    }

    public static void start(BaseActivity app, Box info) {
        Intent intent = new Intent(app, EditMasterInfoActivity.class);
        intent.putExtra("objValue", info);
        // Starts with request code 200 so the caller can get a result back.
        app.startActivityForResult(intent, 200);
    }

    /**
     * The Box travels as a serializable extra and in saved state. type must be 1 or 2, audioUrl
     * can hold a local recording path, and audioLength holds the duration after division by 1000.
     */
    public static class Box implements IEntity {
        public int type;
        public String audioUrl;
        public String desc;
        public int audioLength;
    }
}
