/*
 * Builds a floating strip of three controls on the right edge of a chat message fragment's
 * container, then shows, hides and wires them from the game state held by the MasterGameManager
 * singleton. refreshControls is the entry point. It hides everything once the game is over.
 * Otherwise it picks the owner layout (management button, current member avatar, advance button)
 * or the other layout (a waiting button or the avatar alone). The advance button either requests
 * the next member or, when none remain, opens a dialog to restart or stop. Success calls the
 * subclass hook onGameUpdated after next-member or restart, while stop reports back to the
 * fragment.
 */
package com.brisavex.nim.proxy;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.glide.ImageRequest;
import com.brisavex.base.model.MasterGameEntity;
import com.brisavex.base.model.MasterGameRequest;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.mastergame.MasterGameConsoleActivity;
import com.brisavex.loveparty.ui.mastergame.MasterGameMemberListActivity;
import com.brisavex.loveparty.ui.mastergame.manager.MasterGameManager;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

import com.brisavex.base.dialog.ConfirmDialog;
import com.brisavex.base.dialog.LoadingDialog;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * Subclasses only supply onGameUpdated, which runs after a next-member or restart request
 * succeeds.
 */
public abstract class ControlProxy {

    @BindView(R.id.control1)
    LinearLayout mControl1;
    @BindView(R.id.control2)
    LinearLayout mControl2;
    @BindView(R.id.control3)
    LinearLayout mControl3;
    @BindView(R.id.control1_content)
    TextView mControl1Content;
    @BindView(R.id.control2_img)
    ImageView mControl2Img;
    @BindView(R.id.control3_content)
    TextView mControl3Content;
    @BindView(R.id.control2_content)
    TextView mControl2Content;
    /**
     * Source of the context, host activity, Glide requests and session id used by every control.
     */
    private MessageFragment fragment;
    /**
     * Built on first need in showStopDialog and reused after that; dismissDialog hides it.
     */
    private ConfirmDialog dialog;

    public ControlProxy(MessageFragment fragment, FrameLayout parent) {
        this.fragment = fragment;
        // Inflated with a null root, so the layout params passed to addView below are the ones
        // that apply.
        View view = View.inflate(fragment.getContext(), R.layout.fragment_controls_view, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        parent.addView(view, params);
        // Must follow inflation: until this runs every @BindView field is null and any setup
        // method would throw.
        ButterKnife.bind(this, view);
    }

    /**
     * 请求下一个，并同时开始
     */
    private void requestNextMember() {
        // The loading dialog opens before validation here, so the failure branch must dismiss it.
        // restartGame and stopGame validate first instead.
        LoadingDialog.Companion.show(fragment.getAppActivity());

        long id = MasterGameManager.getInstance().getGameId();
        String key = MasterGameManager.getInstance().getGameKey();
        MasterGameEntity.MemberEntity mem = MasterGameManager.getInstance().getCurrentMember();
        // A missing current member becomes uid 0, which the check below rejects like a missing
        // game id or key.
        long currentUid = mem != null ? mem.getUid() : 0;

        if (id == 0 || currentUid == 0 || StringUtils.isEmpty(key)) {
            ToastUtils.show("请求下一个失败，参数错误");
            LoadingDialog.Companion.dismiss();
            return;
        }

        MasterGameRequest req = new MasterGameRequest("NEXT-MEMBER-START", id, key);
        req.setCurrentUid(currentUid);
        MasterGameManager.getInstance().requestNextMemberStart(req, new MasterGameManager.MasterGameCallback() {
            @Override
            public void onSuccess(MasterGameEntity masterGameEntity) {
                LoadingDialog.Companion.dismiss();
                onGameUpdated();
            }
        });
    }

    /**
     * 重新启动游戏，开始新的一轮
     */
    private void restartGame() {
        long id = MasterGameManager.getInstance().getGameId();
        String key = MasterGameManager.getInstance().getGameKey();
        if (id == 0 || StringUtils.isEmpty(key)) {
            ToastUtils.show("重新启动游戏失败，参数错误");
            return;
        }

        LoadingDialog.Companion.show(fragment.getAppActivity());
        MasterGameRequest req = new MasterGameRequest("GAME-RESTART", id, key);
        MasterGameManager.getInstance().requestRestart(req, new MasterGameManager.MasterGameCallback() {
            @Override
            public void onSuccess(MasterGameEntity masterGameEntity) {
                LoadingDialog.Companion.dismiss();
                onGameUpdated();
            }
        });
    }

    private void stopGame() {
        long id = MasterGameManager.getInstance().getGameId();
        String key = MasterGameManager.getInstance().getGameKey();
        if (id == 0 || StringUtils.isEmpty(key)) {
            ToastUtils.show("结束游戏失败，参数错误");
            return;
        }

        LoadingDialog.Companion.show(fragment.getAppActivity());
        MasterGameRequest req = new MasterGameRequest("GAME-STOP", id, key);
        MasterGameManager.getInstance().requestStop(req, new MasterGameManager.MasterGameCallback() {
            @Override
            public void onSuccess(MasterGameEntity masterGameEntity) {
                LoadingDialog.Companion.dismiss();
                // Passes the end of the game to the fragment through its activity-result method,
                // with fixed codes and no intent.
                fragment.onActivityResult(200, 2046, null);
            }
        });
    }

    private void showStopDialog() {
        // Only the first call builds the dialog, so its text and listeners are fixed from then on.
        if (dialog == null) {
            dialog = new ConfirmDialog(fragment.getAppActivity(),
                    "所有玩家轮换结束，是否再开始一轮", "结束游戏", "重置",
                    new ConfirmDialog.ConfirmCancelListener() {
                        @Override
                        public void onCancelClick() {
                            // The cancel button ends the game and the OK button starts a new
                            // round.
                            stopGame();
                        }

                        @Override
                        public void onOkClick() {
                            restartGame();
                        }
                    }) {
                @Override
                public boolean isCancelable() {
                    return true;
                }
            };
        }
        dialog.show();
    }

    private void setControl1(String txt, View.OnClickListener listener) {
        mControl1Content.setText(txt);
        mControl1.setOnClickListener(listener);
    }

    private void bindControl2(MasterGameEntity.MemberEntity member) {
        mControl2.setSelected(true);
        mControl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterGameMemberListActivity.start(fragment.getAppActivity());
            }
        });

        // Without Glide requests only the click listener is set, and the avatar keeps whatever
        // image it had.
        if (fragment.getGlideRequests() == null) {
            return;
        }

        ImageRequest<Drawable> request = fragment.getGlideRequests()
                .load(member == null ? "" : member.getMember().getPhoto());
        request.placeholder(R.drawable.default_icon);
        request.centerCrop();
        request.circleCrop();
        // Asks Glide for a 60 by 60 pixel result, cropped to fill and then to a circle.
        request.override(60);
        request.into(mControl2Img);
    }

    private void bindControl3() {
        mControl3.setSelected(true);
        mControl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager is read at click time, so the choice follows the latest state and
                // not the state at bind time.
                if (MasterGameManager.getInstance().hasNextMember()) {
                    requestNextMember();
                } else {
                    showStopDialog();
                }
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so hidden controls take no space in the wrap-content strip.
     */
    private void setControlVisibility(boolean ctrl1Visible, boolean ctrl2Visible, boolean ctrl3Visible) {
        mControl1.setVisibility(ctrl1Visible ? View.VISIBLE : View.GONE);
        mControl2.setVisibility(ctrl2Visible ? View.VISIBLE : View.GONE);
        mControl3.setVisibility(ctrl3Visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Non-owner layout. Waiting shows only control 1, labelled by whether the game is ready to
     * start. Playing shows only the avatar. If no state matches, visibility is left as it was.
     */
    private void setupWaitingControls() {
        if (MasterGameManager.getInstance().isWaiting()) {
            String title = MasterGameManager.getInstance().isReadyToStart() ? "等待开始" : "等待报名";
            setControl1(title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterGameConsoleActivity.Box box = new MasterGameConsoleActivity.Box();
                    box.type = 2;
                    box.roomId = fragment.sessionId;
                    MasterGameConsoleActivity.start(fragment.getAppActivity(), box);
                }
            });
            setControlVisibility(true, false, false);
        } else if (MasterGameManager.getInstance().isPlaying()) {
            bindControl2(MasterGameManager.getInstance().getCurrentMember());
            setControlVisibility(false, true, false);
        } else if (MasterGameManager.getInstance().isEnded()) {
            setControlVisibility(false, false, false);
        }
    }

    /**
     * Owner layout. Control 1 always opens the console, but it is shown only while waiting or
     * playing. Control 3 is bound only while playing.
     */
    private void setupManagerControls() {
        setControl1("游戏管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterGameConsoleActivity.Box box = new MasterGameConsoleActivity.Box();
                box.type = 2;
                box.roomId = fragment.sessionId;
                MasterGameConsoleActivity.start(fragment.getAppActivity(), box);
            }
        });

        if (MasterGameManager.getInstance().isWaiting()) {
            setControlVisibility(true, false, false);
        } else if (MasterGameManager.getInstance().isPlaying()) {
            bindControl2(MasterGameManager.getInstance().getCurrentMember());
            bindControl3();
            setControlVisibility(true, true, true);
        } else if (MasterGameManager.getInstance().isEnded()) {
            setControlVisibility(false, false, false);
        }
    }

    public void refreshControls() {
        // Checked before ownership, so a finished game hides all controls whatever the other state
        // flags say.
        boolean isGameOver = MasterGameManager.getInstance().isGameOver();
        if (isGameOver) {
            setControlVisibility(false, false, false);
            return;
        }

        boolean isOwner = MasterGameManager.getInstance().isOwner();
        if (isOwner) {
            setupManagerControls();
        } else {
            setupWaitingControls();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            // Hides rather than dismisses, so the reused instance can be shown again by
            // showStopDialog.
            dialog.hide();
        }
    }

    public abstract void onGameUpdated();
}
