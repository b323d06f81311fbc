/*
 * Builds the status panel of the master-game console in one of two modes, chosen by the activity's
 * Box. In create mode (type 1) it prepares a CreateMasterGameRequest from a MasterGameNameEntity,
 * optionally prefilled from a request saved in UserConfig. In enter mode it renders the owner,
 * game text, members and action button from the MasterGameManager singleton, then picks owner or
 * member button states. The constructor must run before bindData because it binds every view
 * field; updateVisibility is the one place that decides which areas and which action row show.
 */
package com.brisavex.loveparty.ui.mastergame.proxy;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.CreateMasterGameRequest;
import com.brisavex.base.model.MasterGameEntity;
import com.brisavex.base.model.MasterGameNameEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.mastergame.MasterGameConsoleActivity;
import com.brisavex.loveparty.ui.mastergame.manager.MasterGameManager;
import com.brisavex.loveparty.view.ImageContainerView;
import com.brisavex.base.view.image.CircleImageView;

import java.util.List;

public class MasterGameConsoleStatusProxy {

    private MasterGameConsoleActivity activity;
    /**
     * Reset to 0 at the start of each bindData and then raised by the branch taken: 1 once a
     * create request exists, 2 for an owner whose game is in progress, 3 for a member who has not
     * joined a waiting game.
     */
    private int status;
    /**
     * Text colours picked by setActionFull: selectedColor when the full button is in its selected
     * look, normalColor otherwise.
     */
    private int selectedColor, normalColor;
    /**
     * Copied from the name entity only in create mode; the enter branch and the null-name return
     * do not reset it, so it keeps the last create-mode value.
     */
    private boolean customized = false;

    //==========================
    // Box:控制台的启动原因
    private MasterGameConsoleActivity.Box box;

    //==========================
    // 业务:拟创建游戏的属性
    private CreateMasterGameRequest request;

    //==========================
    // 视图
    //星主信息
    @BindView(R.id.ll_master_game_owner)
    LinearLayout mOwnerArea;
    @BindView(R.id.iv_master_game_owner_icon)
    CircleImageView mOwnerAvatar;
    @BindView(R.id.tv_master_game_owner_nickname)
    TextView mOwnerName;

    //游戏状态
    @BindView(R.id.ll_master_game_name)
    LinearLayout mNameArea;
    @BindView(R.id.et_master_game_name)
    EditText mName;
    @BindView(R.id.iv_master_game_name_arrow)
    ImageView mNameArrow;
    @BindView(R.id.tv_master_game_name)
    TextView mGameName;
    @BindView(R.id.et_master_game_desc)
    EditText mDesc;
    @BindView(R.id.tv_master_game_desc)
    TextView mGameDesc;
    @BindView(R.id.tv_master_game_sort)
    TextView mSort;
    @BindView(R.id.iv_master_game_sort_arrow)
    ImageView mSortArrow;

    //成员信息
    @BindView(R.id.ll_master_game_member)
    LinearLayout mMemberArea;
    @BindView(R.id.tv_master_game_member_count)
    TextView mMemberCount;
    @BindView(R.id.icv_master_game_member)
    ImageContainerView mMemberContainer;

    //操作区
    @BindView(R.id.iv_master_game_shape)
    ImageView mBottomIcon;
    @BindView(R.id.tv_master_game_action_full)
    TextView mActionFull;
    @BindView(R.id.ll_master_game_action_half)
    LinearLayout mActionHalfArea;
    @BindView(R.id.tv_master_game_action_half_lhs)
    TextView mActionHalf1;
    @BindView(R.id.tv_master_game_action_half_rhs)
    TextView mActionHalf2;

    //==========================
    // 公开

    public MasterGameConsoleStatusProxy(MasterGameConsoleActivity activity) {
        this.activity = activity;
        // Fills every @BindView field from the activity's view tree through the generated
        // _ViewBinding, so no view can be touched before this line.
        ButterKnife.bind(this, this.activity);

        selectedColor = ResourceHelper.getInstance().getColor(R.color.master_red);
        normalColor = ResourceHelper.getInstance().getColor(R.color.master_8e8e8e);
    }

    /**
     * The request is null until a create-mode bindData with a non-null name has called
     * initRequest; when customized, the name and description are read from the edit fields at call
     * time, so text typed after binding reaches the request.
     */
    public CreateMasterGameRequest getRequest() {
        if (customized) {
            request.setGameName(mName.getText().toString());
            request.setGameDesc(mDesc.getText().toString());
        }
        return request;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCustomized() {
        return customized;
    }

    /**
     * These three setters change only the enabled state; text, selection and visibility stay as
     * the last state method left them.
     */
    public void setHalfOneEnabled(boolean enabled) {
        mActionHalf1.setEnabled(enabled);
    }

    public void setHalfTwoEnabled(boolean enabled) {
        mActionHalf2.setEnabled(enabled);
    }

    public void setFullEnabled(boolean enabled) {
        mActionFull.setEnabled(enabled);
    }

    /**
     * A null name in create mode leaves status 0 and returns before any view is changed.
     */
    public void bindData(MasterGameConsoleActivity.Box box, MasterGameNameEntity name) {
        this.box = box;
        status = 0;

        if (box.type == 1) { // 创建游戏
            if (name == null) {
                return;
            }

            status = 1;
            customized = name.isCustomize();
            // initRequest must come first, because fillRequest returns early while this.request is
            // null; the saved request then overrides the defaults, e.g. a saved sort order of 2
            // replaces the sequential label set by initRequest.
            initRequest(name);

            if (customized) {
                fillRequest(UserConfig.getInstance().getMasterGameRequest());
                // 展示输入区
                updateVisibility(false, true, true, false, true, true);
            } else {
                // 展示纯文本
                showCustomizedInfo(name);
                // Read-only mode: plain text views hold the entity's name and description; owner
                // is false here, so the name and sort arrows stay visible.
                updateVisibility(false, false, false, false, true, true);
            }
        } else {
            // 进入游戏
            showOwner();
            showGameInfo();
            showMembers();

            if (MasterGameManager.getInstance().isOwner()) {
                applyOwnerState();
            } else {
                applyMemberState();
            }
        }
    }

    /**
     * Only create mode has a request, so in enter mode this changes the label alone.
     */
    public void setSortOption(String text, int style) {
        if (request != null) {
            request.setSortOrder(style);
        }
        mSort.setText(text);
    }


    //==========================
    // 私有

    private void fillRequest(CreateMasterGameRequest request) {
        if (request == null || this.request == null) {
            return;
        }

        this.request.setGameName(request.getGameName());
        this.mName.setText(request.getGameName());

        this.request.setGameDesc(request.getGameDesc());
        this.mDesc.setText(request.getGameDesc());

        // Sort values other than 1 or 2 keep the sequential default that initRequest already
        // applied.
        int style = request.getSortOrder();
        if (style == 1) {
            setSortOption("顺序排序", 1);
        } else if (style == 2) {
            setSortOption("随机排序", 2);
        }
    }

    private void initRequest(MasterGameNameEntity name) {
        // A fresh request on every create bind, built from the Box's room id and the entity's
        // item, name and description; the full button starts enabled and unselected, so its text
        // is grey.
        request = new CreateMasterGameRequest(box.roomId);
        request.setItemId(name.getItemId());
        request.setGameName(name.getGameName());
        request.setGameDesc(name.getGameDesc());
        setSortOption("顺序排序", 1);
        setActionFull("发布游戏", false, true);
    }

    /**
     * Example: finished games pass selected true and enabled false, giving a disabled button with
     * red text.
     */
    private void setActionFull(String text, boolean selected, boolean enabled) {
        mActionFull.setText(text);
        mActionFull.setSelected(selected);
        mActionFull.setEnabled(enabled);
        mActionFull.setTextColor(selected ? selectedColor : normalColor);
    }

    /**
     * Each edit flag swaps an EditText with its read-only TextView. The owner flag both shows the
     * owner row and hides both arrows, so arrows appear only when owner is false, as in create
     * mode. showFullAction shows exactly one of the full button and the half-action row.
     */
    private void updateVisibility(
            boolean owner,
            boolean showEditName, boolean showEditDesc,
            boolean member,
            boolean bottom,
            boolean showFullAction
    ) {
        mOwnerArea.setVisibility(owner ? View.VISIBLE : View.GONE);

        mNameArrow.setVisibility(owner ? View.GONE : View.VISIBLE);
        mSortArrow.setVisibility(owner ? View.GONE : View.VISIBLE);

        mName.setVisibility(showEditName ? View.VISIBLE : View.GONE);
        mGameName.setVisibility(showEditName ? View.GONE : View.VISIBLE);

        mDesc.setVisibility(showEditDesc ? View.VISIBLE : View.GONE);
        mGameDesc.setVisibility(showEditDesc ? View.GONE : View.VISIBLE);

        mMemberArea.setVisibility(member ? View.VISIBLE : View.GONE);
        mBottomIcon.setVisibility(bottom ? View.VISIBLE : View.GONE);

        mActionFull.setVisibility(showFullAction ? View.VISIBLE : View.GONE);
        mActionHalfArea.setVisibility(showFullAction ? View.GONE : View.VISIBLE);
    }

    private void showCustomizedInfo(MasterGameNameEntity name) {
        if (name == null) {
            return;
        }

        mGameName.setText(name.getGameName());
        mGameDesc.setText(name.getGameDesc());
    }

    private void showGameInfo() {
        mGameName.setText(MasterGameManager.getInstance().getGameName());
        mGameDesc.setText(MasterGameManager.getInstance().getGameDesc());
        mSort.setText(MasterGameManager.getInstance().getSortText());
    }

    /**
     * Only the waiting state shows the two half buttons, with the right-hand one selected, and it
     * leaves status at 0. An unknown state reports a load failure to the activity and leaves
     * visibility as it was.
     */
    private void applyOwnerState() {
        if (MasterGameManager.getInstance().isWaitingToStart()) {
            // 等待开始
            mActionHalf2.setSelected(true);
            updateVisibility(true, false, false, true, false, false);
        } else if (MasterGameManager.getInstance().isInProgress()) {
            // 游戏中
            status = 2;
            setActionFull("结束游戏", false, true);
            updateVisibility(true, false, false, true, false, true);
        } else if (MasterGameManager.getInstance().isFinished()) {
            // 已经结束的游戏
            setActionFull("游戏已经结束", true, false);
            updateVisibility(true, false, false, true, false, true);
        } else {
            activity.showLoadDataFail();
        }
    }

    /**
     * A joined member waiting for start gets a disabled red message. A member who has not joined
     * gets status 3 and an enabled grey join button. Once play has started, only a disabled
     * message is shown either way.
     */
    private void applyMemberState() {
        boolean inTeam = MasterGameManager.getInstance().isJoined();
        if (MasterGameManager.getInstance().isWaitingToStart()) {
            // 等待开始
            if (inTeam) {
                setActionFull("等待星主开始游戏", true, false);
            } else {
                status = 3;
                setActionFull("加入游戏", false, true);
            }
            updateVisibility(true, false, false, true, false, true);
        } else if (MasterGameManager.getInstance().isInProgress()) {
            // 游戏中
            String msg = inTeam ? "游戏队列中" : "未报名游戏";
            setActionFull(msg, true, false);
            updateVisibility(true, false, false, true, false, true);
        } else if (MasterGameManager.getInstance().isFinished()) {
            // 已经结束的游戏
            setActionFull("游戏已经结束", true, false);
            updateVisibility(true, false, false, true, false, true);
        } else {
            activity.showLoadDataFail();
        }
    }

    /**
     * The name line is set whenever an owner exists, but the 60×60 avatar loads only when the
     * activity supplies Glide requests; a null owner leaves earlier text in place.
     */
    private void showOwner() {
        UserInfoEntity ownerInfo = MasterGameManager.getInstance().getOwner();
        if (ownerInfo != null) {
            if (activity != null && activity.getGlideRequests() != null) {
                ImageRequest<Drawable> loader = activity.getGlideRequests().load(ownerInfo.getPhoto());
                loader.override(60, 60);
                loader.into(mOwnerAvatar);
            }
            mOwnerName.setText(String.format("房主：%s", ownerInfo.getNickName()));
        }
    }

    private void showMembers() {
        List<MasterGameEntity.MemberEntity> members = MasterGameManager.getInstance().getMembers();
        // The count comes from the list size, e.g. three members show "玩家(3)：".
        mMemberCount.setText(String.format("玩家(%d)：", members.size()));
        mMemberContainer.setMasterMembers(members);
    }

}
